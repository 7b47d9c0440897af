/*
 * Generic envelope for responses whose payload sits under the JSON key data.
 */
package io.quabevan.zoov.api._base

import com.google.gson.annotations.SerializedName

open class BaseApiResponse<T>(
    @SerializedName("data")
    val data: T
)
