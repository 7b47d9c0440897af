/*
 * Body of the out-of-order call: the flag plus the id of the user setting it.
 */
package io.quabevan.zoov.api.bike.model

import com.google.gson.annotations.SerializedName

data class SetOutOfOrderRequest(
    @SerializedName("out_of_order")
    val outOfOrder: Boolean,
    @SerializedName("user_id")
    val userId: String
)
