/*
 * JSON body for starting a trip, identified by a required integer serial number.
 */
package io.quabevan.zoov.api.trip.model.request

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point

/**
 * parentId has no default, so callers must pass it, even as null.
 */
data class StartRequest(
    @SerializedName("serial_number")
    val serialNumber: Int,
    @SerializedName("device")
    val device: Device? = null,
    @SerializedName("location")
    val location: Point? = null,
    @SerializedName("parent_id")
    val parentId: String?,
    @SerializedName("payment_intent_id")
    var paymentIntentId: String? = null
)
