/*
 * Holds three integer bike states, each serialized by Gson under its snake_case name.
 */
package io.quabevan.zoov.api.trip.model.request

import com.google.gson.annotations.SerializedName

data class BikeState(
    @SerializedName("trip_state")
    val tripState: Int,
    @SerializedName("maintenance_state")
    val maintenanceState: Int,
    @SerializedName("lock_state")
    val lockState: Int
)
