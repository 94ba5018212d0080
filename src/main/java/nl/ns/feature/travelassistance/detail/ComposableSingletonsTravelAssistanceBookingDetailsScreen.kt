/*
 * Renders the booking details screen in fixed preview states. Each private preview function calls
 * TravelAssistanceBookingDetailsScreen with a hard-coded State, an optional event,
 * dummyInteraction and no-op click lambdas. Each of these functions is held in a stored composable
 * lambda that is built once and then reused. Six of the seven scenarios also get a second lambda
 * whose function places the first lambda inside ProvideClock, so the same screen can be previewed
 * with a clock provided around it. The Success previews share the test booking and accessible-trip
 * fixtures and change one field at a time.
 */
package nl.ns.feature.travelassistance.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import nl.ns.component.common.compose.ProvideClock
import nl.ns.feature.travelassistance.detail.TravelAssistanceBookingDetailOrigin.BOOKING_OVERVIEW
import nl.ns.feature.travelassistance.detail.TravelAssistanceBookingDetailViewModel.Event.CancellationNotAllowed
import nl.ns.feature.travelassistance.detail.TravelAssistanceBookingDetailViewModel.State
import nl.ns.lib.travelassistance.booking.model.TEST_TRAVEL_ASSISTANCE_BOOKING_DETAILS
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_ACCESSIBLE

// Singleton composable lambdas used as preview content for the booking details screen.
object `ComposableSingletons$TravelAssistanceBookingDetailsScreenKt` {
    /**
     * This row-scoped lambda has an empty body, so invoking it emits nothing and ignores its
     * RowScope receiver.
     */
    internal val `lambda$625410450`: @Composable RowScope.() -> Unit =
        composableLambdaInstance(625410450, false,
            @Composable { _: RowScope ->

            }) as @Composable RowScope.() -> Unit

    /**
     * Plain lambdas call their preview function directly, while the clock lambdas reach the same
     * screen one level deeper. For example, lambda$1174781832 calls previewClockCancellable, which
     * calls ProvideClock(lambda$-2449917), which calls previewCancellable.
     */
    internal val `lambda$-2449917`: @Composable () -> Unit =
        composableLambdaInstance(-2449917, false,
            @Composable {
                previewCancellable()
            }) as @Composable () -> Unit

    internal val `lambda$1174781832`: @Composable () -> Unit =
        composableLambdaInstance(1174781832, false,
            @Composable {
                previewClockCancellable()
            }) as @Composable () -> Unit

    internal val `lambda$28010701`: @Composable () -> Unit =
        composableLambdaInstance(28010701, false,
            @Composable {
                previewOverview()
            }) as @Composable () -> Unit

    internal val `lambda$559713704`: @Composable () -> Unit =
        composableLambdaInstance(559713704, false,
            @Composable {
                previewClockOverview()
            }) as @Composable () -> Unit

    internal val `lambda$1089915751`: @Composable () -> Unit =
        composableLambdaInstance(1089915751, false,
            @Composable {
                previewBookingConfirmation()
            }) as @Composable () -> Unit

    internal val `lambda$392839660`: @Composable () -> Unit =
        composableLambdaInstance(392839660, false,
            @Composable {
                previewClockBookingConfirmation()
            }) as @Composable () -> Unit

    internal val `lambda$1443989809`: @Composable () -> Unit =
        composableLambdaInstance(1443989809, false,
            @Composable {
                previewCancellationNotAllowed()
            }) as @Composable () -> Unit

    internal val `lambda$-1427528948`: @Composable () -> Unit =
        composableLambdaInstance(-1427528948, false,
            @Composable {
                previewClockCancellationNotAllowed()
            }) as @Composable () -> Unit

    /**
     * The no-trip scenario has no ProvideClock counterpart in this object, so this lambda is its
     * only entry point.
     */
    internal val `lambda$-1423526246`: @Composable () -> Unit =
        composableLambdaInstance(-1423526246, false,
            @Composable {
                previewNoTrip()
            }) as @Composable () -> Unit

    internal val `lambda$253171588`: @Composable () -> Unit =
        composableLambdaInstance(253171588, false,
            @Composable {
                previewLoading()
            }) as @Composable () -> Unit

    internal val `lambda$-560960695`: @Composable () -> Unit =
        composableLambdaInstance(-560960695, false,
            @Composable {
                previewClockLoading()
            }) as @Composable () -> Unit

    internal val `lambda$-1632607472`: @Composable () -> Unit =
        composableLambdaInstance(-1632607472, false,
            @Composable {
                previewError()
            }) as @Composable () -> Unit

    internal val `lambda$-846863339`: @Composable () -> Unit =
        composableLambdaInstance(-846863339, false,
            @Composable {
                previewClockError()
            }) as @Composable () -> Unit

