/*
 * Declares the Retrofit calls for one bike, which is addressed by its serial number in the path.
 * The read returns a BikeInfo. Every other call is a command whose only answer is success or
 * failure, as a Completable.
 */
package io.quabevan.zoov.api.bike

import io.quabevan.zoov.api.bike.model.BikeInfo
import io.quabevan.zoov.api.bike.model.SetOutOfOrderRequest
import io.quabevan.zoov.api.bike.model.UpdateLocationRequest
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface BikeAPI {
    /**
     * The map is sent as a JSON object. The repository test expects it to hold a single values key
     * with an empty string.
     */
    @POST("bikes/{sn}/battery/unlock")
    fun execBatteryUnlock(@Path("sn") serialNumber: Int, @Body body: HashMap<String, String>): Completable

    @GET("bikes/{sn}")
    fun getBike(@Path("sn") serialNumber: Int): Single<BikeInfo>

    @POST("bikes/{sn}/pull")
    fun pullFromStack(@Path("sn") serialNumber: Int): Completable

    @PUT("bikes/{sn}")
    fun setBikeInfo(@Path("sn") serialNumber: Int, @Body bikeInfo: BikeInfo): Completable

    /**
     * The map is the whole body: maintenance state 3 is sent as {"maintenance_state":3}.
     */
    @PUT("bikes/{sn}/maintenance_state")
    fun setMaintenanceState(@Path("sn") serialNumber: Int, @Body body: HashMap<String, Int>): Completable

    @PUT("bikes/{sn}/out_of_order")
    fun setOutOfOrder(@Path("sn") serialNumber: Int, @Body request: SetOutOfOrderRequest): Completable

    @PUT("bikes/{sn}/location")
    fun updateLocation(@Path("sn") serialNumber: Int, @Body request: UpdateLocationRequest): Completable
}
