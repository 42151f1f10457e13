/*
 * Serializable wrapper pairing a type code and a mutable runFirst flag with a generic payload.
 */
package com.example.duia_customerService.model

import java.io.Serializable

data class ChatInfo<T> (val type : Int,var runFirst : Boolean = true,
                         val data : T):Serializable{
    /**
     * This T hides the class's T, so the cast is unchecked and a wrong type fails only where the
     * result is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getDada():T{
        return data as T
    }
}
