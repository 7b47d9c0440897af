/*
 * Pairs a BikeStateExtended with an integer serial number, serialized by Gson under snake_case
 * keys.
 */
package io.quabevan.zoov.api.trip.model.request

import com.google.gson.annotations.SerializedName

data class BikeStateRequest(
    @SerializedName("bike_state_extended")
    val bikeStateExtended: BikeStateExtended,
    @SerializedName("serial_number")
    val serialNumber: Int
)
