/*
 * Bike fields as sent to and read from the server; an absent maintenance state leaves the field
 * null.
 */
package io.quabevan.zoov.api.bike.model

import com.google.gson.annotations.SerializedName

data class BikeInfo(
    @SerializedName("serial_number")
    val serialNumber: Int,
    @SerializedName("maintenance_state")
    val maintenanceState: Int? = null
)
