/*
 * Declares a single Retrofit call that pulls a bike from a stack. The stack id goes in the path,
 * and the user and slot go in the body.
 */
package io.quabevan.zoov.api.stack

import io.quabevan.zoov.model.stack.StackOperationRequest
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface StackAPI {
    @POST("stacks/{stack_id}/pull")
    fun pull(@Path("stack_id") stackId: String, @Body request: StackOperationRequest): Completable
}
