/*
 * A named place marked home, office or other; toPlace returns the wrapped Place, which the
 * favorites adapter hands on.
 */
package io.quabevan.zoov.model.user

import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.model.trip.Place

data class FavoritePlace(
    @SerializedName("name")
    val name: String,
    @SerializedName("type")
    val type: Type,
    @SerializedName("place")
    val place: Place
) {
    enum class Type {
        HOME,
        OFFICE,
        OTHER
    }

    val isOtherFavorite: Boolean
        get() = type == Type.OTHER

    fun toPlace() = place
}
