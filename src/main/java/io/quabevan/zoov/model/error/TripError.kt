/*
 * Error entry sent in a trip end request, serialized as code and message.
 */
package io.quabevan.zoov.model.error

import com.google.gson.annotations.SerializedName

data class TripError(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String?
)
