/*
 * Shows a home-screen card whose visible section follows the view model's WidgetState: a prompt to
 * turn on detection, an active intro message, a no-location-permission notice, or a detected-train
 * view with a map. Button taps and context menu items go to the view model, which emits new
 * states. updateUI switches sections and, for a detected train, hands off to showDetectedView,
 * which sets up the map and subscribes to location updates. Location permission is requested
 * through an activity result launcher whose outcome is reported back to the view model, while
 * trajectory and navigation events from the view model are drawn on the map or turned into screen
 * launches.
 */
package nl.ns.android.ui.home.widget.traindetection

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.compose.runtime.getValue
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.LocationSource
import com.google.android.gms.maps.LocationSource.OnLocationChangedListener
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import nl.ns.android.activity.spoorkaart.util.TrajectUtil
import nl.ns.android.feedbackLorrovia.ui.LorroviaFeedbackActivity
import nl.ns.android.ui.home.widget.traindetection.TrainDetectionWidgetViewModel.Navigation
import nl.ns.android.ui.home.widget.traindetection.TrainDetectionWidgetViewModel.WidgetState
import nl.ns.android.util.extensions.appendClickableLink
import nl.ns.android.util.location.LocationPermissionUtils
import nl.ns.component.common.extensions.observe
import nl.ns.component.common.legacy.ui.util.extensions.fragmentViewBinding
import nl.ns.component.common.legacy.ui.util.extensions.getDp
import nl.ns.component.map.ui.googlemaps.style.applyNSStyle
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.PlannerDestination
import nl.ns.component.permissions.PermissionHelper
import nl.ns.component.widgets.mijnns.legacy.common.CardContextMenu
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.nessie.theme.NesTheme
import nl.ns.spaghetti.R
import nl.ns.spaghetti.databinding.TrainDetectionWidgetContainerBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import nl.ns.component.feedback.R as FeedbackR
import nl.ns.component.widgets.R as WidgetsR
import nl.ns.framework.localization.content.R as LocalizationR
import nl.ns.nessie.components.R as NessieR

@Suppress("TooManyFunctions")
class TrainDetectionWidgetFragment : Fragment(R.layout.train_detection_widget_container) {

    private val binding by fragmentViewBinding(TrainDetectionWidgetContainerBinding::bind)

    /**
     * Koin resolves this lazily with the host activity as a parameter, so the first access must
     * happen while the fragment is attached, or requireActivity throws.
     */
    private val navigationManager: NavigationManager by inject { parametersOf(requireActivity()) }

    private val viewModel: TrainDetectionWidgetViewModel by viewModel()

    private val compositeDisposable = CompositeDisposable()
    private val trajectUtil = TrajectUtil()

    /**
     * Holds the callback the map hands to the custom LocationSource in activate. Pushing a
     * location into it moves the my-location dot. It is null before activation and after
     * deactivate.
     */
    private var locationChangeListenerForBlueDot: OnLocationChangedListener? = null

    // contains a callback that fires when location has changed
    private var locationListener: ((TrainDetectionLocationModel) -> Unit)? = null
    /**
     * Guards the one-time map setup in showDetectedView (trajectory fetch, map toolbar off, map
     * not clickable). It is reset in onViewCreated because a recreated view brings a new map that
     * needs the same setup.
     */
    private var mapIsEnchancedWithTracksAndMapToolbarsAreRemoved: Boolean = false

