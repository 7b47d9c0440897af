/*
 * Shows the home bottom sheet, which offers quick access to the home, office and other favorite
 * places, and turns map taps into address searches. The user is read from Session in onCreate and
 * again in every onResume. refreshViews then sets the favorite icons and the list of other
 * favorites, and setupClickListeners maps each tap to a navigateSafe call on the nav controller.
 * The map reference and its click listener exist only between onResume and onPause. Both
 * refreshViews and setupClickListeners call requireView, so they must run only after the view
 * exists.
 */
package io.quabevan.zoov.view.map.home

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap

import io.quabevan.zoov.BuildConfig
import io.quabevan.zoov.R
import io.quabevan.zoov.app.BuildType
import io.quabevan.zoov.app.Session
import io.quabevan.zoov.model.trip.Place
import io.quabevan.zoov.model.user.User
import io.quabevan.zoov.service.map.LocationEnabler
import io.quabevan.zoov.utils.Analytics
import io.quabevan.zoov.utils.extension.navigateSafe
import io.quabevan.zoov.view.BaseBottomFragment
import io.quabevan.zoov.view.BaseBottomSheetFragment
import io.quabevan.zoov.view.MainActivity
import io.quabevan.zoov.view._recycler_adapter.PlacesRecyclerAdapter2
import io.quabevan.zoov.view.create_favorite.CreateFavoriteFragment
import io.quabevan.zoov.view.search_address.OpenMode

/**
 * Receives taps on the other-favorites list through the adapter callback, and receives map clicks
 * and camera-idle events from the Mapbox map.
 */
class HomeFragment : BaseBottomSheetFragment<HomeFragment.HomeListener>(), PlacesRecyclerAdapter2.OnFavoritePlaceRecyclerAdapterListener, MapboxMap.OnMapClickListener, MapboxMap.OnCameraIdleListener{
    /**
     * A snapshot of Session.user, read again on each resume so that favorites changed on other
     * screens appear when the user comes back here.
     */
    private var user: User? = null
    /**
     * Kept so that onPause removes the click listener from the same map instance that onResume
     * added it to, and cleared once that is done.
     */
    private var mapboxMap: MapboxMap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        user = Session.user
        setContentView(R.layout.fragment_home)
        enableExpandableRes(R.dimen.peek_height_home)

        LocationEnabler(activity as MainActivity, mainViewModel).verifyAndAskPermission()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view must exist before refreshViews runs; onResume repeats this refresh together
        // with the listener setup.
        refreshViews()
        setupClickListeners()

