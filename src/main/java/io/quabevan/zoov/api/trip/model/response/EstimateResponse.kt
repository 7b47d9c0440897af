/*
 * Estimate payload; its id is the path parameter of the book call.
 */
package io.quabevan.zoov.api.trip.model.response

import com.google.gson.annotations.SerializedName

data class EstimateResponse(
    @SerializedName("id")
    val id: String
)
