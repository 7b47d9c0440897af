package io.quabevan.zoov.utils.extension

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.Navigator

/**
 * Navigates only when the current destination has the action, so that a double tap does not throw.
 */
fun NavController.navigateSafe(directions: NavDirections, extras: Navigator.Extras? = null) {
    if (currentDestination?.getAction(directions.actionId) != null) {
        navigate(directions.actionId, directions.arguments, null, extras)
    }
}
