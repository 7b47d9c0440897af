/*
 * The signed-in user as parsed by Gson; home, office and the favorites list may each be absent,
 * which leaves them null.
 */
package io.quabevan.zoov.model.user

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("id")
    val id: String,
    @SerializedName("home")
    val home: FavoritePlace? = null,
    @SerializedName("office")
    val office: FavoritePlace? = null,
    @SerializedName("favorite_places")
    val favoritePlaces: List<FavoritePlace>? = null
)
