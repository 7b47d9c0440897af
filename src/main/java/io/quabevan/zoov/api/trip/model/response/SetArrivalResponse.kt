/*
 * Top-level answer of setArrival; arrival is null when the server sends none.
 */
package io.quabevan.zoov.api.trip.model.response

import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.model.trip.Place

data class SetArrivalResponse(
    @SerializedName("arrival")
    val arrival: Place?
)
