// Stand-in for the Mapbox Maps SDK's MapView, whose native drawing a JVM host cannot load: a plain
// field in the map's place, whose map is ready at once.
package com.mapbox.mapboxsdk.maps

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

class MapView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val map = MapboxMap()

    init {
        setBackgroundColor(Color.rgb(205, 225, 200))
    }

    fun getMapAsync(callback: OnMapReadyCallback) = callback.onMapReady(map)
}

fun interface OnMapReadyCallback {
    fun onMapReady(mapboxMap: MapboxMap)
}
