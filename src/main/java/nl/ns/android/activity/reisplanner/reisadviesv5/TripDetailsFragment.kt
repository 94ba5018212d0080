/*
 * Hosts the Compose trip-details screen and connects it to a `TripDetailsViewModel` built from the
 * parcelable `TripDetailsNavArgs` that `newInstance` stores in the arguments. The screen reports
 * taps through the `TripDetailsContentInteraction` callbacks, and most of these are handed
 * straight to the view model. The view model answers through flows for loading, navigation and
 * calendar sharing, which the fragment collects while its view is at least STARTED and turns into
 * dialogs, activities, bottom sheets or share sheets. Trip-notification outcomes come back by two
 * routes: a fragment result from the bottom sheet, and a navigation result that is registered in
 * `onCreate` and unregistered in `onDestroy`. A sticky EventBus registration between `onResume`
 * and `onPause` delivers travel assistance booking selections.
 */
package nl.ns.android.activity.reisplanner.reisadviesv5

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import de.greenrobot.event.EventBus
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import nl.ns.android.activity.storingen.OpenDisruption
import nl.ns.android.activity.travelassistance.createbooking.BookTravelAssistanceActivity
import nl.ns.android.activity.travelassistance.detail.TravelAssistanceBookingDetailActivity
import nl.ns.android.activity.travelassistance.detail.TravelAssistanceBookingSelectedEvent
import nl.ns.android.activity.vertrektijden.v5.StationDetailsActivity
import nl.ns.android.activity.vertrektijden.v5.station.PlaceFilterType
import nl.ns.android.featuretoggle.RuntimeBehavior
import nl.ns.feature.planner.home.TravelPlannerActivity
import nl.ns.android.util.Preferences
import nl.ns.component.browser.openBrowser
import nl.ns.component.common.helper.ActivityTransitionHelper
import nl.ns.component.feedback.Feedback
import nl.ns.component.feedback.R
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.PlannerDestination
import nl.ns.component.navigation.results.NavigationResult.ExtraTripNotificationOptionsSaved
import nl.ns.component.sharing.shareCalendarEvent
import nl.ns.component.sharing.shareText
import nl.ns.core.travelplanner.domain.model.Message
import nl.ns.core.travelplanner.domain.model.MessageType
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.core.travelplanner.domain.model.getRitnummersFromTrip
import nl.ns.core.travelplanner.domain.model.getTimestampsFromTrip
import nl.ns.core.travelplanner.domain.model.getUicCodesFromTrip
import nl.ns.feature.inappreview.InAppReview
import nl.ns.feature.planner.notifications.bottomsheet.TripNotificationsBottomSheetFragment
import nl.ns.feature.planner.notifications.bottomsheet.TripNotificationsBottomSheetFragment.BottomSheetResult
import nl.ns.feature.planner.trip.TripDetailsNavArgs
import nl.ns.feature.planner.trip.TripDetailsScreen
import nl.ns.feature.planner.trip.TripDetailsViewModel
import nl.ns.feature.planner.trip.TripDetailsViewModel.Navigation
import nl.ns.feature.planner.trip.models.TravelAssistanceHelpBannerType
import nl.ns.feature.planner.trip.models.TripDetailsViewState
import nl.ns.feature.planner.trip.pager.TripDetailsContentInteraction
import nl.ns.framework.localization.content.R as FrameworkContentR
import nl.ns.framework.localization.content.resolve
import nl.ns.lib.autosuggest.Identifier
import nl.ns.lib.disruption.domain.model.DisruptionType
import nl.ns.lib.featuretoggle.domain.FeatureFlag
import nl.ns.lib.inappreview.domain.model.InAppReviewScenario
import nl.ns.lib.inappreview.domain.usecase.ShouldPromptInAppReview
import nl.ns.lib.locations.Station
import nl.ns.lib.travelassistance.settings.TravelAssistanceEnabled
import nl.ns.nessie.theme.NesTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.android.ext.android.inject
import org.koin.compose.KoinContext
import org.koin.core.parameter.parametersOf

class TripDetailsFragment : Fragment(), TripDetailsContentInteraction {

    /**
     * Injected lazily with the hosting activity as a parameter, so its first use must come after
     * the fragment is attached; the registration in onCreate is that first use.
     */
    private val navigationManager: NavigationManager by inject { parametersOf(requireActivity()) }

    private val shouldPromptInAppReview: ShouldPromptInAppReview by inject()

    private val travelAssistanceEnabled: TravelAssistanceEnabled by inject()

    private val feedback: Feedback by inject()

    private val inAppReview: InAppReview by inject()