    /**
     * Either fine or coarse location is enough. Keys missing from the result map count as false,
     * so denying both enables detection without location permission.
     */
    private val requestPermissionLauncher = registerForActivityResult(RequestMultiplePermissions()) { isGranted: Map<String, Boolean> ->
        if (isGranted.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false) ||
            isGranted.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)
        ) {
            viewModel.setLocationPermissionGranted(requireActivity())
        } else {
            viewModel.enableTrainDetectionWithoutLocationPermission()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.clear()
        // Clearing this lets the next showDetectedView create and register a fresh listener for
        // the new view lifecycle.
        locationListener = null
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mapIsEnchancedWithTracksAndMapToolbarsAreRemoved = false
        // Every state emission runs updateUI, which decides which section is visible.
        observe(viewModel.widgetState) { widgetState ->
            updateUI(widgetState)
        }
        initSimpleWidgetViews()
        // Compose collects the saved-trip state with lifecycle awareness, so collection stops
        // while the view is below STARTED.
        binding.savedTripComposeView.setContent {
            val upcomingSavedTripState by viewModel.upcomingSavedTripState.collectAsStateWithLifecycle()
            NesTheme {
                UpcomingSavedTripContent(
                    state = upcomingSavedTripState,
                    interaction = upcomingSavedTripInteraction,
                )
            }
        }
        viewModel.navigation.observe(viewLifecycleOwner, ::navigate)

        // repeatOnLifecycle cancels collection when the view stops and restarts it on each return
        // to STARTED, so each emitted coordinate set is drawn through drawTrajectory.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.trajectoryCoordinates.collect {
                    drawTrajectory(it)
                }
            }
        }
    }

    /**
     * Forwards callbacks from the Compose saved-trip content to the view model, which turns trip
     * clicks and feedback into Navigation events handled by navigate.
     */
    private val upcomingSavedTripInteraction = object : UpcomingSavedTripInteraction {
        override fun onTripClicked(trip: Trip) {
            viewModel.onTripClicked(trip)
        }

        override fun refreshTrip(trip: Trip) {
            viewModel.refreshTrip(trip)
        }

        override fun onGiveFeedbackClicked() {
            viewModel.onGiveFeedbackClicked()
        }

    }
    private fun drawTrajectory(trajectoryCoordinates: List<List<LatLng>>) {
        // An empty list draws nothing and skips the map request. A detached fragment has no
        // context and also returns.
        if (trajectoryCoordinates.isEmpty()) return
        val context = context ?: return
        // The cast throws if the layout has no SupportMapFragment with this id.
        val mapFragment = childFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment
        // Each inner list becomes its own polyline in the TextInfo color and
        // MAP_TRAJECTORY_LINE_WIDTH.
        mapFragment.getMapAsync { googleMap ->
            trajectoryCoordinates.forEach { trackCoordinates ->
                trajectUtil.drawTrajectory(
                    trackCoordinates,
                    googleMap,
                    ContextCompat.getColor(context, NessieR.color.TextInfo),
                    MAP_TRAJECTORY_LINE_WIDTH
                )
            }
        }
    }

    @Suppress("LongMethod")
    private fun initSimpleWidgetViews() {
        binding.newDialogView.noThanksButtonNew.setOnClickListener {
            viewModel.noThanksButtonNewClicked(requireActivity())
        }
        // There are three paths. If location services are off, the location settings open. If
        // permission is missing, the system dialog asks for both fine and coarse, and the launcher
        // handles the answer. Otherwise permission is reported as granted at once.
        // turnOnButtonNewClicked runs after whichever path was taken.
        binding.newDialogView.turnOnButtonNew.setOnClickListener {
            if (!PermissionHelper.hasLocationProviderEnabled(requireContext())) {
                LocationPermissionUtils.openLocationSettings(requireContext())
            } else if (!PermissionHelper.hasLocationPermission(requireContext())) {
                requestPermissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
            } else {
                viewModel.setLocationPermissionGranted(requireActivity())
            }
            viewModel.turnOnButtonNewClicked()
        }
        binding.isActiveIntroMessage.activeSettingsButton.setOnClickListener {
            viewModel.settingsActiveButtonClicked(requireActivity())
        }
        binding.isActiveIntroMessage.iGetItActiveButton.setOnClickListener {
            viewModel.iGetItActiveButtonClicked()
        }
        binding.activeNoLocationPermission.dontShowButtonInactive.setOnClickListener {
            viewModel.removeCardItemClicked(requireActivity())
        }
        // Same check as the new-dialog button, except that nothing happens here when location
        // services and permission are both already available.
        binding.activeNoLocationPermission.turnOnButtonInactive.setOnClickListener {
            if (!PermissionHelper.hasLocationProviderEnabled(requireContext())) {
                LocationPermissionUtils.openLocationSettings(requireContext())
            } else if (!PermissionHelper.hasLocationPermission(requireContext())) {
                requestPermissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
            }
        }

        // Appends the localized "more info" text to the intro text as a non-underlined link that
        // notifies the view model.
        appendClickableLink(
            textView = binding.newDialogView.widgetNewText,
            linkText = resources.getString(LocalizationR.string.general_more_info),
            isUnderline = false
        ) {
            viewModel.onMoreInformationLinkClicked(requireActivity())
        }

        // The context menu is found by a widgets-module id inside this fragment's view. The
        // listener always returns true, whatever onContextMenuItemClicked decides.
        requireView().findViewById<CardContextMenu>(WidgetsR.id.context_menu).apply {
            setContextMenuResourceId(R.menu.card_context_menu_train_detection)
            setOnContextMenuItemClickedListener(object : CardContextMenu.OnContextMenuItemClickedListener {
                override fun onContextMenuItemClicked(menuItemId: Int): Boolean {
                    this@TrainDetectionWidgetFragment.onContextMenuItemClicked(menuItemId, requireActivity())
                    return true
                }
            })
        }
    }

    private fun navigate(navigation: Navigation) = when (navigation) {
        is Navigation.TripDetails -> {
            // Trip details open with a one-item selectable list that also serves as the selected
            // trip.
            navigationManager.navigateTo(
                PlannerDestination.TripDetails(
                    selectableTrips = listOf(navigation.trip),
                    selectedTrip = navigation.trip
                )
            )
        }
        is Navigation.FeedbackUpcomingSavedTrip -> {
            // The feedback form id comes from a string resource and is passed to the feedback
            // activity.
            startActivity(
                LorroviaFeedbackActivity.getIntent(
                    requireContext(),
                    getString(FeedbackR.string.train_detection_saved_trip_feedback_form_id)
                )
            )
        }
    }

    /**
     * Runs on every DetectedVisible emission. Styling, the my-location layer and the location
     * source are applied each time, but the trajectory fetch and toolbar changes run only once per
     * view.
     */
    private fun showDetectedView(widgetState: WidgetState.DetectedVisible) {
        viewModel.onShowDetectedView()
        val mapFragment = childFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment
        mapFragment.getMapAsync { googleMap ->
            googleMap.applyNSStyle(requireContext())

            // The Maps SDK throws a SecurityException when enabling the my-location layer without
            // location permission, hence the check.
            if (PermissionHelper.hasLocationPermission(requireContext())) {
                googleMap.isMyLocationEnabled = true
            }

            // A custom location source replaces the map's own provider, so the blue dot moves only
            // when this fragment pushes locations into the stored listener.
            googleMap.setLocationSource(object : LocationSource {
                override fun activate(onLocationChangedListener: OnLocationChangedListener) {
                    locationChangeListenerForBlueDot = onLocationChangedListener
                }

                override fun deactivate() {
                    locationChangeListenerForBlueDot = null
                }
            })

            if (!mapIsEnchancedWithTracksAndMapToolbarsAreRemoved) {
                viewModel.fetchTrajectory()
                // Hides the map toolbar and makes the map view non-clickable for the life of this
                // view.
                mapFragment.view?.isClickable = false
                googleMap.uiSettings.isMapToolbarEnabled = false
                mapIsEnchancedWithTracksAndMapToolbarsAreRemoved = true
            }
        }
        val trainUIResult = widgetState.trainUIResult
        binding.trainDetectedView.trainTypeAndDirection.text =
            getString(
                LocalizationR.string.widget_train_detection_train_type_towards_destination,
                trainUIResult.trainCategory,
                trainUIResult.destination
            )

        // A value of 0 shows "less than a minute" with the station. A value of 3 fills the
        // in-x-min string with 3 and the station.
        if (trainUIResult.minsUntilNextStop < 1) {
            binding.trainDetectedView.message.text =
                getString(
                    LocalizationR.string.widget_train_detection_in_less_than_a_minute,
                    trainUIResult.nextStopStation
                )
        } else {
            binding.trainDetectedView.message.text =
                getString(
                    LocalizationR.string.widget_train_detection_in_x_min,
                    trainUIResult.minsUntilNextStop,
                    trainUIResult.nextStopStation
                )
        }
        // The listener is created only while none exists, so repeated DetectedVisible states do
        // not register duplicate observers. updateUI removes it when another state arrives.
        if (locationListener == null) {
            locationListener = { trainDetectionLocationModel: TrainDetectionLocationModel ->
                mapFragment.getMapAsync { googleMap ->
                    googleMap.let {
                        // Each update moves the blue dot if the source is active and pans the
                        // camera to the same coordinates. The speed text, bearing text and arrow
                        // drawable are then refreshed.
                        locationChangeListenerForBlueDot?.onLocationChanged(trainDetectionLocationModel.location)
                        it.animateCamera(
                            CameraUpdateFactory.newLatLng(
                                LatLng(
                                    trainDetectionLocationModel.location.latitude,
                                    trainDetectionLocationModel.location.longitude
                                )
                            )
                        )
                    }
                }
                binding.trainDetectedView.apply {
                    speedView.text = trainDetectionLocationModel.speedText
                    directionView.text = trainDetectionLocationModel.bearingText
                    directionView.setCompoundDrawablesWithIntrinsicBounds(trainDetectionLocationModel.arrowDrawable, null, null, null)
                }
            }.also {
                viewModel.trainDetectionLocationLiveData.observe(viewLifecycleOwner, it)
            }
        }

        // Tapping the detected-train area asks the view model to show train details.
        binding.trainDetectedView.detectedTrainClickArea.setOnClickListener {
            viewModel.showTrainDetails(requireActivity())
        }
    }

    /**
     * Exactly one of the four sections matches any given state. States that match none, such as
     * ActiveInvisible, hide all four.
     */
    private fun updateUI(widgetState: WidgetState) {
        val isDetectedVisible = widgetState is WidgetState.DetectedVisible
        binding.trainDetectedView.root.isVisible = isDetectedVisible
        binding.newDialogView.root.isVisible = widgetState is WidgetState.New
        binding.isActiveIntroMessage.root.isVisible = widgetState is WidgetState.IsActiveIntroMessage
        binding.activeNoLocationPermission.root.isVisible = widgetState is WidgetState.ActiveNoLocationPermission

        // Leaving the detected state detaches the location observer so updates stop reaching the
        // hidden view. Nulling it makes a later return register a new one.
        if (!isDetectedVisible) {
            locationListener?.run {
                viewModel.trainDetectionLocationLiveData.removeObserver(this)
            }

            locationListener = null
        }

        if (widgetState is WidgetState.IsActiveIntroMessage) {
            // The intro text differs depending on whether the state reports Wi-Fi permission.
            if (widgetState.hasWifiPermission) {
                binding.isActiveIntroMessage.activeIntroductionWidgetText.setText(LocalizationR.string.widget_train_detection_is_active_text)
            } else {
                binding.isActiveIntroMessage.activeIntroductionWidgetText.setText(LocalizationR.string.widget_train_detection_is_active_but_wifi_off_text)
            }
        }

        // InActive hides the whole fragment view, including the saved-trip area.
        requireView().isVisible = widgetState !is WidgetState.InActive

        // Saved trips show while detection is active, whether or not a train is detected.
        binding.savedTripComposeView.isVisible = widgetState is WidgetState.ActiveInvisible || isDetectedVisible

        // Detected-view setup runs last, after section visibility has been applied.
        if (isDetectedVisible) {
            showDetectedView(widgetState as WidgetState.DetectedVisible)
        }
    }

    /**
     * Returns true for the privacy and remove items and false for any other id.
     */
    fun onContextMenuItemClicked(
        menuItemId: Int,
        activity: Activity
    ): Boolean {
        if (menuItemId == R.id.show_privacy_text) {
            viewModel.onPrivacyContextItemClicked(activity)
            return true
        } else if (menuItemId == R.id.remove) {
            viewModel.removeCardItemClicked(activity)
            return true
        }
        return false
    }

    private companion object {
        /**
         * Computed once when the companion is initialized, by applying getDp to 2.
         */
        val MAP_TRAJECTORY_LINE_WIDTH = 2.getDp()
    }
}
