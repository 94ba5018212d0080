/*
 * Shows the details of one planned trip as a Compose screen inside a Fragment, built from
 * TripDetailsNavArgs stored in the fragment's arguments. The arguments reach TripDetailsViewModel
 * through Koin, and each navigation manager is resolved lazily against the host activity.
 * onCreateView starts handling trip-leg actions and returns a ComposeView that renders
 * TripDetailsScreen in NesTheme from the view models' flows. onViewCreated then selects the
 * Planner tab, attaches the view model to the view lifecycle, and registers a fragment result
 * listener and four observers bound to STARTED. onEvent turns view-model events into navigation,
 * text sharing or survey intercepts.
 */
package nl.ns.feature.planner.trip

import android.app.ProgressDialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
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
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.bottomnavigation.Tab
import nl.ns.component.common.compose.MessageToast
import nl.ns.component.navigation.DeeplinkNavigationManager
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.arguments.TripDetailsNavArgs
import nl.ns.component.navigation.destinations.BuyTicketsDestination
import nl.ns.component.navigation.destinations.GlobalDestination
import nl.ns.component.navigation.destinations.WelneTiaDestination
import nl.ns.component.navigation.destinations.TravelAssistanceDestination
import nl.ns.component.navigation.destinations.TravelPlannerDestination
import nl.ns.component.navigation.destinations.TripNotificationsNavigationDestination
import nl.ns.component.navigation.manager.BuyTicketsNavigationManager
import nl.ns.component.navigation.manager.WelneTiaNavigationManager
import nl.ns.component.navigation.manager.TrainDetailsNavigationManager
import nl.ns.component.navigation.manager.TravelAssistanceNavigationManager
import nl.ns.component.navigation.manager.TravelPlannerNavigationManager
import nl.ns.component.navigation.manager.TripDetailsNavigationManager
import nl.ns.component.navigation.manager.TripNotificationsNavigationManager
import nl.ns.component.navigation.results.EditNotificationOptionsResult
import nl.ns.component.planner.trip.rows.TripLegsViewModel
import nl.ns.component.sharing.shareText
import nl.ns.feature.planner.trip.models.TripDetailsViewState
import nl.ns.framework.feedback.QualtricsFeedbackManager
import nl.ns.framework.feedback.QualtricsIntercept
import nl.ns.framework.localization.content.resolve
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TripDetailsFragment : Fragment() {
    internal var progressDialog: ProgressDialog? = null

    /**
     * Created on first access, which happens in onViewCreated, so navArgs() runs then and needs
     * the arguments set by newInstance. Koin passes the parameters only when it creates the view
     * model, so later accesses reuse the stored instance.
     */
    internal val tripDetailsViewModel: TripDetailsViewModel by viewModel { parametersOf(navArgs()) }
    internal val tripLegsViewModel: TripLegsViewModel by viewModel()

    /**
     * Each manager is resolved on first use, and requireActivity() runs at that point, so touching
     * one before the fragment is attached throws IllegalStateException.
     */
    private val bottomNavigationManager: BottomNavigationManager by inject { parametersOf(requireActivity()) }
    internal val navigationManager: NavigationManager by inject { parametersOf(requireActivity()) }
    internal val buyTicketsNavigationManager: BuyTicketsNavigationManager by inject { parametersOf(requireActivity()) }
    internal val welneTiaNavigationManager: WelneTiaNavigationManager by inject { parametersOf(requireActivity()) }
    internal val trainDetailsNavigationManager: TrainDetailsNavigationManager by inject { parametersOf(requireActivity()) }
    internal val travelPlannerNavigationManager: TravelPlannerNavigationManager by inject { parametersOf(requireActivity()) }
    internal val tripDetailsNavigationManager: TripDetailsNavigationManager by inject { parametersOf(requireActivity()) }
    internal val qualtricsFeedbackManager: QualtricsFeedbackManager by inject { parametersOf(requireActivity()) }
    internal val deeplinkNavigationManager: DeeplinkNavigationManager by inject { parametersOf(requireActivity()) }
    private val travelAssistanceNavigationManager: TravelAssistanceNavigationManager by inject { parametersOf(requireActivity()) }
    private val tripNotificationsNavigationManager: TripNotificationsNavigationManager by inject { parametersOf(requireActivity()) }

    private fun startViewStateCollection() {
        // A fresh observer is built for this fragment and invoked with the repeatOnLifecycle scope
        // each time the view reaches STARTED; that scope is cancelled when the view falls below
        // STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                LoadingStateObserver(this@TripDetailsFragment)(this)
            }
        }
    }

    /**
     * Calendar shares are only handed to the system while the view is STARTED; emissions while
     * stopped are not collected here.
     */
    private fun startNotificationsCollection() {
        // Follows the same pattern as startViewStateCollection, using a different observer.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                CalendarShareObserver(this@TripDetailsFragment)(this)
            }
        }
    }

    /**
     * Navigation requested by the trip legs is only handled while the view is STARTED.
     */
    private fun startRefreshCollection() {
        // The observer invoked here is NavigationDestinationObserver, and it is restarted on every
        // return to STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                NavigationDestinationObserver(this@TripDetailsFragment)(this)
            }
        }
    }

    private fun startNavigationCollection() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                TripEventObserver(this@TripDetailsFragment)(this)
            }
        }
    }

    /**
     * BundleCompat picks the right getter for the API level. Its result is null when the key is
     * absent or holds another type, and that null becomes an IllegalArgumentException.
     */
    private fun navArgs(): TripDetailsNavArgs = BundleCompat.getParcelable(
        requireArguments(),
        ARG_TRIP_DETAILS,
        TripDetailsNavArgs::class.java
    )
        ?: throw IllegalArgumentException("Missing required argument")

    private fun registerFragmentResultListener() {
        // Because the listener is bound to viewLifecycleOwner, results are delivered only while
        // the view is at least STARTED, and a new listener is registered for each view. The
        // request key must match the one used by the sender.
        parentFragmentManager.setFragmentResultListener(
            "request_key_trip_notifications",
            viewLifecycleOwner
        ) { _: String, result: Bundle ->
            tripDetailsViewModel.onEditNotificationOptionsResult(
                // The typed getter is only used above API 33
                if (Build.VERSION.SDK_INT > 33) {
                    result.getSerializable(
                        "edit_notifications_options_result",
                        EditNotificationOptionsResult::class.java,
                    )
                } else {
                    // The cast yields null when the key is missing or holds another type, and that
                    // null is passed on to the view model.
                    @Suppress("DEPRECATION")
                    result.getSerializable("edit_notifications_options_result")
                        as? EditNotificationOptionsResult
                }
            )
        }
    }

    /**
     * Wraps the screen in NesTheme so the theme is applied to everything it renders.
     */
    @Composable
    private fun TripDetailsFragment.renderThemedContent() = NesTheme {
        renderTripDetailsScreen()
    }

    @Composable
    private fun TripDetailsFragment.renderTripDetailsScreen() {
        // Each of these collects only while the lifecycle is at least STARTED, and a new value
        // triggers recomposition.
        val viewState by tripDetailsViewModel.state.collectAsStateWithLifecycle()
        val tripUiModels by tripDetailsViewModel.tripUiModels.collectAsStateWithLifecycle()
        val refreshState by tripDetailsViewModel.refreshState.collectAsStateWithLifecycle()
        val bottomNavigationBarState by bottomNavigationManager.observeBottomNavigationBarState()
        // selectedViewPagerPosition is read on each recomposition rather than observed.
        // onNavigateUp does nothing once the fragment is detached, because activity is then null.
        TripDetailsScreen(
            viewState = viewState,
            bottomNavigationBarState = bottomNavigationBarState,
            refreshState = refreshState,
            tripUiModels = tripUiModels,
            selectedViewPagerPosition = tripDetailsViewModel.getSelectedViewPagerPosition(),
            onNavigateUp = { activity?.onNavigateUp() },
            tripDetailsViewModel = tripDetailsViewModel,
            tripLegsViewModel = tripLegsViewModel,
            bottomNavigationManager = bottomNavigationManager
        )
    }

    /**
     * Each event is handled once, on the caller's thread. Browse and ShareTrip call
     * requireContext(), so they throw if they arrive while the fragment is detached.
     */
    internal fun onEvent(event: TripDetailsViewModel.Event) {
        when (event) {
            is TripDetailsViewModel.Event.Browse -> navigationManager.navigateTo(
                GlobalDestination.Browser(event.url.resolve(requireContext()))
            )

            is TripDetailsViewModel.Event.Navigate -> {
                // Branches are tested in order and the first type match wins. Destinations that
                // match none of them fall back to the general navigationManager.
                when (event.destination) {
                    is WelneTiaDestination.HomeWithSelectedLocation -> welneTiaNavigationManager.navigateTo(event.destination)
                    is WelneTiaDestination.HomeWithLocation -> welneTiaNavigationManager.navigateTo(event.destination)
                    is TravelAssistanceDestination -> travelAssistanceNavigationManager.navigateTo(event.destination)
                    is TripNotificationsNavigationDestination -> tripNotificationsNavigationManager.navigateTo(event.destination)
                    is TravelPlannerDestination -> travelPlannerNavigationManager.navigateTo(event.destination)
                    else -> navigationManager.navigateTo(event.destination)
                }
            }

            is TripDetailsViewModel.Event.NavigateToBuyTicketsDestination ->
                buyTicketsNavigationManager.navigateTo(BuyTicketsDestination.ConfigureTripOrderDestination(event.ctxRecon.value))

            is TripDetailsViewModel.Event.ShareTrip -> requireContext().shareText(event.content)
            is TripDetailsViewModel.Event.ShowDesignSurvey -> {
                // This uses the fragment's own scope rather than the view's, so the intercept
                // survives a view recreation but is cancelled when the fragment is destroyed.
                lifecycleScope.launch {
                    qualtricsFeedbackManager.triggerIntercept(QualtricsIntercept.NEW_TRAVEL_PLANNER.id, emptyArray())
                }
            }

            is TripDetailsViewModel.Event.ShowCustomerEffortScoreSurvey -> {
                lifecycleScope.launch {
                    // Unlike the design survey, which sends an empty array, this intercept
                    // receives the two event flags in a fixed order.
                    qualtricsFeedbackManager.triggerIntercept(
                        QualtricsIntercept.JOURNEY_CES_TRAVEL_PLANNER.id,
                        arrayOf(event.plannedWithNsra, event.redesign),
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This collection is not tied to repeatOnLifecycle, so it runs while the view is stopped
        // and ends only when the view is destroyed. collectLatest cancels an unfinished handler
        // call when a newer destination arrives, and one handler instance serves every emission.
        viewLifecycleOwner.lifecycleScope.launch {
            tripLegsViewModel.actionDestination.collectLatest(ReplacementActionHandler(this@TripDetailsFragment)::invoke)
        }
        return ComposeView(requireContext()).apply {
            // Disposing the composition with the view's lifecycle, rather than on detach, keeps it
            // alive across temporary detaches and releases it when the view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { renderThemedContent() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The Planner tab is reselected each time a view is created, including after returning
        // from the back stack.
        bottomNavigationManager.setSelectedTab(Tab.Planner)
        // This is the first access to tripDetailsViewModel, so the view model may be created here.
        // Registering it with the view lifecycle lets it receive that lifecycle's events.
        viewLifecycleOwner.lifecycle.addObserver(tripDetailsViewModel)
        registerFragmentResultListener()
        // Each call launches its own coroutine, so the order of these calls does not sequence the
        // collections.
        startNotificationsCollection()
        startNavigationCollection()
        startRefreshCollection()
        startViewStateCollection()
    }

    companion object {
        /**
         * This key is shared by newInstance, which writes the arguments, and navArgs, which reads
         * them; changing it on only one side makes navArgs throw.
         */
        const val ARG_TRIP_DETAILS = "trip-details-arguments"

        /**
         * This is the intended way to create the fragment, because it stores the args under
         * ARG_TRIP_DETAILS where navArgs reads them back as a Parcelable.
         */
        fun newInstance(
            navigationArgs: TripDetailsNavArgs
        ): TripDetailsFragment = TripDetailsFragment().apply {
            arguments = bundleOf(
                ARG_TRIP_DETAILS to navigationArgs
            )
        }
    }
}
