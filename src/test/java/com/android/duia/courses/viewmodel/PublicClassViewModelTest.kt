/*
 * Checks PublicClassViewModel.fetchPublicClasses against a MockWebServer reached as the HTTP
 * proxy. start sets a dispatcher for the recent and today lists, starts the server and points the
 * JVM proxy properties at it. The test then swaps in a dispatcher that answers 500 to every
 * request and polls networkState until it reports FAILED.
 */
package com.android.duia.courses.viewmodel

import android.os.Looper
import com.android.duia.courses.net.CourseHelper
import com.android.duia.courses.net.Status
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A failed request of either list reports the error (the page shows its retry). */
@RunWith(RobolectricTestRunner::class)
class PublicClassViewModelTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        System.clearProperty("http.proxyHost"); System.clearProperty("http.proxyPort")
        CourseHelper.destroy()
        server.shutdown()
    }

    private fun start(recent: String, today: String) {
        server.dispatcher = object : Dispatcher() {
            // Each list answers with code 0 and the given JSON as data, and any other path gets
            // 404.
            override fun dispatch(request: RecordedRequest) = when {
                request.requestLine.contains("publicClass/recent") -> MockResponse().setBody("{\"code\":0,\"data\":$recent}")
                request.requestLine.contains("publicClass/today") -> MockResponse().setBody("{\"code\":0,\"data\":$today}")
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        System.setProperty("http.proxyHost", server.hostName); System.setProperty("http.proxyPort", server.port.toString())
        CourseHelper.destroy()
    }

    /**
     * Checks done every 20 ms for up to 10 s, idling the main looper so that posted results reach
     * the live data.
     */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun aFailedRequestReportsTheError() {
        start("[]", "[]")
        // Replacing the dispatcher on the running server makes both list requests fail.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(500)
        }
        val vm = PublicClassViewModel()
        vm.fetchPublicClasses(5)
        settle { vm.networkState.value!!.status == Status.FAILED }
        assertEquals(Status.FAILED, vm.networkState.value!!.status)
    }
}
