/*
 * An address with coordinates. It is Serializable, and the home tests read it back as the place
 * navigation argument.
 */
package io.quabevan.zoov.model.trip

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Place(
    @SerializedName("address")
    val address: String,
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double
) : Serializable
