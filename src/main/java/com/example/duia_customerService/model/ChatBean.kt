/*
 * Serializable enterprise entry whose equality and hash depend on entNumber alone; the other
 * fields are ignored.
 */
package com.example.duia_customerService.model

import java.io.Serializable

data class ChatBean(
        val entId: Int,
        val entNumber: Int,
        val entName: String,
        val upState: Int) : Serializable {

    /**
     * Builds an instance from the number only, which is enough to compare against or look up full
     * beans.
     */
    constructor(entNumber: Int) : this(0, entNumber, "", 0)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ChatBean
        return entNumber == other.entNumber
    }

    override fun hashCode() = entNumber

}
