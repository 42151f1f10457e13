package unnamed

import com.evdanix.common.AppConfig
import com.example.duia_customerService.network.HttpTool
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** E3: the chatbot provider picks its host by environment; the CRM body is signed. */
@RunWith(RobolectricTestRunner::class)
class ApiProvidersTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        System.clearProperty("http.proxyHost"); System.clearProperty("http.proxyPort")
        AppConfig.init(1, 1, "official", AppConfig.ENV_RELEASE)
        server.shutdown()
    }

    @Test
    fun chatbotRequestsGoToTheTestHost() {
        AppConfig.init(7, 1, "official", 127474)
        server.enqueue(MockResponse().setBody("{\"code\":0,\"data\":[{\"entId\":1,\"entNumber\":40,\"entName\":\"a\",\"upState\":1}]}"))
        server.start()
        System.setProperty("http.proxyHost", server.hostName); System.setProperty("http.proxyPort", server.port.toString())
        ChatbotApiProvider.resetClient()

        val chats = ChatbotApiProvider.createApi().getChats(7).blockingFirst()

        assertEquals(40, chats.data!![0].entNumber)
        val request = server.takeRequest()
        assertTrue(request.requestLine, request.requestLine.contains("http://chatbot.api.test.service.example/"))
        assertTrue(request.requestLine.contains("appId=7"))
    }

    @Test
    fun crmBodyCarriesItsSignature() {
        val json = JsonParser.parseString(CrmApiProvider.createSignedJson(3, "pos_a", "scene_b")).asJsonObject
        assertEquals("pos_a", json["position"].asString)
        assertEquals("-1", json["mobile"].asString)
        val signed = linkedMapOf<String, Any>()
        json.entrySet().filter { it.key != "signature" && it.key != "nonSign" }.forEach { signed[it.key] = it.value.asString }
        assertEquals(HttpTool.signature(signed), json["signature"].asString)
        signed["scene"] = "other"
        assertNotEquals(HttpTool.signature(signed), json["signature"].asString)
    }
}
