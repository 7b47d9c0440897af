/*
 * Holds the map once it is ready; it is null until MainActivity's getMapAsync callback sets it.
 */
package io.quabevan.zoov.service.map

import com.mapbox.mapboxsdk.maps.MapboxMap

class MapManager {
    var mapboxMap: MapboxMap? = null
}
