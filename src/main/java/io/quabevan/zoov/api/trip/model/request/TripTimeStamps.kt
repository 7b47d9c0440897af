/*
 * Last start and end times of a trip, as integer JSON fields.
 */
package io.quabevan.zoov.api.trip.model.request

import com.google.gson.annotations.SerializedName

data class TripTimeStamps(
    @SerializedName("last_start")
    val lastStart: Int,
    @SerializedName("last_end")
    val lastEnd: Int
)
