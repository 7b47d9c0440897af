/*
 * Gson request body that carries a bike State under the JSON key "state".
 */
package io.quabevan.zoov.api.bike.model

import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.model.bike.State

data class SetStateRequest(
    @SerializedName("state")
    val state: State
)
