/*
 * JSON body for ending a trip; Gson maps each property to its annotated snake_case key.
 */
package io.quabevan.zoov.api.trip.model.request

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point
import io.quabevan.zoov.model.error.TripError

/**
 * Only id is non-null; errors is a var, so it can be filled in after construction.
 */
data class EndRequest(
    @SerializedName("stacked")
    val stacked: Boolean?,
    @SerializedName("device")
    val device: Device? = null,
    @SerializedName("location")
    val location: Point?,
    @SerializedName("reliable_coordinates")
    val reliableCoordinates: Boolean? = null,
    @SerializedName("id")
    val id: String,
    @SerializedName("errors")
    var errors: List<TripError>? = null
)
