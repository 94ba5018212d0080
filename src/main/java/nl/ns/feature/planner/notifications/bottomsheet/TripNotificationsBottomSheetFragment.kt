package nl.ns.feature.planner.notifications.bottomsheet

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.setFragmentResult
import nl.ns.component.common.extensions.ActivityUtils
import nl.ns.component.common.ui.BaseBottomSheetDialogFragment
import nl.ns.component.navigation.destinations.TripNotificationsNavigationDestination
import nl.ns.component.navigation.manager.TripNotificationsNavigationManager
import nl.ns.core.travelplanner.domain.model.Trip
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Bottom sheet that edits a trip's notification options and hands the outcome back to its caller
 * as a fragment result under a fixed request key.
 */
class TripNotificationsBottomSheetFragment : BaseBottomSheetDialogFragment() {

    private val navigationManager: TripNotificationsNavigationManager by inject {
        parametersOf(requireActivity())
    }

    private val viewModel: TripNotificationsViewModel by viewModel {
        val bundle = requireArguments()
        // The typed getSerializable overload is only used above API 33
        val trip = if (Build.VERSION.SDK_INT > 33) {
            bundle.getSerializable(ARG_TRIP, Trip::class.java)
        } else {
            bundle.getSerializable(ARG_TRIP) as? Trip
        }
        parametersOf(trip)
    }

    private fun navigate(destination: TripNotificationsViewModel.Navigation) {
        when (destination) {
            is TripNotificationsViewModel.Navigation.ExtraNotificationOptions -> navigationManager.navigateTo(
                TripNotificationsNavigationDestination.Home(destination.trip),
            )

            is TripNotificationsViewModel.Navigation.NotificationChannelSettings -> {
                ActivityUtils.openAppNotificationSettings(requireActivity(), destination.channelId)
            }

            is TripNotificationsViewModel.Navigation.Close -> {
                // The result must be set before dismiss so the listener receives it under the key
                // when the sheet closes.
                setFragmentResult(
                    REQUEST_KEY_TRIP_NOTIFICATIONS,
                    bundleOf(EDIT_NOTIFICATIONS_OPTIONS_RESULT to destination.result),
                )
                dismiss()
            }

            TripNotificationsViewModel.Navigation.NotificationAppSettings -> {
                ActivityUtils.openAppNotificationSettings(requireActivity())
            }
        }
    }

    /**
     * Invoked during the initial creation of the fragment. This method is called
     * before [onCreateView] and can be used to create non-UI components.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate so it is in place before the fragment starts, and released in
        // onDestroy to pair with it.
        navigationManager.registerForExtraTripNotificationsResult(this) { result ->
            viewModel.onExtraOptionsSaved(result.value)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the view lifecycle, so it is disposed with the view rather
            // than when the window detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val state by viewModel.state.collectAsState()
                TripNotificationsBottomSheet(state = state, interaction = viewModel)
            }
            // Lets the sheet draw behind system bars. The dialog can be null, in which case the
            // window is left as is.
            dialog?.window?.let {
                WindowCompat.setDecorFitsSystemWindows(it, false)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        navigationManager.unregisterForExtraTripNotificationsResult()
    }

    /**
     * Called immediately after [.onCreateView]
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     *
     * @param view The View returned by [.onCreateView].
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model observes the view lifecycle, not the fragment's, so it follows each
        // recreation of the view.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        viewModel.navigation.observe(viewLifecycleOwner, this::navigate)
    }

    companion object {
        private const val ARG_TRIP = "arg_trip"
        private const val REQUEST_KEY_TRIP_NOTIFICATIONS = "request_key_trip_notifications"
        private const val EDIT_NOTIFICATIONS_OPTIONS_RESULT = "edit_notifications_options_result"

        /**
         * Use this instead of the constructor so the trip argument is always present for the view
         * model.
         */
        fun getInstance(trip: Trip): TripNotificationsBottomSheetFragment = TripNotificationsBottomSheetFragment().apply {
            arguments = bundleOf(ARG_TRIP to trip)
        }
    }
}
