package io.quabevan.zoov.api

import android.os.Looper
import io.reactivex.observers.TestObserver
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Shadows.shadowOf

// One server for all tests, as the services create their API objects once.
object ApiServer {
    val server = MockWebServer().apply {
        start()
        System.setProperty("api.base.url", url("/").toString())
    }

    // Answers the next request and runs the main looper, where results arrive, until the call ends.
    fun <T> call(code: Int = 200, body: String = "", subscribe: () -> TestObserver<T>): Pair<TestObserver<T>, RecordedRequest> {
        server.enqueue(MockResponse().setResponseCode(code).setBody(body))
        val observer = subscribe()
        val end = System.currentTimeMillis() + 5000
        while (!observer.isTerminated && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return observer to server.takeRequest()
    }

    // A call that succeeds: its value and the request as sent.
    fun <T> exchange(body: String = "", subscribe: () -> TestObserver<T>): Pair<T?, String> {
        val (result, request) = call(body = body, subscribe = subscribe)
        result.assertComplete().assertNoErrors()
        return result.values().firstOrNull() to "${request.method} ${request.path} ${request.body.readUtf8()}"
    }
}
