/*
 * Serializable holder of two string lists for one chatId, one for before login and one for after.
 */
package com.example.duia_customerService.model

import java.io.Serializable

data class KefuLoginText(
        val chatId: Int,
        val beforeLogIn: List<String>,
        val afterLogIn: List<String>):Serializable