        requireView().findViewById<MaterialButton>(R.id.scan).setOnClickListener {
            findNavController().navigateSafe(HomeFragmentDirections.actionDirectScanFragment(null))
        }
    }

    override fun onResume() {
        super.onResume()

        user = Session.user
        refreshViews()
        setupClickListeners()

        // If the listener, its map manager or the map is null, nothing is registered and mapboxMap
        // stays null, so onPause then leaves the map untouched.
        listener?.mapManager?.mapboxMap?.apply {
            mapboxMap = this
            addOnMapClickListener(this@HomeFragment)
        }
    }

    override fun onPause() {
        super.onPause()

        mapboxMap?.removeOnMapClickListener(this)
        if(BuildConfig.RELEASE_TYPE == BuildType.DEBUG)
            mapboxMap?.removeOnCameraIdleListener(this)
        mapboxMap = null
    }
    
    /******************************************************************************/
    private fun setupClickListeners() {
        //Normal destination
        requireView().findViewById<MaterialCardView>(R.id.home_layoutDestination).setOnClickListener {
            Analytics.logEvent(context, "click_trip_home_enter_address")
            findNavController().navigateSafe(
                    HomeFragmentDirections.actionSearchAddressFragment(OpenMode.NULL)
            )
        }

        //Home
        requireView().findViewById<ConstraintLayout>(R.id.home_layoutFavoriteHome).setOnClickListener {
            openHomeFavorite()
        }

        //Work
        requireView().findViewById<ConstraintLayout>(R.id.home_layoutFavoriteOffice).setOnClickListener {
            openOfficeFavorite()
        }

        //Others
        requireView().findViewById<ConstraintLayout>(R.id.home_layoutFavoriteOther).setOnClickListener {
            openOtherFavorite()
        }
    }

    /**
     * Chooses each icon from the stored favorite, e.g. a user with a home but no office gets the
     * plain house icon and the briefcase-plus icon.
     */
    private fun refreshViews() {
        requireView().findViewById<ImageView>(R.id.home_imageViewFavoriteHome).setImageResource(
                if (user?.home != null)
                    R.drawable.ic_house_24dp
                else
                    R.drawable.ic_house_plus_24dp
        )

        requireView().findViewById<ImageView>(R.id.home_imageViewFavoriteWork).setImageResource(
                if (user?.office != null)
                    R.drawable.ic_briefcase_24dp
                else
                    R.drawable.ic_briefcase_plus_24dp
        )

        // Keeps only places flagged isOtherFavorite. A null user yields null, which isNullOrEmpty
        // treats like an empty list, so the list is hidden.
        val favorites = user?.favoritePlaces
                ?.filter {
                    it.isOtherFavorite
                }

        if (favorites.isNullOrEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.home_recyclerViewFavorites).visibility = View.GONE
        } else {
            requireView().findViewById<RecyclerView>(R.id.home_recyclerViewFavorites).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.home_recyclerViewFavorites).layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }

            // refreshViews runs on every resume, so without this count check a new divider would
            // be added each time and they would stack.
            if (requireView().findViewById<RecyclerView>(R.id.home_recyclerViewFavorites).itemDecorationCount == 0)
                requireView().findViewById<RecyclerView>(R.id.home_recyclerViewFavorites).addItemDecoration(
                        DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                            // The !! throws if the divider drawable cannot be resolved.
                            setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.item_recycler_view_divider_places)!!)
                        }
                )

            // A new adapter is built on each refresh from the current filtered list, with this
            // fragment as listener so that row taps reach onPlaceSelected.
            requireView().findViewById<RecyclerView>(R.id.home_recyclerViewFavorites).adapter = PlacesRecyclerAdapter2(favorites, R.color.white).apply {
                setListener(this@HomeFragment)
            }
            requireView().findViewById<RecyclerView>(R.id.home_recyclerViewFavorites).isNestedScrollingEnabled = false
        }

        // The feedback and navigation entries appear only in debug builds.
        requireView().findViewById<View>(R.id.goToFeedback).visibility = if (BuildConfig.RELEASE_TYPE == BuildType.DEBUG)
            View.VISIBLE
        else
            View.GONE

        requireView().findViewById<View>(R.id.goToNavigation).visibility = if (BuildConfig.RELEASE_TYPE == BuildType.DEBUG)
            View.VISIBLE
        else
            View.GONE
    }

    /**
     * With a saved home, opens the estimate for it and shares the bottom card as a transition
     * element; with none, opens favorite creation in FAVORITE_HOME mode.
     */
    private fun openHomeFavorite(){
        user?.home?.let { home ->
            Analytics.logEvent(context, "click_trip_home_favorite_home")
            findNavController().navigateSafe(
                    HomeFragmentDirections.actionEstimateFragment(home.toPlace()),
                    FragmentNavigatorExtras(
                            requireView().findViewById<FrameLayout>(R.id.bottom_card_fragment_master_layout) to "transitionName"
                    )
            )
        } ?: run {
            Analytics.logEvent(context, "click_trip_home_add_favorite_home")
            findNavController().navigateSafe(
                    HomeFragmentDirections.actionSearchAddressFavoriteFragment(CreateFavoriteFragment.OpenMode.FAVORITE_HOME)
            )
        }
    }

    private fun openOfficeFavorite(){
        // Same branching as openHomeFavorite, but the estimate opens without a shared element
        // transition.
        user?.office?.let { office ->
            Analytics.logEvent(context, "click_trip_home_favorite_office")
            findNavController().navigateSafe(
                    HomeFragmentDirections.actionEstimateFragment(office.toPlace())
            )
        } ?: run {
            Analytics.logEvent(context, "click_trip_home_add_favorite_office")
            findNavController().navigateSafe(
                    HomeFragmentDirections.actionSearchAddressFavoriteFragment(CreateFavoriteFragment.OpenMode.FAVORITE_OFFICE)
            )
        }
    }

    private fun openOtherFavorite(){
        // Always leads to favorite creation, because existing other favorites are reached through
        // the list rather than through this row.
        Analytics.logEvent(context, "click_trip_home_add_favorite_other")
        findNavController().navigateSafe(
                HomeFragmentDirections.actionSearchAddressFavoriteFragment(CreateFavoriteFragment.OpenMode.FAVORITE_OTHER)
        )
    }

    /*********** interface ***************/
    override fun onPlaceSelected(result: Place) {
        // Called by PlacesRecyclerAdapter2 when a row of the other-favorites list is tapped; the
        // chosen Place goes straight to the estimate screen.
        Analytics.logEvent(context, "click_trip_home_favorite_other")
        findNavController().navigateSafe(HomeFragmentDirections.actionEstimateFragment(result))
    }

    /**
     * Required by the interface; camera idle triggers no work here.
     */
    override fun onCameraIdle() {}
    
    /**
     * Opens the pin-on-map search at the tapped coordinates. Returning true tells Mapbox the click
     * is consumed, so later click listeners do not receive it.
     */
    override fun onMapClick(point: LatLng): Boolean {
        Analytics.logEvent(context, "click_on_map")

        findNavController().navigateSafe(
                HomeFragmentDirections.actionPinOnMapSearchAddressFragment(OpenMode.NULL, point)
        )
        return true
    }

    /*********** listener ****************/
    interface HomeListener : BaseBottomSheetFragment.BaseBottomSheetFragmentListener, BaseBottomFragment.BaseMapManagerListener
}
