/*
 * State recovery payload; tripId is null when the server sends none.
 */
package io.quabevan.zoov.model.trip

import com.google.gson.annotations.SerializedName

data class Recovery(
    @SerializedName("trip_id")
    val tripId: String?
)
