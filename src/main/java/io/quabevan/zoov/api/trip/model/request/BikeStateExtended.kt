/*
 * Groups the lock timeout, error value, nested BikeState and trip timestamps into one Gson object
 * with snake_case keys.
 */
package io.quabevan.zoov.api.trip.model.request

import com.google.gson.annotations.SerializedName

data class BikeStateExtended(
    @SerializedName("lock_timeout")
    val lockTimeout: Int,
    @SerializedName("error")
    val error: Int,
    @SerializedName("bike_state")
    val bikeState: BikeState,
    @SerializedName("trip_timestamps")
    val tripTimestamps: TripTimeStamps
)
