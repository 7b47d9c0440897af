/*
 * Checks each BikeRepository call against the shared mock server: the method, path and JSON body
 * it sends, and what it parses back. exchange joins method, path and body with spaces, so a call
 * without a body ends in a space.
 */
package io.quabevan.zoov.api.bike

import com.mapbox.geojson.Point
import io.quabevan.zoov.api.ApiServer.exchange
import io.quabevan.zoov.api.bike.model.BikeInfo
import io.quabevan.zoov.app.Session
import io.quabevan.zoov.model.user.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BikeRepositoryTest {
    @Test
    fun getBike() {
        val body = """{"serial_number": 7, "maintenance_state": 2}"""
        // A GET sends no body, hence the trailing space; the response maps to BikeInfo(7, 2).
        assertEquals(BikeInfo(7, 2) to "GET /bikes/7 ", exchange(body) { BikeRepository.getBike(7).test() })
    }

    @Test
    fun commandsSendTheirRequests() {
        // The unlock body is built by the repository: a values key holding an empty string.
        assertEquals("""POST /bikes/7/battery/unlock {"values":""}""", exchange { BikeRepository.execBatteryUnlock(7).test() }.second)
        assertEquals("POST /bikes/7/pull ", exchange { BikeRepository.pullFromStack(7).test() }.second)
        assertEquals(
            """PUT /bikes/7 {"serial_number":7,"maintenance_state":1}""",
            exchange { BikeRepository.setBikeInfo(7, BikeInfo(7, 1)).test() }.second
        )
        assertEquals("""PUT /bikes/7/maintenance_state {"maintenance_state":3}""", exchange { BikeRepository.setMaintenanceState(7, 3).test() }.second)
    }

    @Test
    fun setOutOfOrderSendsTheUserAndNeedsOne() {
        // setOutOfOrder takes the user id from Session.user at call time.
        Session.user = User("u1")
        val request = exchange { BikeRepository.setOutOfOrder(7, true).test() }.second
        assertEquals("""PUT /bikes/7/out_of_order {"out_of_order":true,"user_id":"u1"}""", request)
        Session.user = null
        // With no user, the call throws while the request is being built, before anything
        // subscribes.
        assertThrows(NullPointerException::class.java) { BikeRepository.setOutOfOrder(7, true) }
    }

    @Test
    fun updateLocationSendsLongitudeFirstAndWholeSeconds() {
        // Seconds are read before and after the call, so the sent timestamp can be bounded without
        // a fake clock.
        val before = System.currentTimeMillis() / 1000
        val request = exchange { BikeRepository.updateLocation(7, Point.fromLngLat(2.35, 48.85)).test() }.second
        val seconds = Regex(""""seconds":(\d+)""").find(request)!!.groupValues[1].toLong()
        assertTrue(seconds in before..System.currentTimeMillis() / 1000)
        // The GeoJSON coordinates run longitude then latitude, so 2.35 comes before 48.85, and
        // last_updated holds whole seconds.
        val location = """{"coordinates":[2.35,48.85],"last_updated":{"seconds":$seconds},"type":"Point"}"""
        assertEquals("""PUT /bikes/7/location {"type":2,"location":$location}""", request)
    }
}
