/*
 * Runs PayViewModel.payDirectly against a MockWebServer used as the HTTP proxy. The dispatcher
 * answers the commodity detail, the direct-pay order and the class grant, and records each request
 * body in arrival order. The test polls until the GoodsBean gets a payResult. It then checks that
 * the detail's promotionId 4 reached the order body and the order number N77 reached the grant
 * body. grantCode sets only the grant's HTTP status, so 200 and 500 separate success from error.
 */
package com.android.duia.courses.viewmodel

import android.os.Looper
import com.android.duia.courses.model.GoodsBean
import com.android.duia.courses.model.Result
import com.android.duia.courses.net.CourseHelper
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Detail -> order (with the detail's promotion) -> classes granted by the order number; a failed step reports an error. */
@RunWith(RobolectricTestRunner::class)
class PayViewModelTest {
    private val server = MockWebServer()
    /**
     * Bodies in request order: 0 the detail request, 1 the order, 2 the grant.
     */
    private val bodies = mutableListOf<String>()

    @After
    fun tearDown() {
        System.clearProperty("http.proxyHost"); System.clearProperty("http.proxyPort")
        CourseHelper.destroy()
        server.shutdown()
    }

    private fun pay(grantCode: Int): GoodsBean {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Through a proxy the request line carries the absolute URL, so contains matches
                // on path and query.
                val line = request.requestLine
                bodies.add(request.body.readUtf8())
                return when {
                    line.contains("commodity/detail?comId=9") -> MockResponse().setBody("{\"code\":0,\"data\":{\"promotionId\":4}}")
                    line.contains("order/payDirectly") -> MockResponse().setBody("{\"code\":0,\"data\":{\"orderNumber\":\"N77\"}}")
                    line.contains("order/payClasses") -> MockResponse().setResponseCode(grantCode).setBody("{\"code\":0,\"data\":{\"payNum\":\"N77\"}}")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        // http.proxyHost and http.proxyPort are the JVM's standard proxy properties and send
        // plain-HTTP requests to the mock server. CourseHelper.destroy() follows so that the next
        // requests are expected to use them.
        System.setProperty("http.proxyHost", server.hostName); System.setProperty("http.proxyPort", server.port.toString())
        CourseHelper.destroy()
        val good = GoodsBean()
        val vm = PayViewModel()
        vm.payDirectly(9, good)
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s, sleeping 20 ms each time and idling the main looper so callbacks
        // posted to it run.
        while (good.payResult == null && System.currentTimeMillis() < end) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        return good
    }

    @Test
    fun anOrderGrantsTheClasses() {
        val good = pay(200)
        assertEquals(Result.SUCCESS, good.payResult!!.result)
        assertTrue(bodies[1], bodies[1].contains("comId=9") && bodies[1].contains("promotionId=4"))
        assertTrue(bodies[2], bodies[2].contains("payNum=N77"))
    }

    @Test
    fun aFailedGrantIsAnError() {
        assertEquals(Result.ERROR, pay(500).payResult!!.result)
    }
}
