/*
 * Runs each TripService call against the shared mock server. It checks the request sent, the model
 * parsed and how HTTP errors become exceptions. Bodies are compared as exact strings, so they
 * depend on Gson's field order.
 */
package io.quabevan.zoov.api.trip

import com.google.gson.JsonParseException
import io.quabevan.zoov.api.ApiServer.call
import io.quabevan.zoov.api.ApiServer.exchange
import io.quabevan.zoov.api.trip.model.request.RateRequest
import io.quabevan.zoov.app.Session
import io.quabevan.zoov.model.error.ServiceError
import io.quabevan.zoov.model.trip.Pickup
import io.quabevan.zoov.model.trip.Place
import io.quabevan.zoov.model.trip.Recovery
import io.reactivex.Completable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class TripServiceTest {
    /**
     * The Place and its JSON form are kept side by side so that expected bodies can embed the
     * JSON.
     */
    private val place = Place("1 rue A", 48.85, 2.35)
    private val placeJson = """{"address":"1 rue A","latitude":48.85,"longitude":2.35}"""

    @Test
    fun estimate() {
        // The null first argument does not appear in the expected body, since Gson drops null
        // fields by default.
        val (estimate, request) = exchange("""{"data": {"id": "e1"}}""") { TripService.estimate(null, place, Pickup("p1", Pickup.ProductType.STACK)).test() }
        assertEquals("e1" to """POST /trips/estimate {"pickup":{"id":"p1","type":"STACK"},"arrival":$placeJson}""", estimate!!.data.id to request)
    }

    @Test
    fun setArrival() {
        val (response, request) = exchange("""{"arrival": $placeJson}""") { TripService.setArrival("t1", place).test() }
        assertEquals(place to """PUT /trips/t1/arrival {"arrival":$placeJson}""", response!!.arrival to request)
    }

    @Test
    fun book() {
        // payment_intent_id sits beside data, so it is read from the subclass and not from the
        // envelope.
        val (booking, request) = exchange("""{"data": {"id": "b1"}, "payment_intent_id": "pi_1"}""") { TripService.book("e1").test() }
        assertEquals(listOf("b1", "pi_1", "POST /trips/estimate/e1/book "), listOf(booking!!.data.id, booking.paymentIntentId, request))
    }

    @Test
    fun cancelAndRate() {
        assertEquals("DELETE /trips/bookings/b1 ", exchange { TripService.cancel("b1").test() }.second)
        assertEquals("""POST /trips/t1/rate {"rating":5}""", exchange { TripService.rate("t1", RateRequest(5)).test() }.second)
    }

    @Test
    fun stateRecovery() {
        val (recovery, request) = exchange("""{"data": {"trip_id": "t1"}}""") { TripService.stateRecovery().test() }
        assertEquals(Recovery("t1") to "GET /trips/recovery ", recovery!!.data to request)
    }

    @Test
    fun getTripsOfTheTokensUser() {
        // A set token is expected to add the bearer header and, going by the expected query, to
        // supply the user id.
        Session.token = "eyJhbGciOiJIUzI1NiJ9.eyJzdWIiOiJ1NDIifQ.c2ln" // payload {"sub":"u42"}
        val (result, request) = call(body = """{"data": [{"id": "t1"}, {"id": "t2"}]}""") { TripService.getTrips(2, 10).test() }
        assertEquals(listOf("t1", "t2"), result.values()[0].trips.map { it.id })
        assertEquals("Bearer ${Session.token}", request.getHeader("Authorization"))
        // The token is reset before the remaining asserts, so if they fail no token is left behind
        // for later tests.
        Session.token = null
        val url = request.requestUrl!!
        // The expected filter is this user with status 4 or 9; ${'$'} puts a literal dollar sign
        // inside the raw string.
        assertEquals("""{user_id: "u42", status: {"${'$'}in": [4, 9]}}""", url.queryParameter("query"))
        // Page 2 and limit 10 come straight from the arguments of getTrips(2, 10).
        assertEquals(listOf("-started_at", "2", "10"), listOf("sort", "page", "limit").map { url.queryParameter(it) })
    }

    @Test
    fun errorsAreMapped() {
        // A 400 whose body parses becomes a TripServiceError carrying the server's code and
        // message.
        call(400, """{"code": 12, "message": "no bike"}""") { TripService.cancel("b1").test() }.first
            .assertError { it is ServiceError.TripServiceError && it.code == 12 && it.message == "no bike" }
        // A 500 with an empty body does not parse, so the result is expected to be a
        // JsonParseException whose cause is the HttpException.
        call(500) { TripService.stateRecovery().test() }.first
            .assertError { it is JsonParseException && (it.cause as HttpException).code() == 500 }
        val other = IOException("offline")
        // Errors other than HTTP errors pass through the handler as the same instance.
        Completable.error(other).onErrorResumeNext(TripServiceErrorHandlerCompletable()).test().assertError(other)
    }
}
