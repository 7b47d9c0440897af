// Stand-in for the Mapbox Maps SDK's LatLng (the SDK's native drawing cannot load in a JVM host).
package com.mapbox.mapboxsdk.geometry

import java.io.Serializable

data class LatLng(val latitude: Double, val longitude: Double) : Serializable
