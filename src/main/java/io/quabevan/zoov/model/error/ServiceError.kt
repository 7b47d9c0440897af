/*
 * A Throwable whose code and message Gson fills in from a server error body.
 */
package io.quabevan.zoov.model.error

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import retrofit2.Response

open class ServiceError : Throwable() {
    @SerializedName("code")
    val code: Int? = null

    @SerializedName("message")
    override val message: String? = null

    class TripServiceError : ServiceError()

    companion object {
        /**
         * Gives null for a missing response or error body, and for any failure to parse.
         */
        fun <T> parseErrorFromResponse(response: Response<*>?, clazz: Class<T>): T? = try {
            response?.errorBody()?.string()?.let { Gson().fromJson(it, clazz) }
        } catch (e: Exception) {
            null
        }
    }
}