    /**
     * Resolved lazily by Koin with the navigation arguments, so touching it before the arguments
     * bundle is set fails inside requireTripDetailsArguments.
     */
    private val viewModel: TripDetailsViewModel by viewModel { parametersOf(requireTripDetailsArguments()) }

    /**
     * The notifications sheet currently shown, kept so that saving extra options can dismiss it;
     * onViewCreated finds it again by tag after the fragment is recreated.
     */
    private var tripNotificationsBottomSheetFragment: BottomSheetDialogFragment? = null

    /**
     * Reads the trip details arguments stored by [newInstance].
     */
    private fun requireTripDetailsArguments(): TripDetailsNavArgs {
        // requireArguments throws IllegalStateException when no bundle was set, while a bundle
        // that lacks the key or holds another type yields null and therefore the
        // IllegalArgumentException below.
        val arguments = requireArguments()
        return BundleCompat.getParcelable(arguments, ARG_TRIP_DETAILS, TripDetailsNavArgs::class.java)
            ?: throw IllegalArgumentException("Missing required argument")
    }

    /**
     * The indeterminate loading dialog that is showing, or null when none is.
     */
    var progressDialog: ProgressDialog? = null

    private fun observeLoading() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again on return, so
            // the loading, navigation and calendar collectors react only while the screen is
            // visible.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // When the value is true and no dialog is visible, a non-cancelable-by-flag
                // indeterminate dialog is created; in every other case the current dialog, if any,
                // is cancelled and the reference cleared.
                viewModel.loadingFlow.collectLatest { isLoading ->
                    if (isLoading && progressDialog?.isShowing != true) {
                        progressDialog = ProgressDialog.show(requireContext(), null, requireContext().getString(FrameworkContentR.string.global_loading), true)
                    } else {
                        progressDialog?.cancel()
                        progressDialog = null
                    }
                }
            }
        }
    }

    private fun observeNavigationEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emitted Navigation value is dispatched to navigate on the main thread of
                // the view's lifecycle scope.
                viewModel.navigation.collect(::navigate)
            }
        }
    }

    private fun navigate(navigation: TripDetailsViewModel.Navigation) {
        when (navigation) {
            is Navigation.Browser -> openUrl(navigation.url.resolve(requireContext()))

            is Navigation.ExtraTripNotificationOptions -> {
                navigationManager.navigateTo(
                    PlannerDestination.ExtraTripNotificationOptions(navigation.trip),
                )
            }

            is Navigation.SaveTripNotifications -> {
                // getInstance may return null, which is why the show call is null-safe; the
                // reference is stored before showing so the navigation result in onCreate can
                // dismiss it.
                val bottomSheetFragment = TripNotificationsBottomSheetFragment.getInstance(navigation.trip)
                tripNotificationsBottomSheetFragment = bottomSheetFragment
                // The tag must match the one onViewCreated searches for, or the sheet cannot be
                // found again after recreation.
                bottomSheetFragment?.show(parentFragmentManager, "TripNotificationsBottomSheetFragment")
            }

            is Navigation.ShareTrip -> shareText(requireContext(), navigation.content)
        }
    }

    private fun observeCalendarShare() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null value means no calendar event is pending.
                viewModel.calendarShareFlow.collectLatest { calendarEvent ->
                    calendarEvent?.let {
                        shareCalendarEvent(requireContext(), calendarEvent)
                        // Clearing after sharing keeps a restarted collector from sharing the same
                        // event a second time.
                        viewModel.clearCalendarShare()
                    }
                }
            }
        }
    }

    private fun showInAppReviewAfterSuccessfulTicketSaleWhenApplicable() {
        val inAppReviewScenario = InAppReviewScenario.SUCCESSFUL_TICKET_SALE
        // Both the use case for this scenario and the runtime feature flag must agree; since this
        // runs from onResume, the check repeats on every resume.
        if (shouldPromptInAppReview(inAppReviewScenario) &&
            RuntimeBehavior.isFeatureEnabled(FeatureFlag.SingleValue.InAppReviewAfterSuccesfulTicketSale)
        ) {
            inAppReview.launch(requireActivity(), inAppReviewScenario)
        }
    }

    private fun openUrl(url: String) {
        openBrowser(url)
    }
    private fun setupTripNotificationsResultMessage() {
        // Registered on the parent manager because the bottom sheet is shown there, and tied to
        // the view lifecycle so the listener is dropped with the view.
        parentFragmentManager.setFragmentResultListener(
            "request_key_trip_notifications",
            viewLifecycleOwner,
        ) { _, result ->

            val bottomSheetResult = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                // The typed getSerializable is used only above API 33; API 33 itself and older
                // take the deprecated untyped path below.
                result.getSerializable(
                    "result_key_bottom_sheet_result",
                    TripNotificationsBottomSheetFragment.BottomSheetResult::class.java,
                )
            } else {
                // The safe cast turns a missing or foreign value into null, which falls to the
                // empty else branch.
                @Suppress("DEPRECATION")
                result.getSerializable(
                    "result_key_bottom_sheet_result",
                ) as? TripNotificationsBottomSheetFragment.BottomSheetResult
            }
            // Both recognised results are handed to the view model, which decides what to show or
            // open next.
            when (bottomSheetResult) {
                is BottomSheetResult.OpenExtraOptions -> {
                    viewModel.openExtraTripNotificationOptions(bottomSheetResult.trip)
                }

                is BottomSheetResult.DisplayMessage -> {
                    viewModel.onTripNotificationsResult(bottomSheetResult.messageResId)
                }

                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This registration lives for the fragment rather than its view, so it still receives the
        // result while the view is being recreated.
        navigationManager.registerForNavigationResult(ExtraTripNotificationOptionsSaved::class) {
            tripNotificationsBottomSheetFragment?.dismiss()
            // A message is shown only when the result carries a resource id; the sheet is
            // dismissed either way.
            it.messageResId?.let { messageResId -> viewModel.onTripNotificationsResult(messageResId) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition together with the fragment's view lifecycle rather than when
        // the view is detached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            NesTheme {
                KoinContext {
                    // Each state flow is collected only while the view lifecycle is at least
                    // STARTED, so recomposition pauses in the background.
                    val state by viewModel.state.collectAsStateWithLifecycle()
                    val refreshState by viewModel.refreshState.collectAsStateWithLifecycle()
                    val tripUiModels by viewModel.tripUiModels.collectAsStateWithLifecycle()

                    TripDetailsScreen(
                        state = state,
                        refreshState = refreshState,
                        tripUiModels = tripUiModels,
                        selectedViewPagerPosition = viewModel.selectedViewPagerPosition,
                        onRefresh = viewModel::onRefresh,
                        onBackClicked = { activity?.onNavigateUp() },
                        contentInteraction = this@TripDetailsFragment,
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so the callback never outlives the fragment.
        navigationManager.unregisterForNavigationResult(ExtraTripNotificationOptionsSaved::class)
    }

    override fun onActionClickSave(trip: Trip) {
        viewModel.onToggleKeepTripClicked(trip)
    }

    override fun onActionClickNotifications(trip: Trip) {
        viewModel.onTripNotificationsClicked(trip)
    }

    override fun onClickTravelAssistanceBanner(bannerType: TravelAssistanceHelpBannerType) {
        when (bannerType) {
            TravelAssistanceHelpBannerType.INFO -> {
                // The info banner opens a localized URL taken from string resources.
                val travelAssistanceUrl = requireContext().getString(FrameworkContentR.string.travel_planner_trip_detail_travel_assistance_url)
                openBrowser(travelAssistanceUrl)
            }

            TravelAssistanceHelpBannerType.REPLAN_WITH_TRAVEL_ASSISTANCE -> {
                // Enable the Travel Assistance setting before replanning
                lifecycleScope.launch {
                    travelAssistanceEnabled.setEnabled(true)
                }

                // Reset the accessible travel trip option
                Preferences.setTripOptionToegankelijkeReizen(false)

                val intent = Intent(context, TravelPlannerActivity::class.java).apply {
                    // CLEAR_TOP reuses an existing planner instance in the task and finishes every
                    // activity above it.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                requireContext().startActivity(intent)
            }
        }
    }

    override fun onActionClickCalendar(trip: Trip) {
        viewModel.onCalendarActionClick(trip)
    }

    override fun onActionClickShare(trip: Trip) {
        viewModel.onShareActionClick(trip)
    }

    override fun onClickNotificationsFeatureTip() {
        viewModel.onClickNotificationsFeatureTip()
    }

    override fun onClickRentalBikes(station: Station) {
        viewModel.trackOnRentalBikesClicked()
        // With showOvFiets true the filter argument is ignored and the station map opens filtered
        // on bike rental instead.
        navigateToStationInfo(PlaceFilterType.SERVICES, station, true)
    }

    override fun onClickFacilities(station: Station) {
        viewModel.trackOnFacilitiesClicked()
        navigateToStationInfo(PlaceFilterType.SERVICES, station, false)
    }

    override fun onClickRetail(station: Station) {
        viewModel.trackOnRetailClicked()
        navigateToStationInfo(PlaceFilterType.SHOPS, station, false)
    }

    override fun onNsInternationalButtonClickListener(trip: Trip) {
        viewModel.onNsInternationalButtonClicked(trip)
    }

    override fun onClickBookTravelAssistanceButton() {
        (viewModel.state.value as? TripDetailsViewState.Content)
            ?.selectedTrip
            ?.let { trip ->
                viewModel.trackOnBookTravelAssistanceButtonClicked()
                startActivity(BookTravelAssistanceActivity.getIntent(requireContext(), trip))
            }
    }

    override fun onMessageToastDismissed() {
        viewModel.onMessageToastDismissed()
    }

    private fun navigateToStationInfo(filter: PlaceFilterType, station: Station, showOvFiets: Boolean) {
        val intent =
            if (showOvFiets) {
                StationDetailsActivity.createStationMapIntent(requireContext(), station, Identifier.OV_FIETS)
            } else {
                StationDetailsActivity.createStationServicesIntent(requireContext(), station, filter)
            }

        // The fragment's context is cast to Activity to build scene-transition options that leave
        // the toolbar and status bar out of the animation.
        val options = ActivityTransitionHelper.createSceneTransitionAnimationAndExcludeToolAndStatusBar(context as Activity)
        requireContext().startActivity(intent, options.toBundle())
    }

    override fun onPrimaryMessageBannerClick(message: Message) {
        // Only maintenance and disruption messages map to a disruption type; every other message
        // type makes the banner click do nothing.
        val disruptionType = when (message.type) {
            MessageType.MAINTENANCE -> DisruptionType.MAINTENANCE
            MessageType.DISRUPTION -> DisruptionType.DISRUPTION
            else -> null
        }
        // For a maintenance or disruption message without an externalId, requireNotNull throws
        // IllegalArgumentException instead of opening a detail screen.
        disruptionType?.let { type ->
            requireNotNull(message.externalId) { "Missing required externalId" }.also { id ->
                OpenDisruption.detailActivity(
                    context = requireContext(),
                    disruptionType = type,
                    id = id,
                )
            }
        }
    }

    override fun onClickEnHoeIsJeReisCard(trip: Trip) {
        // The destination receives three lists derived from the same trip, giving UIC codes, ride
        // numbers and planned departure times.
        navigationManager.navigateTo(
            PlannerDestination.Ehijr(
                uicCodes = getUicCodesFromTrip(trip),
                ritnummers = getRitnummersFromTrip(trip),
                plannedDepartureTimes = getTimestampsFromTrip(trip),
            ),
        )
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here pairs with the registration in onResume, so onEvent is delivered only
        // while the fragment is resumed.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Sticky registration also delivers the last sticky event posted before the fragment
        // resumed.
        EventBus.getDefault().registerSticky(this)

        showInAppReviewAfterSuccessfulTicketSaleWhenApplicable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model observes the view lifecycle, so it is re-added for each new view
        // instance.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        setupTripNotificationsResultMessage()

        // After recreation the FragmentManager restores the sheet, and looking it up again lets
        // the saved-options result still dismiss it.
        tripNotificationsBottomSheetFragment =
            parentFragmentManager.findFragmentByTag("TripNotificationsBottomSheetFragment") as? BottomSheetDialogFragment

        // Reports the trip-details-shown survey event each time a view is created.
        feedback.sendEvent(parentFragmentManager, getString(R.string.survey_trip_details_shown))

        // These collectors are started once per view, and each is scoped to the view lifecycle so
        // none leaks into a later view.
        observeLoading()
        observeNavigationEvents()
        observeCalendarShare()
    }

    /**
     * Invoked by EventBus for TravelAssistanceBookingSelectedEvent while the fragment is
     * registered, and opens the detail screen for the selected booking id.
     */
    fun onEvent(event: TravelAssistanceBookingSelectedEvent) {
        TravelAssistanceBookingDetailActivity.navigateTo(requireContext(), event.bookingId)
    }

    companion object {
        /**
         * Bundle key shared by newInstance and requireTripDetailsArguments; changing one without
         * the other breaks argument lookup.
         */
        private const val ARG_TRIP_DETAILS = "trip-details-arguments"

        /**
         * Creating the fragment this way is what supplies the arguments that the view model lookup
         * requires.
         */
        fun newInstance(navigationArgs: TripDetailsNavArgs) = TripDetailsFragment().apply {
            arguments = bundleOf(ARG_TRIP_DETAILS to navigationArgs)
        }
    }
}
