/*
 * Defines fixed composable lambdas that each render BookingOverviewScreen in one canned state,
 * plus one lambda that renders nothing. Every screen lambda wraps a test booking overview in
 * BookingOverviewViewModel.State.Content and pairs it with a BookingOverviewScreenInteraction
 * built from its defaults. The first Content argument is true in some variants and false in
 * others. The lambdas share no state, and each one builds its state and interaction afresh
 * whenever it is composed.
 */
package nl.ns.plugin.taxi.booking.ui.bookingoverview

import androidx.compose.runtime.Composable
import nl.ns.plugin.taxi.booking.domain.model.InlineMessageState
import nl.ns.plugin.taxi.booking.ui.test.TEST_BOOKING_FAILED_ERROR_MESSAGE
import nl.ns.plugin.taxi.booking.ui.test.TEST_BOOKING_OVERVIEW_SCREEN
import nl.ns.plugin.taxi.booking.ui.test.TEST_BOOKING_OVERVIEW_SCREEN_CANCELABLE
import nl.ns.plugin.taxi.booking.ui.test.TEST_BOOKING_OVERVIEW_SCREEN_CANCELABLE_ERROR
import nl.ns.plugin.taxi.booking.ui.test.TEST_BOOKING_OVERVIEW_SCREEN_CANCELLED
import nl.ns.plugin.taxi.booking.ui.test.TEST_BOOKING_OVERVIEW_SCREEN_CONFIRMED
import nl.ns.plugin.taxi.booking.ui.test.TEST_BOOKING_OVERVIEW_SCREEN_NOT_CANCELABLE
import nl.ns.plugin.taxi.booking.ui.test.TEST_BOOKING_OVERVIEW_SCREEN_WITHOUT_NOTES_FOR_DRIVER

/**
 * The body is empty, so invoking this lambda emits no UI.
 */
@Suppress("ktlint:standard:function-naming")
internal val emptyPreviewLambda: @Composable () -> Unit = {
}

@Suppress("ktlint:standard:function-naming")
internal val defaultScreenLambda: @Composable () -> Unit = {
    BookingOverviewScreen(
        state = BookingOverviewViewModel.State.Content(true, TEST_BOOKING_OVERVIEW_SCREEN),
        interaction = BookingOverviewScreenInteraction()
    )
}

@Suppress("ktlint:standard:function-naming")
internal val confirmedScreenLambda: @Composable () -> Unit = {
    BookingOverviewScreen(
        state = BookingOverviewViewModel.State.Content(true, TEST_BOOKING_OVERVIEW_SCREEN_CONFIRMED),
        interaction = BookingOverviewScreenInteraction()
    )
}

@Suppress("ktlint:standard:function-naming")
internal val cancelableScreenLambda: @Composable () -> Unit = {
    BookingOverviewScreen(
        state = BookingOverviewViewModel.State.Content(false, TEST_BOOKING_OVERVIEW_SCREEN_CANCELABLE),
        interaction = BookingOverviewScreenInteraction()
    )
}

@Suppress("ktlint:standard:function-naming")
internal val withoutNotesScreenLambda: @Composable () -> Unit = {
    BookingOverviewScreen(
        state = BookingOverviewViewModel.State.Content(true, TEST_BOOKING_OVERVIEW_SCREEN_WITHOUT_NOTES_FOR_DRIVER),
        interaction = BookingOverviewScreenInteraction()
    )
}

@Suppress("ktlint:standard:function-naming")
internal val failedErrorScreenLambda: @Composable () -> Unit = {
    BookingOverviewScreen(
        state = BookingOverviewViewModel.State.Content(true, TEST_BOOKING_OVERVIEW_SCREEN.copy(inlineMessage = TEST_BOOKING_FAILED_ERROR_MESSAGE)),
        interaction = BookingOverviewScreenInteraction()
    )
}

@Suppress("ktlint:standard:function-naming")
internal val genericErrorScreenLambda: @Composable () -> Unit = {
    BookingOverviewScreen(
        state = BookingOverviewViewModel.State.Content(true, TEST_BOOKING_OVERVIEW_SCREEN.copy(inlineMessage = InlineMessageState.GenericError)),
        interaction = BookingOverviewScreenInteraction()
    )
}

@Suppress("ktlint:standard:function-naming")
internal val cancelledScreenLambda: @Composable () -> Unit = {
    BookingOverviewScreen(
        state = BookingOverviewViewModel.State.Content(true, TEST_BOOKING_OVERVIEW_SCREEN_CANCELLED),
        interaction = BookingOverviewScreenInteraction()
    )
}

@Suppress("ktlint:standard:function-naming")
internal val notCancelableScreenLambda: @Composable () -> Unit = {
    BookingOverviewScreen(
        state = BookingOverviewViewModel.State.Content(false, TEST_BOOKING_OVERVIEW_SCREEN_NOT_CANCELABLE),
        interaction = BookingOverviewScreenInteraction()
    )
}

@Suppress("ktlint:standard:function-naming")
internal val cancelledNoFlagScreenLambda: @Composable () -> Unit = {
    BookingOverviewScreen(
        state = BookingOverviewViewModel.State.Content(false, TEST_BOOKING_OVERVIEW_SCREEN_CANCELLED),
        interaction = BookingOverviewScreenInteraction()
    )
}

@Suppress("ktlint:standard:function-naming")
internal val cancelableErrorScreenLambda: @Composable () -> Unit = {
    BookingOverviewScreen(
        state = BookingOverviewViewModel.State.Content(false, TEST_BOOKING_OVERVIEW_SCREEN_CANCELABLE_ERROR),
        interaction = BookingOverviewScreenInteraction()
    )
}