    @Composable
    private fun previewCancellable() {
        // This is the same as previewOverview except that isCancellable is true. The primary and
        // overflow click lambdas do nothing, so they have no effect in the preview.
        TravelAssistanceBookingDetailsScreen(
            state = State.Success(
                booking = TEST_TRAVEL_ASSISTANCE_BOOKING_DETAILS,
                origin = BOOKING_OVERVIEW,
                isCancellable = true,
                trip = TEST_TRIP_ACCESSIBLE
            ),
            event = null,
            interaction = dummyInteraction,
            onPrimaryClick = {},
            onOverflowItemClick = {}
        )
    }

    @Composable
    private fun previewClockCancellable() {
        // The plain lambda is passed in as content, so ProvideClock is composed first and the
        // screen is composed inside it.
        ProvideClock(
            content = `lambda$-2449917`
        )
    }

    @Composable
    private fun previewOverview() {
        // This is the baseline Success state: BOOKING_OVERVIEW origin, not cancellable, the
        // accessible trip and a null event. Cancellable, BookingConfirmation,
        // CancellationNotAllowed and NoTrip each differ from it in exactly one argument:
        // isCancellable, origin, event and trip.
        TravelAssistanceBookingDetailsScreen(
            state = State.Success(
                booking = TEST_TRAVEL_ASSISTANCE_BOOKING_DETAILS,
                origin = BOOKING_OVERVIEW,
                isCancellable = false,
                trip = TEST_TRIP_ACCESSIBLE
            ),
            event = null,
            interaction = dummyInteraction,
            onPrimaryClick = {},
            onOverflowItemClick = {}
        )
    }

    @Composable
    private fun previewClockOverview() {
        // This wraps the baseline overview lambda, lambda$28010701, rather than calling
        // previewOverview directly.
        ProvideClock(
            content = `lambda$28010701`
        )
    }

    @Composable
    private fun previewBookingConfirmation() {
        // Only the origin differs from previewOverview. Here it is BOOKING_CONFIRMATION instead of
        // BOOKING_OVERVIEW.
        TravelAssistanceBookingDetailsScreen(
            state = State.Success(
                booking = TEST_TRAVEL_ASSISTANCE_BOOKING_DETAILS,
                origin = TravelAssistanceBookingDetailOrigin.BOOKING_CONFIRMATION,
                isCancellable = false,
                trip = TEST_TRIP_ACCESSIBLE
            ),
            event = null,
            interaction = dummyInteraction,
            onPrimaryClick = {},
            onOverflowItemClick = {}
        )
    }

    @Composable
    private fun previewClockBookingConfirmation() {
        ProvideClock(
            content = `lambda$1089915751`
        )
    }

    @Composable
    private fun previewCancellationNotAllowed() {
        // The state equals the one in previewOverview. Passing CancellationNotAllowed as the event
        // makes this the only preview here with a non-null event.
        TravelAssistanceBookingDetailsScreen(
            state = State.Success(
                booking = TEST_TRAVEL_ASSISTANCE_BOOKING_DETAILS,
                origin = BOOKING_OVERVIEW,
                isCancellable = false,
                trip = TEST_TRIP_ACCESSIBLE
            ),
            event = CancellationNotAllowed,
            interaction = dummyInteraction,
            onPrimaryClick = {},
            onOverflowItemClick = {}
        )
    }

    @Composable
    private fun previewClockCancellationNotAllowed() {
        // This wraps lambda$1443989809, so the event-carrying screen is shown under ProvideClock
        // as well.
        ProvideClock(
            content = `lambda$1443989809`
        )
    }

    @Composable
    private fun previewNoTrip() {
        // Setting trip to null makes this the only Success preview without a trip, while the
        // booking, origin and isCancellable stay at the baseline values.
        TravelAssistanceBookingDetailsScreen(
            state = State.Success(
                booking = TEST_TRAVEL_ASSISTANCE_BOOKING_DETAILS,
                origin = BOOKING_OVERVIEW,
                isCancellable = false,
                trip = null
            ),
            event = null,
            interaction = dummyInteraction,
            onPrimaryClick = {},
            onOverflowItemClick = {}
        )
    }

    @Composable
    private fun previewLoading() {
        // State.Loading carries no booking, origin or trip. The event and the callbacks are the
        // same null and no-op values used in the Success previews.
        TravelAssistanceBookingDetailsScreen(
            state = State.Loading,
            event = null,
            interaction = dummyInteraction,
            onPrimaryClick = {},
            onOverflowItemClick = {}
        )
    }

    @Composable
    private fun previewClockLoading() {
        // This wraps lambda$253171588, the loading scenario, in ProvideClock.
        ProvideClock(
            content = `lambda$253171588`
        )
    }

    @Composable
    private fun previewError() {
        // State.Error, like Loading, is passed without any booking or trip data. Only the state
        // argument differs from previewLoading.
        TravelAssistanceBookingDetailsScreen(
            state = State.Error,
            event = null,
            interaction = dummyInteraction,
            onPrimaryClick = {},
            onOverflowItemClick = {}
        )
    }

    @Composable
    private fun previewClockError() {
        // This is the last clock wrapper. It takes lambda$-1632607472 as content, so the
        // error-state screen is composed inside ProvideClock.
        ProvideClock(
            content = `lambda$-1632607472`
        )
    }
}
