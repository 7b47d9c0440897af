package io.quabevan.zoov.api.bike

import com.mapbox.geojson.Point
import io.quabevan.zoov.api.RetrofitClientFactory
import io.quabevan.zoov.api.bike.model.BikeInfo
import io.quabevan.zoov.api.bike.model.SetOutOfOrderRequest
import io.quabevan.zoov.api.bike.model.UpdateLocationRequest
import io.quabevan.zoov.app.Session
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * All calls run the request on Schedulers.io() and deliver results on the Android main thread, so
 * subscribers may touch views. setOutOfOrder requires Session.user to be set, otherwise it throws
 * before any request is built.
 */
object BikeRepository {
    @JvmField
    var bikeAPI: BikeAPI = RetrofitClientFactory.base.create(BikeAPI::class.java)

    /**
     * The body is always a one-entry map under the "values" key.
     */
    fun execBatteryUnlock(serialNumber: Int) =
        bikeAPI.execBatteryUnlock(serialNumber, hashMapOf("values" to ""))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Gets a bike from the API.
     */
    fun getBike(serialNumber: Int) =
        bikeAPI.getBike(serialNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Calls the API to pull the bike from the stack.
     */
    fun pullFromStack(serialNumber: Int) =
        bikeAPI.pullFromStack(serialNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Calls the API to set the bike's info.
     */
    fun setBikeInfo(serialNumber: Int, bikeInfo: BikeInfo) =
        bikeAPI.setBikeInfo(serialNumber, bikeInfo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Calls the API to set the bike's maintenance_state.
     */
    fun setMaintenanceState(serialNumber: Int, state: Int) =
        bikeAPI.setMaintenanceState(serialNumber, hashMapOf("maintenance_state" to state))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Calls the API to mark the bike as out of order or not, on behalf of the current user.
     */
    fun setOutOfOrder(serialNumber: Int, outOfOrder: Boolean) =
        bikeAPI.setOutOfOrder(
            serialNumber,
            SetOutOfOrderRequest(outOfOrder, Session.user!!.id)
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The timestamp is truncated to whole seconds, e.g. 12,999 ms becomes 12. The request type is
     * always 2.
     */
    fun updateLocation(serialNumber: Int, location: Point) =
        bikeAPI.updateLocation(
            serialNumber,
            UpdateLocationRequest(
                2,
                UpdateLocationRequest.Point.fromMapBoxPoint(
                    location,
                    System.currentTimeMillis() / 1000
                )
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
