package com.example.duia_customerService.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/** E1/E2: chats are found by entNumber alone, and an option's value is parsed from its JSON. */
class ChatModelTest {

    @Test
    fun chatBeanMatchesOnEntNumberOnly() {
        val stored = listOf(ChatBean(1, 40, "sales", 1), ChatBean(2, 41, "service", 0))
        assertEquals(1, stored.indexOf(ChatBean(41)))
        assertEquals(-1, stored.indexOf(ChatBean(42)))
        assertNotEquals(ChatBean(40), ChatBean(41))
    }

    @Test
    fun optionValueIsParsedFromJson() {
        val json = "{\"title\":\"B\",\"userMsg\":\"我已购买B课程\",\"img\":\"\",\"href\":\"\",\"csMsg\":\"好的\",\"salerInfoMsg\":\"\"}"
        val option = Options(3, 0, 1, 1, json, null).option
        assertEquals("我已购买B课程", option.userMsg)
        assertEquals("好的", option.csMsg)
    }
}
