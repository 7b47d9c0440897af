/*
 * Base for bottom screens: it shares the activity's MainViewModel and declares the map access that
 * a host activity provides.
 */
package io.quabevan.zoov.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import io.quabevan.zoov.service.map.MapManager

abstract class BaseBottomFragment : Fragment() {
    protected val mainViewModel: MainViewModel by activityViewModels()

    interface BaseMapManagerListener {
        val mapManager: MapManager
    }
}
