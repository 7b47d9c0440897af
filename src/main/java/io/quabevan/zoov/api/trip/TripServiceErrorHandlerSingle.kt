/*
 * The same handler for Single chains: each error that onError receives becomes a failed Single of
 * that type.
 */
package io.quabevan.zoov.api.trip

import io.reactivex.Single
import io.reactivex.SingleSource

class TripServiceErrorHandlerSingle<T> : TripServiceErrorHandler<SingleSource<T>>() {
    override fun onError(error: Throwable): SingleSource<T> = Single.error(error)
}
