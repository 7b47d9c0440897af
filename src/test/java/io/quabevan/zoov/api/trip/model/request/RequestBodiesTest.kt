/*
 * Serializes each trip and bike request body with a plain Gson and compares the exact JSON. This
 * pins field names, order and nesting.
 */
package io.quabevan.zoov.api.trip.model.request

import android.os.Build
import com.google.gson.Gson
import com.mapbox.geojson.Point
import io.quabevan.zoov.api.bike.model.SetStateRequest
import io.quabevan.zoov.model.bike.State
import io.quabevan.zoov.model.error.TripError
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RequestBodiesTest {
    @Test
    fun bodiesDescribeThisDeviceAndUseTheirKeys() {
        val gson = Gson()
        // The device body reads OS version, model and manufacturer from Build at run time, so the
        // expected string reads them too; the environment is the debug build type.
        assertEquals(
            """{"os":"android","os_version":"${Build.VERSION.RELEASE}","model":"${Build.MODEL}","manufacturer":"${Build.MANUFACTURER}",""" +
                """"app_version":"1.40.5-hotfix03","app_environment":"debug"}""",
            gson.toJson(Device.createAndroidDevice())
        )
        // Named arguments leave the other fields at their defaults, and those defaults do not
        // appear in the JSON.
        assertEquals(
            """{"serial_number":7,"parent_id":"t0","payment_intent_id":"pi_1"}""",
            gson.toJson(StartRequest(7, parentId = "t0", paymentIntentId = "pi_1"))
        )
        // A Point serializes as type, then coordinates in longitude, latitude order; TripError
        // entries keep code before message.
        assertEquals(
            """{"stacked":true,"location":{"type":"Point","coordinates":[2.0,48.0]},"id":"t1","errors":[{"code":3,"message":"lock"}]}""",
            gson.toJson(EndRequest(true, location = Point.fromLngLat(2.0, 48.0), id = "t1", errors = listOf(TripError(3, "lock"))))
        )
        assertEquals(
            """{"bike_state_extended":{"lock_timeout":30,"error":0,"bike_state":{"trip_state":1,"maintenance_state":0,"lock_state":2},""" +
                """"trip_timestamps":{"last_start":10,"last_end":20}},"serial_number":7}""",
            gson.toJson(BikeStateRequest(BikeStateExtended(30, 0, BikeState(1, 0, 2), TripTimeStamps(10, 20)), 7))
        )
        // Enums serialize by constant name.
        assertEquals("""{"state":"LOCKED"}""", gson.toJson(SetStateRequest(State.LOCKED)))
    }
}
