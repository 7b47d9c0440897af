/*
 * Hosts the map and the bottom sheet and owns the MapManager and the MainViewModel. It forwards
 * permission results to LocationEnabler.
 */
package io.quabevan.zoov.view

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.mapbox.mapboxsdk.maps.MapView
import io.quabevan.zoov.R
import io.quabevan.zoov.service.map.LocationEnabler
import io.quabevan.zoov.service.map.MapManager
import io.quabevan.zoov.view.map.home.HomeFragment

class MainActivity : AppCompatActivity(), HomeFragment.HomeListener {
    override val mapManager = MapManager()
    val viewModel: MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The map arrives asynchronously, so mapManager.mapboxMap stays null until this callback
        // runs.
        findViewById<MapView>(R.id.main_mapView).getMapAsync { mapManager.mapboxMap = it }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A new LocationEnabler is enough here, since it holds only the activity and the view
        // model.
        LocationEnabler(this, viewModel).onRequestPermissionsResult(requestCode, grantResults)
    }
}
