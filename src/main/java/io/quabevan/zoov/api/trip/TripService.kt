/*
 * Wraps every TripAPI endpoint in an RxJava chain that subscribes on the IO scheduler, switches to
 * the Android main thread and then passes any error to a trip error handler, so error conversion
 * runs on the main thread. Single results use the Single handler and Completable results use the
 * Completable handler. Only getTrips builds its request locally: a filtered, sorted and paged
 * query map tied to the user id read from Session.
 */
package io.quabevan.zoov.api.trip

import io.quabevan.zoov.api.RetrofitClientFactory
import io.quabevan.zoov.api._base.BaseApiResponse
import io.quabevan.zoov.api.trip.model.request.EstimateRequest
import io.quabevan.zoov.api.trip.model.request.RateRequest
import io.quabevan.zoov.api.trip.model.request.SetArrivalRequest
import io.quabevan.zoov.api.trip.model.response.BookResponse
import io.quabevan.zoov.api.trip.model.response.EstimateResponse
import io.quabevan.zoov.api.trip.model.response.SetArrivalResponse
import io.quabevan.zoov.api.trip.model.response.StupidOverrideOfBaseApiResponseForPrePayment
import io.quabevan.zoov.api.trip.model.response.TripListResponse
import io.quabevan.zoov.app.Session
import io.quabevan.zoov.model.trip.Pickup
import io.quabevan.zoov.model.trip.Place
import io.quabevan.zoov.model.trip.Recovery
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object TripService {

    private var tripApi: TripAPI = RetrofitClientFactory.base.create(TripAPI::class.java)

    /**
     * departure is nullable, and pickup and estimationId default to null; all four go into one
     * EstimateRequest, with pickup first.
     */
    fun estimate(
        departure: Place?,
        arrival: Place,
        pickup: Pickup? = null,
        estimationId: String? = null
    ): Single<BaseApiResponse<EstimateResponse>> =
        tripApi.estimate(EstimateRequest(pickup, departure, arrival, estimationId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(TripServiceErrorHandlerSingle())

    /**
     * arrival may be null and is passed into SetArrivalRequest as given.
     */
    fun setArrival(tripId: String, arrival: Place?): Single<SetArrivalResponse> =
        tripApi.setArrival(tripId, SetArrivalRequest(arrival))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(TripServiceErrorHandlerSingle())

    fun book(
        estimateId: String
    ): Single<StupidOverrideOfBaseApiResponseForPrePayment<BookResponse>> =
        tripApi.book(estimateId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(TripServiceErrorHandlerSingle())

    fun cancel(bookingId: String): Completable = tripApi.cancel(bookingId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .onErrorResumeNext(TripServiceErrorHandlerCompletable())

    fun stateRecovery(): Single<BaseApiResponse<Recovery>> = tripApi.stateRecovery()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .onErrorResumeNext(TripServiceErrorHandlerSingle())

    fun getTrips(
        skip: Int,
        limit: Int
    ): Single<TripListResponse> {

        // Read on each call, so the filter uses the user id held in Session at that moment.
        val userId = Session.userIdFromToken

        val query = HashMap<String, String>()
        // The dollar sign is escaped for Kotlin templates, so for user id u1 the string is
        // {user_id: "u1", status: {"$in": [4, 9]}}, an $in filter on status values 4 and 9.
        query["query"] = "{user_id: \"$userId\", status: {\"\$in\": [4, 9]}}"
        // A comma-separated list of the trip properties requested for each item.
        query["fields"] =
            "id,type,user_id,bike_serial_number,departure,pickup,deposit,arrival,route,distance,duration,calories_burned,carbon_footprint,pricing,status,estimation_id,booking_id,started_at,finished_at"

        query["sort"] = "-started_at"
        // The skip argument is sent under the page key as-is; skip 2 with limit 20 sends page=2
        // and limit=20.
        query["page"] = skip.toString()
        query["limit"] = limit.toString()

        return tripApi.getTrips(query)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(TripServiceErrorHandlerSingle())
    }

    fun rate(tripId: String, request: RateRequest): Completable = tripApi.rate(tripId, request)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .onErrorResumeNext(TripServiceErrorHandlerCompletable())
}
