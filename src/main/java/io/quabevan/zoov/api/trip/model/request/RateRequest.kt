/*
 * Body of the rate call; a rating of 5 is sent as {"rating":5}.
 */
package io.quabevan.zoov.api.trip.model.request

import com.google.gson.annotations.SerializedName

data class RateRequest(
    @SerializedName("rating")
    val rating: Int
)
