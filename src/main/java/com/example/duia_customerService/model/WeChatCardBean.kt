/*
 * Immutable Serializable holder pairing a teacher message string with a path.
 */
package com.example.duia_customerService.model

import java.io.Serializable

data class WeChatCardBean(
    val teacherCsMsg: String,
    val path: String,
) : Serializable
