// Stand-in for the Mapbox Maps SDK's MapboxMap, whose native drawing a JVM host cannot load: it keeps
// the click listeners and hands them a tap.
package com.mapbox.mapboxsdk.maps

import com.mapbox.mapboxsdk.geometry.LatLng

class MapboxMap {
    private val mapClickListeners = mutableListOf<OnMapClickListener>()

    fun addOnMapClickListener(listener: OnMapClickListener) {
        mapClickListeners.add(listener)
    }

    fun removeOnMapClickListener(listener: OnMapClickListener) {
        mapClickListeners.remove(listener)
    }

    // The stand-in has no camera: no camera listener is ever added.
    fun removeOnCameraIdleListener(listener: OnCameraIdleListener) {}

    // A tap at point: each listener in turn until one reports it handled.
    fun notifyMapClick(point: LatLng) = mapClickListeners.toList().any { it.onMapClick(point) }

    fun interface OnMapClickListener {
        fun onMapClick(point: LatLng): Boolean
    }

    fun interface OnCameraIdleListener {
        fun onCameraIdle()
    }
}
