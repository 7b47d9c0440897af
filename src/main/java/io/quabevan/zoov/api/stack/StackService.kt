/*
 * Sends a pull request for a stack slot as a Completable, with the user id and slot in the body;
 * the call runs on the IO scheduler and reports on the main thread.
 */
package io.quabevan.zoov.api.stack

import io.quabevan.zoov.api.RetrofitClientFactory
import io.quabevan.zoov.model.stack.StackOperationRequest
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object StackService {

    private val stackApi: StackAPI = RetrofitClientFactory.base.create(StackAPI::class.java)

    fun pullBike(
        userId: String,
        stackId: String,
        slot: Int
    ): Completable = stackApi.pull(
        stackId, StackOperationRequest(
            userId,
            slot
        )
    )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}
