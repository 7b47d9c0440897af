/*
 * Keeps MainViewModel.locationPermissionGranted in step with fine location. A granted permission
 * is recorded at once; otherwise the system prompt is shown. The answer only arrives if the
 * activity forwards its onRequestPermissionsResult here.
 */
package io.quabevan.zoov.service.map

import android.Manifest
import android.content.pm.PackageManager.PERMISSION_GRANTED
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import io.quabevan.zoov.view.MainActivity
import io.quabevan.zoov.view.MainViewModel

/**
 * Records whether fine location is granted, asking for it when it is not.
 */
class LocationEnabler(private val activity: MainActivity, private val viewModel: MainViewModel) {

    fun verifyAndAskPermission() {
        if (ContextCompat.checkSelfPermission(activity, PERMISSION) == PERMISSION_GRANTED) {
            viewModel.locationPermissionGranted = true
        } else {
            // Nothing is recorded at this point, so the flag stays as it was until the result
            // comes back.
            ActivityCompat.requestPermissions(activity, arrayOf(PERMISSION), REQUEST_CODE)
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        // An empty result counts as denied, and any other request code is ignored.
        if (requestCode == REQUEST_CODE) viewModel.locationPermissionGranted = grantResults.firstOrNull() == PERMISSION_GRANTED
    }

    companion object {
        private const val PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION
        private const val REQUEST_CODE = 1
    }
}
