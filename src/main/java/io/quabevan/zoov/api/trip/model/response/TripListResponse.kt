/*
 * Trip list answer: the data array maps straight to trips, keeping only each trip's id.
 */
package io.quabevan.zoov.api.trip.model.response

import com.google.gson.annotations.SerializedName

data class TripListResponse(
    @SerializedName("data")
    val trips: List<Trip>
) {
    data class Trip(
        @SerializedName("id")
        val id: String
    )
}
