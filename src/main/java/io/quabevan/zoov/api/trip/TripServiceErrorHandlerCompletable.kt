/*
 * Turns each error that onError receives into a failed Completable, for Completable chains using
 * the trip error handler.
 */
package io.quabevan.zoov.api.trip

import io.reactivex.Completable
import io.reactivex.CompletableSource

class TripServiceErrorHandlerCompletable : TripServiceErrorHandler<CompletableSource>() {
    override fun onError(error: Throwable): CompletableSource = Completable.error(error)
}
