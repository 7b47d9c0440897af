/*
 * Stack pull body: who pulls and from which slot, for example user u1 and slot 3.
 */
package io.quabevan.zoov.model.stack

import com.google.gson.annotations.SerializedName

data class StackOperationRequest(
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("slot")
    val slot: Int
)
