/*
 * Request body for a trip estimate with an optional pickup and departure, a required arrival and
 * an optional trip id.
 */
package io.quabevan.zoov.api.trip.model.request

import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.model.trip.Pickup
import io.quabevan.zoov.model.trip.Place

data class EstimateRequest(
    @SerializedName("pickup")
    val pickup: EstimateRequestPickup?,
    @SerializedName("departure")
    val departure: Place?,
    @SerializedName("arrival")
    val arrival: Place,
    @SerializedName("trip_id")
    val tripId: String? = null
) {
    /**
     * Only id and product type are sent, so a full Pickup must be reduced to this shape first,
     * which the secondary constructor does.
     */
    data class EstimateRequestPickup(
        @SerializedName("id")
        var id: String,
        @SerializedName("type")
        var type: Pickup.ProductType
    )

    // Builds the request pickup from a full Pickup, keeping only its id and product type
    constructor(pickup: Pickup?, departure: Place?, arrival: Place, tripId: String? = null) : this(
        pickup = pickup?.let { EstimateRequestPickup(it.id, it.productType) },
        departure,
        arrival,
        tripId
    )
}
