/*
 * Request body for a bike location update, serialized by Gson under the annotated JSON keys. The
 * nested point is built from a Mapbox GeoJSON point plus a timestamp.
 */
package io.quabevan.zoov.api.bike.model

import com.google.gson.annotations.SerializedName

data class UpdateLocationRequest(
    @SerializedName("type")
    val type: Int,
    @SerializedName("location")
    val location: Point
) {
    data class Point(
        @SerializedName("coordinates")
        val coordinates: List<Double>,
        @SerializedName("last_updated")
        val lastUpdated: LastUpdated,
        @SerializedName("type")
        val type: String
    ) {
        companion object {
            /**
             * Copies the Mapbox point's coordinate list and GeoJSON type string, and stores
             * seconds unchanged, with no conversion from milliseconds.
             */
            fun fromMapBoxPoint(mapboxPoint: com.mapbox.geojson.Point, seconds: Long) =
                Point(
                    coordinates = mapboxPoint.coordinates(),
                    lastUpdated = LastUpdated(seconds),
                    type = mapboxPoint.type()
                )
        }

        /**
         * Wraps the timestamp so it serializes as a nested object with a seconds field.
         */
        data class LastUpdated(
            @SerializedName("seconds")
            val seconds: Long
        )
    }
}
