/*
 * Drives the home screen inside a Robolectric MainActivity. It covers the bottom sheet, the
 * location prompt, the favorites shown for the session's user, and the screen each tap opens. Each
 * case sets Session.user before launching, because the screen reads it at start and on every
 * resume. Results are read from the bottom sheet's NavController, and from the last line logged
 * under the Analytics tag, which is where Analytics.logEvent writes.
 */
package io.quabevan.zoov.view.map.home

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mapbox.mapboxsdk.geometry.LatLng
import io.quabevan.zoov.R
import io.quabevan.zoov.app.Session
import io.quabevan.zoov.model.trip.Place
import io.quabevan.zoov.model.user.FavoritePlace
import io.quabevan.zoov.model.user.FavoritePlace.Type
import io.quabevan.zoov.model.user.User
import io.quabevan.zoov.view.MainActivity
import io.quabevan.zoov.view.create_favorite.CreateFavoriteFragment.OpenMode.FAVORITE_HOME
import io.quabevan.zoov.view.create_favorite.CreateFavoriteFragment.OpenMode.FAVORITE_OFFICE
import io.quabevan.zoov.view.create_favorite.CreateFavoriteFragment.OpenMode.FAVORITE_OTHER
import io.quabevan.zoov.view.search_address.OpenMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private val home = FavoritePlace("Home", Type.HOME, Place("1 rue A", 48.8, 2.3))
    private val office = FavoritePlace("Office", Type.OFFICE, Place("2 rue B", 48.9, 2.4))
    private val gym = FavoritePlace("Gym", Type.OTHER, Place("3 rue C", 48.7, 2.2))
    /**
     * The list also holds home and office, yet the tests expect a single row with gym first, so
     * only OTHER favorites are listed.
     */
    private val user = User("u1", home, office, listOf(home, gym, office))

    private lateinit var activity: MainActivity
    /**
     * The home fragment is the primary navigation fragment inside the activity's own primary
     * navigation fragment. It is a getter, so each use finds the one in the current activity.
     */
    private val fragment get() = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as HomeFragment

    /**
     * The user is set first, because the screen reads it while the activity is set up.
     */
    private fun launch(user: User?): MainActivity {
        Session.user = user
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return activity
    }

    private fun <T : View> view(id: Int): T = fragment.requireView().findViewById(id)

    /**
     * Robolectric remembers which resource a drawable was created from, so icons can be compared
     * by resource id.
     */
    private fun icon(id: Int) = shadowOf(view<ImageView>(id).drawable).createdFromResId

    private fun state() = listOf(
        icon(R.id.home_imageViewFavoriteHome), icon(R.id.home_imageViewFavoriteWork), view<View>(R.id.home_recyclerViewFavorites).visibility
    )

    private fun assertOpened(event: String?, destination: Int, argument: String, value: Any?) {
        // Pending main-looper work runs first, so the navigation has settled before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val nav = activity.findNavController(R.id.main_bottomSheet)
        // A null event means nothing was logged under that tag.
        assertEquals(event, ShadowLog.getLogsForTag("Analytics").lastOrNull()?.msg)
        // Destination and argument are compared as one pair, so a failure shows both.
        assertEquals(destination to value, nav.currentDestination!!.id to nav.currentBackStackEntry!!.arguments!!.get(argument))
    }

    private fun tapOpens(user: User?, id: Int, event: String, destination: Int, argument: String, value: Any?) {
        launch(user)
        view<View>(id).performClick()
        assertOpened(event, destination, argument, value)
    }

    @Test
    fun startShowsHomeInTheBottomSheetAndChecksLocation() {
        // With the permission not granted, start-up is expected to request fine location and to
        // give the sheet the home peek height.
        launch(null)
        val sheet = BottomSheetBehavior.from(activity.findViewById<View>(R.id.main_bottomSheet))
        assertEquals(activity.resources.getDimensionPixelSize(R.dimen.peek_height_home), sheet.peekHeight)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        // The denial is fed through the activity as the system would send it, so the flag becomes
        // false instead of staying null.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PERMISSION_DENIED))
        assertEquals(false, activity.viewModel.locationPermissionGranted)

        // Once the permission is granted, a new launch records true without any prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION)
        assertEquals(true, launch(null).viewModel.locationPermissionGranted)
    }

    @Test
    fun homeStateFollowsTheUserOnEachResume() {
        launch(User("u1"))
        // With no favorites, both icons show their add variant and the list is hidden, while the
        // feedback and navigation entries stay visible.
        assertEquals(listOf(R.drawable.ic_house_plus_24dp, R.drawable.ic_briefcase_plus_24dp, View.GONE), state())
        assertEquals(View.VISIBLE to View.VISIBLE, view<View>(R.id.goToFeedback).visibility to view<View>(R.id.goToNavigation).visibility)

        Session.user = user
        // The screen goes through pause and resume twice, to show that it is rebuilt each time
        // without anything piling up.
        repeat(2) { fragment.onPause(); fragment.onResume() }
        assertEquals(listOf(R.drawable.ic_house_24dp, R.drawable.ic_briefcase_24dp, View.VISIBLE), state())
        val list = view<RecyclerView>(R.id.home_recyclerViewFavorites)
        // One row, the only OTHER favorite, and exactly one decoration after two resumes.
        assertEquals(1 to 1, list.adapter!!.itemCount to list.itemDecorationCount)
    }

    @Test
    fun rowsAndFavoritesOpenTheirScreens() {
        // The destination row always opens the search; the home and office rows open the estimate
        // when the user has that favorite, otherwise favorite creation in the matching mode.
        tapOpens(null, R.id.home_layoutDestination, "click_trip_home_enter_address", R.id.searchAddressFragment, "openMode", OpenMode.NULL)
        tapOpens(user, R.id.home_layoutFavoriteHome, "click_trip_home_favorite_home", R.id.estimateFragment, "place", home.place)
        tapOpens(null, R.id.home_layoutFavoriteHome, "click_trip_home_add_favorite_home", R.id.createFavoriteFragment, "openMode", FAVORITE_HOME)
        tapOpens(user, R.id.home_layoutFavoriteOffice, "click_trip_home_favorite_office", R.id.estimateFragment, "place", office.place)
        tapOpens(null, R.id.home_layoutFavoriteOffice, "click_trip_home_add_favorite_office", R.id.createFavoriteFragment, "openMode", FAVORITE_OFFICE)
        // The other-favorite row opens creation even when the user has favorites.
        tapOpens(user, R.id.home_layoutFavoriteOther, "click_trip_home_add_favorite_other", R.id.createFavoriteFragment, "openMode", FAVORITE_OTHER)
        launch(user)
        val row = view<RecyclerView>(R.id.home_recyclerViewFavorites).findViewHolderForAdapterPosition(0)!!.itemView
        // The second tap must neither throw nor move on; the gym's estimate stays the current
        // screen, with the place argument unchanged.
        repeat(2) { row.performClick() }
        assertOpened("click_trip_home_favorite_other", R.id.estimateFragment, "place", gym.place)
    }

    @Test
    fun scanOpensTheScanScreenOnceForADoubleTap() {
        launch(null)
        // A double tap on scan must leave exactly the scan screen current, with no serialNumber
        // argument and nothing logged.
        repeat(2) { view<View>(R.id.scan).performClick() }
        assertOpened(null, R.id.directScanFragment, "serialNumber", null)
    }

    @Test
    fun mapTapOpensThePinOnMapSearchOnlyWhileResumed() {
        // mapboxMap is set by the getMapAsync callback during setup, hence the non-null assertion.
        val map = launch(null).mapManager.mapboxMap!!
        fragment.onPause()
        val point = LatLng(48.8, 2.3)
        // notifyMapClick returns whether a listener handled the tap; while paused, the home screen
        // must not handle it.
        assertFalse(map.notifyMapClick(point))
        fragment.onResume()
        assertTrue(map.notifyMapClick(point))
        // The tapped LatLng is passed on unchanged as the latLng argument.
        assertOpened("click_on_map", R.id.pinOnMapSearchAddressFragment, "latLng", point)
    }
}
