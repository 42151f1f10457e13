package com.example.duia_customerService.adapter

import android.os.Looper
import android.widget.FrameLayout
import com.example.duia_customerService.events.ChatEvent
import com.example.duia_customerService.model.Dialogue
import com.example.duia_customerService.model.Options
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** E1: an option shows its title, and a tap posts the user's reply with the option's follow-up dialogue. */
@RunWith(RobolectricTestRunner::class)
class TextHolderAdapterTest {
    private val events = mutableListOf<ChatEvent>()

    @Subscribe
    fun onEvent(event: ChatEvent) { events.add(event) }

    @Test
    fun tappingAnOptionPostsItsReply() {
        val context = RuntimeEnvironment.getApplication()
        val next = Dialogue(9, 2, 24, null, null, null)
        val value = "{\"title\":\"如何加微信\",\"userMsg\":\"请问怎么加微信？\",\"img\":\"\",\"href\":\"\",\"csMsg\":\"\",\"salerInfoMsg\":\"\"}"
        val adapter = TextHolderAdapter(context)
        adapter.addData(mutableListOf(Options(5, 0, 0, 1, value, next)))
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)
        assertEquals("如何加微信", holder.tv.text.toString())

        EventBus.getDefault().register(this)
        try {
            holder.cl.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            EventBus.getDefault().unregister(this)
        }
        assertEquals(1, events.size)
        assertEquals("请问怎么加微信？", events[0].userInfo)
        assertEquals(5, events[0].optionId)
        assertEquals(9, events[0].dialogue.id)
        assertEquals(1, events[0].type)
    }
}
