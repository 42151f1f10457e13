/*
 * Serializable aggregate for one customer-service entry, nesting its Scene, Chat, login texts and
 * an optional personConfigs list.
 */
package com.example.duia_customerService.model

import java.io.Serializable

data class CustomerServiceBean(
        val skuId: Int,
        val entId: Int,
        val entNumber: Int,
        val entName: String,
        val upState: Int,
        val scene: Scene,
        val chat: Chat,
        val personConfigs: List<PersonConfigs>?,
        val kefuLoginText: KefuLoginText) : Serializable {
}
