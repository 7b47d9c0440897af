/*
 * JSON body carrying a trip's arrival place, which may be null.
 */
package io.quabevan.zoov.api.trip.model.request

import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.model.trip.Place

data class SetArrivalRequest(
    @SerializedName("arrival")
    val arrival: Place?
)
