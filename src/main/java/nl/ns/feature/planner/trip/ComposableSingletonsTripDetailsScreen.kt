/*
 * Renders the trip details screen as sample previews covering content, loading, error and
 * not-found states. Each state comes as a pair of parameterless composable lambdas: one calls a
 * private render function that builds the screen directly, and the other wraps the first lambda in
 * ProvideClock. Every render function passes the same fixed dummy bottom navigation state, Idle
 * refresh state, three test repository entries, selected index 0 and dummy callbacks. Only the
 * view state, and in the not-found case its message and retry flag, differs between variants. No
 * state is shared or changed, so the lambdas can be invoked in any order.
 */
package nl.ns.feature.planner.trip

import androidx.compose.runtime.Composable
import nl.ns.component.common.compose.ProvideClock
import nl.ns.component.planner.trip.dummyTripLegsInteractions
import nl.ns.feature.planner.trip.models.TEST_TRIP_UI_MODEL
import nl.ns.feature.planner.trip.models.TripDetailsViewState
import nl.ns.feature.planner.trip.ui.legacy.dummyInteraction
import nl.ns.framework.localization.content.R
import nl.ns.core.travelplanner.domain.model.TEST_TRIP

/**
 * Sample content of the trip details screen in its different states, each also wrapped in a clock provider.
 */
