/*
 * Shows a train-detection card whose visible sub-view follows the view model's widget state, and
 * when a train is detected shows a map, the train's position, speed and bearing. In onViewCreated
 * the fragment observes the widget state, collects trajectory coordinates while started and wires
 * the button callbacks. applyWidgetState toggles the sub-views; the DetectedVisible state goes on
 * to showDetectedView, which sets up the map, requests the trajectory once and registers a single
 * location observer. The fields trajectoryFetched, locationObserverFunction and
 * locationChangedListener are shared between these steps and are reset per view.
 */
package nl.ns.feature.planner.home.components.widget.card.train

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.LocationSource
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions
import kotlinx.coroutines.launch
import nl.ns.component.common.extensions.observe
import nl.ns.component.common.extensions.openLocationServiceSettings
import nl.ns.component.common.legacy.ui.util.extensions.dp
import nl.ns.component.common.legacy.ui.util.extensions.fragmentViewBinding
import nl.ns.component.map.ui.googlemaps.style.applyNSStyle
import nl.ns.component.permissions.PermissionHelper
import nl.ns.android.activity.reisplanner.commonv5.cards.common.CardContextMenu
import nl.ns.feature.planner.home.R
import nl.ns.feature.planner.home.components.widget.card.train.model.TrainDetectionLocationModel
import nl.ns.feature.planner.home.components.widget.card.train.ui.DetectionActiveInteractions
import nl.ns.feature.planner.home.components.widget.card.train.ui.DetectionInactiveInteractions
import nl.ns.feature.planner.home.components.widget.card.train.ui.DetectionNewWidgetViewInteractions
import nl.ns.feature.planner.home.components.widget.card.train.ui.DetectionNoWifiInteractions
import nl.ns.feature.planner.home.databinding.TrainDetectionWidgetContainerBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import nl.ns.framework.localization.content.R as localizationR

class TrainDetectionWidgetFragment : Fragment(R.layout.train_detection_widget_container) {

    private val binding by fragmentViewBinding(TrainDetectionWidgetContainerBinding::bind)
    private val viewModel by viewModel<TrainDetectionWidgetViewModel>()

    /**
     * Makes sure fetchTrajectory, disabling map clicks and hiding the toolbar happen once per
     * view, even though showDetectedView runs for every DetectedVisible emission.
     */
    private var trajectoryFetched: Boolean = false

    /**
     * Set by the map when it activates the custom LocationSource, so locations from the view model
     * move the my-location dot; while null, those updates are skipped through the safe call.
     */
    private var locationChangedListener: LocationSource.OnLocationChangedListener? = null

    /**
     * Created as a property initializer so registration happens before the fragment starts. Either
     * fine or coarse location counts as granted, and a permission missing from the result map
     * counts as denied.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        val fineLocationGranted = permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)
        val coarseLocationGranted = permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)

        if (fineLocationGranted || coarseLocationGranted) {
            // Permission granted.
            viewModel.setLocationPermissionGranted(requireActivity())
        } else {
            // A denial does not leave the feature off: the view model is told to enable detection
            // without location permission.
            viewModel.enableTrainDetectionWithoutLocationPermission()
        }
    }

    /**
     * Each inner list becomes its own polyline, so separate segments are not joined to each other;
     * an empty outer list returns before the map is looked up.
     */
    fun drawTrajectory(trajectoryCoordinates: List<List<LatLng>>) {
        if (trajectoryCoordinates.isEmpty()) return
        // Returns when the fragment is detached; the context is captured here for the colour
        // lookup inside the asynchronous map callback.
        val context = context ?: return

        (childFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment).getMapAsync { googleMap ->
            trajectoryCoordinates.forEach { points ->
                googleMap.addPolyline(
                    PolylineOptions().apply {
                        width(MAP_TRAJECTORY_LINE_WIDTH)
                        // A z-index of 9 draws the trajectory above overlays with a lower z-index,
                        // such as those left at the default of 0.
                        zIndex(9f)
                        color(ContextCompat.getColor(context, nl.ns.nessie.components.R.color.TextInfo))
                        addAll(points)
                    }
                )
            }
        }
    }

