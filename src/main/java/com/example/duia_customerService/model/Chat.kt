/*
 * Serializable data holder pairing one chat's name, image and state codes with the Dialogue it
 * starts.
 */
package com.example.duia_customerService.model

import java.io.Serializable

data class Chat(val id: Int,
                    val chatName: String,
                    val teacherImg: String,
                    val manualswitch: Int,
                    val upState: Int,
                    val dialogue: Dialogue) : Serializable {
}