class ComposableSingletonsTripDetailsScreen {
    /**
     * All preview lambdas live here so callers read them as static-style members without creating
     * an instance of the outer class.
     */
    companion object {

        /**
         * Each of these fields holds a lambda that only forwards to its render function, so the
         * work happens at composition time, not when the companion is initialized.
         */
        val tripsPreview: @Composable () -> Unit = { renderTripsContent() }

        /**
         * The clock variants read their plain counterpart field when composed; by then the
         * companion is fully initialized, so the order of these declarations does not matter.
         */
        val tripsClockPreview: @Composable () -> Unit = { renderTripsWithClock() }

        val contentPreview: @Composable () -> Unit = { renderContent() }

        val clockPreview: @Composable () -> Unit = { renderContentWithClock() }

        val emptyErrorPreview: @Composable () -> Unit = { renderEmptyError() }

        val emptyErrorClockPreview: @Composable () -> Unit = { renderEmptyErrorWithClock() }

        val loadingPreview: @Composable () -> Unit = { renderLoading() }

        val loadingClockPreview: @Composable () -> Unit = { renderLoadingWithClock() }

        val errorPreview: @Composable () -> Unit = { renderError() }

        val errorClockPreview: @Composable () -> Unit = { renderErrorWithClock() }

        val notFoundPreview: @Composable () -> Unit = { renderNotFoundError() }

        val notFoundClockPreview: @Composable () -> Unit = { renderNotFoundWithClock() }

        /**
         * Builds a Content state whose selected trip is the same TEST_TRIP instance that fills all
         * three entries of the trips list.
         */
        @Composable
        private fun renderContent() {
            val trip = TEST_TRIP
            val trips = listOf(TEST_TRIP, TEST_TRIP, TEST_TRIP)

            TripDetailsScreen(
                viewState = TripDetailsViewState.Content(selectedTrip = trip, trips = trips),
                bottomNavState = dummyBottomNavState,
                refreshState = TripDetailsViewModel.RefreshState.Idle,
                repositories = listOf(TEST_TRIP_UI_MODEL, TEST_TRIP_UI_MODEL, TEST_TRIP_UI_MODEL),
                selectedIndex = 0,
                onBack = dummyInteraction,
                onClearToastMessage = dummyTripLegsInteractions,
                navBarInteraction = dummyNavBarInteraction,
            )
        }

        @Composable
        private fun renderContentWithClock() {
            // Passes the contentPreview lambda itself as content, so the clocked version draws
            // exactly what the plain content preview draws, only inside ProvideClock.
            ProvideClock(content = contentPreview)
        }

        /**
         * Uses Error() with its default arguments, which gives the same inputs as renderError
         * further down.
         */
        @Composable
        private fun renderEmptyError() {
            TripDetailsScreen(
                viewState = TripDetailsViewState.Error(),
                bottomNavState = dummyBottomNavState,
                refreshState = TripDetailsViewModel.RefreshState.Idle,
                repositories = listOf(TEST_TRIP_UI_MODEL, TEST_TRIP_UI_MODEL, TEST_TRIP_UI_MODEL),
                selectedIndex = 0,
                onBack = dummyInteraction,
                onClearToastMessage = dummyTripLegsInteractions,
                navBarInteraction = dummyNavBarInteraction,
            )
        }

        @Composable
        private fun renderEmptyErrorWithClock() {
            ProvideClock(content = emptyErrorPreview)
        }

        @Composable
        private fun renderLoading() {
            // Loading() is built with its defaults; the surrounding arguments, including the three
            // repository entries, stay the same as in the content case.
            TripDetailsScreen(
                viewState = TripDetailsViewState.Loading(),
                bottomNavState = dummyBottomNavState,
                refreshState = TripDetailsViewModel.RefreshState.Idle,
                repositories = listOf(TEST_TRIP_UI_MODEL, TEST_TRIP_UI_MODEL, TEST_TRIP_UI_MODEL),
                selectedIndex = 0,
                onBack = dummyInteraction,
                onClearToastMessage = dummyTripLegsInteractions,
                navBarInteraction = dummyNavBarInteraction,
            )
        }

        @Composable
        private fun renderLoadingWithClock() {
            ProvideClock(content = loadingPreview)
        }

        @Composable
        private fun renderError() {
            // Same default Error() state as renderEmptyError, so both previews get identical
            // arguments.
            TripDetailsScreen(
                viewState = TripDetailsViewState.Error(),
                bottomNavState = dummyBottomNavState,
                refreshState = TripDetailsViewModel.RefreshState.Idle,
                repositories = listOf(TEST_TRIP_UI_MODEL, TEST_TRIP_UI_MODEL, TEST_TRIP_UI_MODEL),
                selectedIndex = 0,
                onBack = dummyInteraction,
                onClearToastMessage = dummyTripLegsInteractions,
                navBarInteraction = dummyNavBarInteraction,
            )
        }

        @Composable
        private fun renderErrorWithClock() {
            ProvideClock(content = errorPreview)
        }

        @Composable
        private fun renderNotFoundError() {
            // This is the only variant that sets Error arguments explicitly: the not-found message
            // resource, and canRetry false, which turns the retry option off for this state.
            TripDetailsScreen(
                viewState = TripDetailsViewState.Error(
                    messageRes = R.string.trip_detail_error_not_found,
                    canRetry = false,
                ),
                bottomNavState = dummyBottomNavState,
                refreshState = TripDetailsViewModel.RefreshState.Idle,
                repositories = listOf(TEST_TRIP_UI_MODEL, TEST_TRIP_UI_MODEL, TEST_TRIP_UI_MODEL),
                selectedIndex = 0,
                onBack = dummyInteraction,
                onClearToastMessage = dummyTripLegsInteractions,
                navBarInteraction = dummyNavBarInteraction,
            )
        }

        @Composable
        private fun renderNotFoundWithClock() {
            ProvideClock(content = notFoundPreview)
        }

        /**
         * Passes exactly the same arguments as renderContent, a Content state with TEST_TRIP
         * selected among three copies of it.
         */
        @Composable
        private fun renderTripsContent() {
            val trip = TEST_TRIP
            val trips = listOf(TEST_TRIP, TEST_TRIP, TEST_TRIP)

            TripDetailsScreen(
                viewState = TripDetailsViewState.Content(selectedTrip = trip, trips = trips),
                bottomNavState = dummyBottomNavState,
                refreshState = TripDetailsViewModel.RefreshState.Idle,
                repositories = listOf(TEST_TRIP_UI_MODEL, TEST_TRIP_UI_MODEL, TEST_TRIP_UI_MODEL),
                selectedIndex = 0,
                onBack = dummyInteraction,
                onClearToastMessage = dummyTripLegsInteractions,
                navBarInteraction = dummyNavBarInteraction,
            )
        }

        @Composable
        private fun renderTripsWithClock() {
            // Wraps tripsPreview rather than contentPreview, so this clock variant follows
            // renderTripsContent if the two content versions ever diverge.
            ProvideClock(content = tripsPreview)
        }
    }
}
