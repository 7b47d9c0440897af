/*
 * Declares the Retrofit calls that take a trip from estimate to booking, arrival and rating, plus
 * state recovery and the trip list. Estimate and recovery answers are wrapped in BaseApiResponse.
 * Booking uses a subclass of it, while the arrival and trip list answers are read at the top
 * level.
 */
package io.quabevan.zoov.api.trip

import io.quabevan.zoov.api._base.BaseApiResponse
import io.quabevan.zoov.api.trip.model.request.EstimateRequest
import io.quabevan.zoov.api.trip.model.request.RateRequest
import io.quabevan.zoov.api.trip.model.request.SetArrivalRequest
import io.quabevan.zoov.api.trip.model.response.BookResponse
import io.quabevan.zoov.api.trip.model.response.EstimateResponse
import io.quabevan.zoov.api.trip.model.response.SetArrivalResponse
import io.quabevan.zoov.api.trip.model.response.StupidOverrideOfBaseApiResponseForPrePayment
import io.quabevan.zoov.api.trip.model.response.TripListResponse
import io.quabevan.zoov.model.trip.Recovery
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface TripAPI {
    @POST("trips/estimate")
    fun estimate(@Body request: EstimateRequest): Single<BaseApiResponse<EstimateResponse>>

    @PUT("trips/{id}/arrival")
    fun setArrival(@Path("id") tripId: String, @Body request: SetArrivalRequest): Single<SetArrivalResponse>

    /**
     * The booking comes back under data, with payment_intent_id beside it, so the response type
     * carries that field outside the envelope.
     */
    @POST("trips/estimate/{id}/book")
    fun book(@Path("id") estimateId: String): Single<StupidOverrideOfBaseApiResponseForPrePayment<BookResponse>>

    @DELETE("trips/bookings/{id}")
    fun cancel(@Path("id") bookingId: String): Completable

    @GET("trips/recovery")
    fun stateRecovery(): Single<BaseApiResponse<Recovery>>

    /**
     * Filters, sort and paging all travel as query parameters from this map. The service test
     * expects the keys query, sort, page and limit.
     */
    @GET("trips")
    fun getTrips(@QueryMap query: Map<String, String>): Single<TripListResponse>

    @POST("trips/{id}/rate")
    fun rate(@Path("id") tripId: String, @Body request: RateRequest): Completable
}
