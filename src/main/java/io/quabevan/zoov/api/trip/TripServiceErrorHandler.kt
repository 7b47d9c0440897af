/*
 * Turns a failure into the value that replaces the failed stream: apply converts the error with
 * getError and passes the result to the subclass's onError.
 */
package io.quabevan.zoov.api.trip

import com.google.gson.JsonParseException

import io.quabevan.zoov.model.error.ServiceError
import io.reactivex.functions.Function

import retrofit2.HttpException

abstract class TripServiceErrorHandler<T> : Function<Throwable, T> {

    fun getError(throwable: Throwable): Throwable {

        return if (throwable is HttpException) {
            // Only an HTTP error with a failed response is parsed into a TripServiceError.
            if (throwable.response()?.isSuccessful == true) {
                throwable
            } else {
                val error = ServiceError.parseErrorFromResponse(
                    throwable.response(),
                    ServiceError.TripServiceError::class.java
                )
                // A null parse result becomes a JsonParseException that wraps the original
                // exception.
                error ?: JsonParseException("StripeInfo error body is empty", throwable)
            }
        } else {
            throwable
        }
    }

    override fun apply(throwable: Throwable): T = onError(getError(throwable))

    abstract fun onError(error: Throwable): T

}