    /**
     * Needs the view to exist, because it uses the binding and requireView, so it is called from
     * onViewCreated.
     */
    private fun setupInteractions() {
        binding.newDialogView.update(
            object : DetectionNewWidgetViewInteractions {
                // Checks in order: with location services off the user is sent to settings first,
                // then missing permission triggers the request, and only when both are in place is
                // the view model told directly.
                override fun onTurnOnPress() {
                    if (!PermissionHelper.hasLocationProviderEnabled(requireContext())) {
                        activity?.openLocationServiceSettings()
                    } else if (!PermissionHelper.hasLocationPermission(requireContext())) {
                        permissionLauncher.launch(
                            arrayOf(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                            )
                        )
                    } else {
                        viewModel.setLocationPermissionGranted(requireActivity())
                    }
                }

                override fun onNoThanksPress() {
                    viewModel.noThanksButtonNewClicked(requireActivity())
                }

                override fun onMoreInfoClick() {
                    viewModel.onMoreInformationLinkClicked(requireActivity())
                }
            }
        )
        binding.isActiveIntroMessage.update(
            object : DetectionActiveInteractions {
                override fun onConfirmationPress() {
                    viewModel.iGetItActiveButtonClicked()
                }

                override fun onSettingsPress() {
                    viewModel.settingsActiveButtonClicked(requireActivity())
                }
            }
        )

        binding.activeNoLocationPermission.update(
            object : DetectionInactiveInteractions {
                // Same checks as onTurnOnPress, but when services are on and permission is already
                // held, this press does nothing.
                override fun onSwitchOnPress() {
                    if (!PermissionHelper.hasLocationProviderEnabled(requireContext())) {
                        activity?.openLocationServiceSettings()
                    } else if (!PermissionHelper.hasLocationPermission(requireContext())) {
                        permissionLauncher.launch(
                            arrayOf(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                            )
                        )
                    }
                }

                override fun onStopShowingPress() {
                    viewModel.removeCardItemClicked(requireActivity())
                }
            }
        )

        binding.isActiveNoWifiMessage.update(
            object : DetectionNoWifiInteractions {
                override fun onConfirmationPress() {
                    viewModel.iGetItActiveButtonClicked()
                }

                override fun onSettingsPress() {
                    viewModel.settingsActiveButtonClicked(requireActivity())
                }
            }
        )

        // Menu clicks go through onMenuItemSelected, whose Boolean result reports whether the item
        // was handled.
        val menu = requireView().findViewById<CardContextMenu>(nl.ns.component.widgets.R.id.context_menu)
        menu.setContextMenuResourceId(nl.ns.feature.planner.home.R.menu.card_context_menu_train_detection)
        menu.setOnContextMenuItemClickedListener { onMenuItemSelected(it) }
    }

    private fun onMenuItemSelected(menuItem: Int): Boolean = handleMenuItem(menuItem, requireActivity())

    /**
     * Returns true for the privacy and remove items after forwarding them to the view model, and
     * false for any other id.
     */
    private fun handleMenuItem(menuItem: Int, activity: Activity): Boolean {
        return when (menuItem) {
            R.id.show_privacy_text -> {
                viewModel.onPrivacyContextItemClicked(activity)
                true
            }

            R.id.remove -> {
                viewModel.removeCardItemClicked(activity)
                true
            }

            else -> false
        }
    }

