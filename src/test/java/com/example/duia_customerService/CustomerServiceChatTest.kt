package com.example.duia_customerService

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.evdanix.common.AppConfig
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ChatbotApiProvider

/** E1 the chat config (which chats are deployed); E2 the scripted dialogue of the chat screen. */
@RunWith(RobolectricTestRunner::class)
class CustomerServiceChatTest {
    private val server = MockWebServer()
    private val saved = listOf("http.proxyHost", "http.proxyPort").associateWith { System.getProperty(it) }

    private fun option(id: Int, title: String, reply: String) =
        """{"id":$id,"fatherOptionsId":0,"optionsType":0,"sortNum":$id,
           "optionsValue":"{\"title\":\"$title\",\"userMsg\":\"$title\",\"img\":\"\",\"href\":\"\",\"csMsg\":\"\",\"salerInfoMsg\":\"\"}",
           "dialogue":{"id":${id * 10},"diaType":1,"showType":5,"replyMsgs":[{"id":1,"replyMsg":"$reply","sortNum":1,"isCsMsg":0}]}}"""

    private val chat = """{"code":0,"data":{"skuId":3,"entId":1,"entNumber":40,"entName":"kf","upState":1,
        "scene":{"id":7,"sceneName":"default","upState":1},
        "chat":{"id":88,"chatName":"c","teacherImg":"","manualswitch":0,"upState":1,
          "dialogue":{"id":1,"diaType":1,"showType":11,
            "replyMsgs":[{"id":1,"replyMsg":"你好","sortNum":1,"isCsMsg":0},{"id":2,"replyMsg":"请选择","sortNum":2,"isCsMsg":1}],
            "options":[${option(5, "如何退款", "七天内可退")}]}},
        "personConfigs":[],"kefuLoginText":{"chatId":88,"beforeLogIn":["请登录"],"afterLogIn":["已登录"]}}}"""

    @Before
    fun setUp() {
        AppConfig.init(1, 1, "official", 127474)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.requestLine.contains("chatbot/chats") -> MockResponse().setBody(
                    """{"code":0,"data":[{"entId":1,"entNumber":40,"entName":"a","upState":1},{"entId":2,"entNumber":41,"entName":"b","upState":0}]}""")
                request.requestLine.contains("chatbot/chat?") -> MockResponse().setBody(chat)
                else -> MockResponse().setResponseCode(404).setBody(request.requestLine)
            }
        }
        server.start()
        System.setProperty("http.proxyHost", server.hostName)
        System.setProperty("http.proxyPort", server.port.toString())
        ChatbotApiProvider.resetClient()
    }

    @After
    fun tearDown() {
        saved.forEach { (k, v) -> if (v == null) System.clearProperty(k) else System.setProperty(k, v) }
        AppConfig.init(1, 1, "official", AppConfig.ENV_RELEASE)
        ChatbotApiProvider.resetClient()
        server.shutdown()
    }

    private fun waitUntil(ms: Long = 10000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!cond() && System.currentTimeMillis() < end) {
            Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("timed out after ${server.requestCount} requests", cond())
    }

    @Test
    fun chatConfigKnowsWhichChatsAreDeployed() {
        assertFalse(CustomerService.isUpStat(40))
        CustomerServiceChatConfig.init()
        waitUntil { CustomerService.isUpStat(40) }
        assertFalse(CustomerService.isUpStat(41))
        assertFalse(CustomerService.isUpStat(99))
    }

    @Test
    fun scriptedDialogueRunsThroughTheChatScreen() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CustomerServiceActivity::class.java)
            .putExtra("entNumber", 40).putExtra("title", "在线咨询")
        val activity = Robolectric.buildActivity(CustomerServiceActivity::class.java, intent).setup().get()
        assertEquals("在线咨询", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        val list = activity.findViewById<RecyclerView>(R.id.main_recyclerview)
        // first reply, the second (cs) reply without icon, then the options
        waitUntil { list.adapter!!.itemCount >= 3 }
        assertEquals(listOf(0, 30, 11), (0..2).map { list.adapter!!.getItemViewType(it) })
        assertTrue(server.takeRequest().requestLine.contains("entNumber=40"))

        // choosing the option shows the user's words, then the option's own reply
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val options = list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<RecyclerView>(R.id.tv_recyclerview)
        options.measure(0, 0); options.layout(0, 0, 1080, 400)
        options.getChildAt(0).performClick()
        waitUntil { list.adapter!!.itemCount >= 5 }
        assertEquals(listOf(1, 0), (3..4).map { list.adapter!!.getItemViewType(it) })
        activity.finish()
    }
}
