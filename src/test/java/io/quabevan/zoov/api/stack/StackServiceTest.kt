/*
 * Checks the request that StackService.pullBike sends, and that an error it does not map reaches
 * the subscriber unchanged.
 */
package io.quabevan.zoov.api.stack

import io.quabevan.zoov.api.ApiServer.call
import io.quabevan.zoov.api.ApiServer.exchange
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class StackServiceTest {
    @Test
    fun pullBikeCompletesOrPassesTheErrorOnUnmapped() {
        assertEquals(
            """POST /stacks/s9/pull {"user_id":"u1","slot":3}""",
            exchange { StackService.pullBike("u1", "s9", 3).test() }.second
        )
        // A 409 with a code body still arrives as Retrofit's HttpException with code 409, not as a
        // parsed error.
        call(409, """{"code": 1}""") { StackService.pullBike("u1", "s9", 3).test() }.first
            .assertError { it is HttpException && it.code() == 409 }
    }
}
