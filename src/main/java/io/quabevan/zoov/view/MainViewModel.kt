/*
 * Shares across screens whether fine location is granted; null until known, then true or false.
 */
package io.quabevan.zoov.view

import androidx.lifecycle.ViewModel

class MainViewModel : ViewModel() {
    var locationPermissionGranted: Boolean? = null
}
