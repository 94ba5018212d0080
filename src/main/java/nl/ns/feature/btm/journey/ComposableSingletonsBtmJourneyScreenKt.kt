/*
 * Holds preview composables that render BtmJourneyScreen in its content, loading and error states.
 * Each preview uses shared test data, a test interaction and an empty map state with location
 * permission granted. The clocked preview wraps the content preview in a fixed clock, so
 * time-dependent output stays the same between renders.
 */
package nl.ns.feature.btm.journey

import androidx.compose.runtime.Composable
import java.time.Clock
import nl.ns.component.common.compose.ProvideClock
import nl.ns.component.map.MapState
import nl.ns.component.permissions.LocationPermission
import nl.ns.lib.btm.domain.trip.model.TEST_BTM_TRIP
import nl.ns.lib.departures.domain.btm.TEST_BTM_DEPARTURE_TIME
import nl.ns.lib.travelplanner.domain.TEST_DEPARTURE_TIME

internal object ComposableSingletonsBtmJourneyScreenKt {
    /**
     * Renders the content state with the test trip and test departure time over an empty map.
     */
    val `contentPreviewLambda`: @Composable () -> Unit = {
        BtmJourneyScreen(
            state =
                BtmJourneyState.Content(
                    trip = TEST_BTM_TRIP,
                    time = TEST_BTM_DEPARTURE_TIME,
                    shouldRetrieveId = false,
                ),
            interact = TEST_BTM_JOURNEY_INTERACTION,
            mapState = MapState.getEmptyMapState(LocationPermission.PermissionGranted),
        )
    }

    /**
     * Pins the clock to the instant and zone of the test departure time, then reuses
     * contentPreviewLambda as its content. Any relative-time text therefore renders identically on
     * every run.
     */
    val `clockedContentPreviewLambda`: @Composable () -> Unit = {
        val departureTime = TEST_DEPARTURE_TIME
        ProvideClock(
            clock =
                Clock
                    .fixed(
                        departureTime.toInstant(),
                        departureTime.zone,
                    ),
            content = ComposableSingletonsBtmJourneyScreenKt.contentPreviewLambda,
        )
    }

    /**
     * Renders the loading state with the same interaction and empty map as the content preview.
     */
    val `loadingPreviewLambda`: @Composable () -> Unit = {
        BtmJourneyScreen(
            state = BtmJourneyState.Loading,
            interact = TEST_BTM_JOURNEY_INTERACTION,
            mapState = MapState.getEmptyMapState(LocationPermission.PermissionGranted),
        )
    }

    /**
     * Renders the error state, which the view model shows after a failed fetch or a missing link
     * or boarding stop.
     */
    val `errorPreviewLambda`: @Composable () -> Unit = {
        BtmJourneyScreen(
            state = BtmJourneyState.Error,
            interact = TEST_BTM_JOURNEY_INTERACTION,
            mapState = MapState.getEmptyMapState(LocationPermission.PermissionGranted),
        )
    }
}