    override fun onResume() {
        super.onResume()
        // Forwarded on every resume, for example after returning from the location settings screen
        // opened by the card.
        viewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fragment instance can outlive its view, so per-view state is cleared; a leftover
        // observer function would stop the location observer from being registered for the new
        // view.
        trajectoryFetched = false
        locationObserverFunction = null
        observe(viewModel.widgetState) {
            applyWidgetState(it)
        }
        setupInteractions()

        // Collection is tied to the view lifecycle: it stops below STARTED and restarts when the
        // view starts again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.trajectoryCoordinates.collect { drawTrajectory(it) }
            }
        }
    }

    /**
     * At most one of the five sub-views is visible for a given state; InActive additionally hides
     * the whole root view.
     */
    private fun applyWidgetState(widgetState: TrainDetectionWidgetViewModel.WidgetState) {
        binding.trainDetectedView.root.isVisible = widgetState is TrainDetectionWidgetViewModel.WidgetState.DetectedVisible
        binding.newDialogView.isVisible = widgetState is TrainDetectionWidgetViewModel.WidgetState.New
        binding.isActiveIntroMessage.isVisible = widgetState is TrainDetectionWidgetViewModel.WidgetState.IsActiveIntroMessage
        binding.isActiveNoWifiMessage.isVisible = widgetState is TrainDetectionWidgetViewModel.WidgetState.IsActiveNoWifi
        binding.activeNoLocationPermission.isVisible = widgetState is TrainDetectionWidgetViewModel.WidgetState.ActiveNoLocationPermission

        // Stop listening to location when we no longer show the map.
        if (widgetState !is TrainDetectionWidgetViewModel.WidgetState.DetectedVisible) {
            // Removal works with a fresh wrapper because FunctionObserver equality compares the
            // wrapped function, which is the same stored reference that was registered.
            locationObserverFunction?.let { fn ->
                viewModel.trainDetectionLocationLiveData.removeObserver(FunctionObserver(fn))
            }
            // Clearing the reference lets the next DetectedVisible state register the observer
            // again.
            locationObserverFunction = null
        }

        requireView().isVisible = widgetState !is TrainDetectionWidgetViewModel.WidgetState.InActive
        when (widgetState) {
            is TrainDetectionWidgetViewModel.WidgetState.DetectedVisible -> showDetectedView(widgetState)
            else -> Unit
        }
    }

    /**
     * Style and location source are applied on every call, while the one-time trajectory setup is
     * guarded by trajectoryFetched.
     */
    private fun showDetectedView(widgetState: TrainDetectionWidgetViewModel.WidgetState.DetectedVisible) {
        val mapFragment = childFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment
        mapFragment.getMapAsync { googleMap ->
            googleMap.applyNSStyle(requireContext())

            // The my-location layer is only enabled when permission is held, because enabling it
            // without permission throws a SecurityException.
            if (PermissionHelper.hasLocationPermission(requireContext())) {
                googleMap.isMyLocationEnabled = true
            }

            // Replaces the map's own location provider, so the dot shows only the positions pushed
            // from updateLocation.
            googleMap.setLocationSource(
                object : LocationSource {
                    override fun activate(listener: LocationSource.OnLocationChangedListener) {
                        locationChangedListener = listener
                    }

                    override fun deactivate() {
                        locationChangedListener = null
                    }
                }
            )

            if (!trajectoryFetched) {
                viewModel.fetchTrajectory()
                mapFragment.view?.isClickable = false
                googleMap.uiSettings.isMapToolbarEnabled = false
                trajectoryFetched = true
            }
        }

        val uiResult = widgetState.trainUIResult
        binding.trainDetectedView.trainTypeAndDirection.setName(
            getString(
                localizationR.string.widget_train_detection_train_type_towards_destination,
                uiResult.trainCategory,
                uiResult.destination,
            ),
        )

        // Example: 0 minutes gives the less-than-a-minute text with the station name, while 3
        // gives the x-minutes text with 3 and the station name.
        binding.trainDetectedView.message.text = if (uiResult.minsUntilNextStop < 1) {
            getString(
                localizationR.string.widget_train_detection_in_less_than_a_minute,
                uiResult.nextStopStation,
            )
        } else {
            getString(
                localizationR.string.widget_train_detection_in_x_min,
                uiResult.minsUntilNextStop,
                uiResult.nextStopStation,
            )
        }

        // Registers the location observer once per view; later DetectedVisible emissions only
        // refresh the texts above.
        if (locationObserverFunction == null) {
            // Pushes the location into the map's listener, animates the camera to it, and sets the
            // speed and bearing texts with the arrow drawable on the start side of the direction
            // text.
            fun updateLocation(vm: TrainDetectionLocationModel) {
                with(vm) {
                    mapFragment.getMapAsync { googleMap ->
                        locationChangedListener?.onLocationChanged(location)
                        googleMap.animateCamera(
                            CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude))
                        )
                    }
                    binding.trainDetectedView.speedView.text = speedText
                    binding.trainDetectedView.directionView.text = bearingText
                    binding.trainDetectedView.directionView.setCompoundDrawablesWithIntrinsicBounds(arrowDrawable, null, null, null)
                }
            }

            // Keeping the reference lets applyWidgetState build an equal FunctionObserver to
            // unregister it.
            locationObserverFunction = ::updateLocation
            // Bound to viewLifecycleOwner, so the observer is also dropped automatically when the
            // view is destroyed.
            viewModel.trainDetectionLocationLiveData.observe(
                viewLifecycleOwner,
                FunctionObserver(locationObserverFunction!!)
            )
        }

        // Reassigned on every emission, replacing the previous click listener.
        binding.trainDetectedView.detectedTrainClickArea.setOnClickListener { viewModel.showTrainDetails(requireActivity()) }
    }

    companion object {
        /**
         * Trajectory line width: 2 dp converted to pixels.
         */
        private val MAP_TRAJECTORY_LINE_WIDTH = 2.dp.toFloat()
    }

    /**
     * Function currently registered as the location observer; null means none is registered for
     * this view.
     */
    private var locationObserverFunction: ((TrainDetectionLocationModel) -> Unit)? = null

    /**
     * Delegates equals and hashCode to the wrapped function, so separately created wrappers around
     * the same function match in removeObserver.
     */
    private class FunctionObserver(private val f: (TrainDetectionLocationModel) -> Unit) : Observer<TrainDetectionLocationModel> {
        override fun onChanged(t: TrainDetectionLocationModel) {
            f(t)
        }

        override fun equals(other: Any?): Boolean {
            return other is FunctionObserver && f == other.f
        }

        override fun hashCode(): Int {
            return f.hashCode()
        }
    }
}
