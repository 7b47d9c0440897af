/*
 * What a trip starts from: an id, plus whether it is a bike or a stack, serialized under type by
 * name.
 */
package io.quabevan.zoov.model.trip

import com.google.gson.annotations.SerializedName

data class Pickup(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val productType: ProductType
) {
    enum class ProductType {
        BIKE,
        STACK
    }
}
