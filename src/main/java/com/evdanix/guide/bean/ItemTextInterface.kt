package com.evdanix.guide.bean

/**
 * An option that a guide dialog can show: its picture address and its text.
 */
interface ItemTextInterface {
    fun getUrl(): String
    fun getText(): String
}
