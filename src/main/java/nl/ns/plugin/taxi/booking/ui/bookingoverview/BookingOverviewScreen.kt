/*
 * Renders a taxi booking as a scrollable screen with an optional footer button, a
 * cancel-confirmation dialog and a column of detail sections, all driven by a State.Content value.
 * BookingOverviewScreen creates one scroll state and passes it to both TaxiScreen and the footer.
 * It also scrolls that state whenever the cancellation outcome changes. BookingOverviewContent
 * lays out the sections in a fixed order, with the cancel section last. Every user action leaves
 * through a BookingOverviewScreenInteraction callback, and the preview functions run fixed test
 * screens through the same entry point.
 */
package nl.ns.plugin.taxi.booking.ui.bookingoverview

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.dialog.NesAlertDialog
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.plugin.taxi.booking.R
import nl.ns.plugin.taxi.booking.domain.model.BookingOverviewScreen
import nl.ns.plugin.taxi.booking.domain.model.Cancellable
import nl.ns.plugin.taxi.booking.domain.model.InlineMessageState
import nl.ns.plugin.taxi.booking.ui.bookingoverview.BookingOverviewViewModel.CancelBookingState
import nl.ns.plugin.taxi.booking.ui.bookingoverview.BookingOverviewViewModel.State
import nl.ns.plugin.taxi.booking.ui.common.ButtonFooter
import nl.ns.plugin.taxi.booking.ui.common.InlineMessage
import nl.ns.plugin.taxi.booking.ui.common.TaxiScreen
import nl.ns.plugin.taxi.booking.ui.test.TEST_BOOKING_OVERVIEW_SCREEN_CANCELABLE
import nl.ns.plugin.taxi.booking.ui.test.TEST_BOOKING_OVERVIEW_SCREEN_CONFIRMED
import nl.ns.plugin.taxi.booking.ui.test.TEST_BOOKING_OVERVIEW_SCREEN_NOT_CANCELABLE
import nl.ns.plugin.taxi.booking.ui.test.TEST_BOOKING_OVERVIEW_SCREEN_WITHOUT_NOTES_FOR_DRIVER

/**
 * The footer button gets this string through testTag below, so test code can find it regardless of
 * its visible or spoken text.
 */
const val BOOKING_OVERVIEW_MAIN_BUTTON_TEST_TAG = "TAXI_BOOKING_OVERVIEW_MAIN_BUTTON_TEST_TAG"

/**
 * Draws the whole screen from the given state. It only reports clicks through the interaction
 * callbacks and never changes the state it receives.
 */
@Composable
internal fun BookingOverviewScreen(
    state: State.Content,
    interaction: BookingOverviewScreenInteraction,
) {
    // The system back gesture goes to the same callback that TaxiScreen's onBack receives below,
    // so both back paths behave the same.
    BackHandler {
        interaction.onBackButtonClicked()
    }

    // This one scroll state is used by the effect below, the footer and TaxiScreen, so a
    // programmatic scroll moves the content they all observe.
    val scrollState = rememberScrollState()

    // Scroll to the error on a failed cancellation, otherwise back to the top
    LaunchedEffect(state.cancelBookingState) {
        // maxValue is the bottom of the scrollable column, where
        // BookingOverviewCancelBookingSection and its error text are placed.
        if (state.cancelBookingState == CancelBookingState.CANCELLATION_FAILED) {
            scrollState.animateScrollTo(scrollState.maxValue)
        } else if (state.cancelBookingState != CancelBookingState.UNKNOWN) {
            // UNKNOWN is left out, so a screen with no cancellation outcome keeps its scroll
            // position. CANCELED, for example, animates back to 0.
            scrollState.animateScrollTo(0)
        }
    }

    // The footer exists only when the screen model carries a button. Otherwise TaxiScreen gets an
    // empty lambda as its suffix.
    val button = state.screen.button
    val bottomBar: @Composable () -> Unit = if (button != null) {
        {
            // The insets padding keeps the footer clear of the side and bottom system areas.
            // isEnabled is false whenever isLoading is true, so the button cannot be pressed
            // during loading.
            ButtonFooter(
                modifier = Modifier
                    .windowInsetsPadding(
                        WindowInsets.safeDrawing.only(
                            sides = WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom,
                        ),
                    )
                    .semantics {
                        // Only the spoken label changes while loading: a screen reader reads
                        // loadingContentScreenReaderText, or button.text when that is null. The
                        // visible text is always button.text.
                        contentDescription = if (
                            state.isLoading
                        ) {
                            button.loadingContentScreenReaderText ?: button.text
                        } else {
                            button.text
                        }
                    }
                    .testTag(BOOKING_OVERVIEW_MAIN_BUTTON_TEST_TAG),
                text = button.text,
                onButtonClicked = interaction.onOrderTaxiButtonClicked,
                isEnabled = !state.isLoading,
                scrollState = scrollState,
            )
        }
    } else {
        {}
    }

    // The dialog needs two conditions: the showCancelBookingDialog flag, and a cancellability that
    // is Cancellable. If the flag is set but cancelBooking is null or not Cancellable, nothing is
    // drawn. Tapping outside the dialog and tapping its close button both call the same dismiss
    // callback.
    if (state.showCancelBookingDialog) {
        val cancellability = state.screen.cancelBooking?.cancellability
        if (cancellability is Cancellable) {
            NesAlertDialog(
                onDismissRequest = { interaction.onCancelBookingDialogDismissedClicked() },
                title = cancellability.confirmationPopup.title,
                text = cancellability.confirmationPopup.text,
                confirmButton = {
                    NesButton(
                        type = NesButtonType.tertiary,
                        text = cancellability.confirmationPopup.confirmButtonText,
                        onClick = { interaction.onCancelBookingDialogConfirmClicked() },
                    )
                },
                dismissButton = {
                    NesButton(
                        type = NesButtonType.tertiary,
                        text = cancellability.confirmationPopup.closeButtonText,
                        onClick = { interaction.onCancelBookingDialogDismissedClicked() },
                    )
                },
            )
        }
    }

    // The app bar title depends on isInBookingFlow: booking_flow_title while booking,
    // booking_overview_title otherwise. The booking-details previews set isInBookingFlow to false
    // to show the second title.
    TaxiScreen(
        scrollState = scrollState,
        appBarTitle = stringResource(
            if (state.isInBookingFlow) R.string.booking_flow_title else R.string.booking_overview_title
        ),
        onBack = interaction.onBackButtonClicked,
        suffix = bottomBar,
        content = {
            BookingOverviewContent(
                state = state,
                interaction = interaction,
            )
        },
    )
}

/**
 * Builds the scrolling body. Its section order matters, because the scroll effect above reaches
 * the cancel section by scrolling to the very bottom.
 */
@Composable
private fun BookingOverviewContent(
    state: State.Content,
    interaction: BookingOverviewScreenInteraction,
) {
    Column(
        modifier = Modifier.padding(
            vertical = 24.dp,
        ),
    ) {
        // A confirmed booking offers no retry on a generic error.
        InlineMessage(
            state = state.screen.inlineMessage,
            showOverview = false,
            withButton = !state.screen.isBookingConfirmed,
            onGenericErrorButtonClick = { interaction.onButtonClickInGenericErrorMessage() },
            onAction = { interaction.onInlineMessageButtonClicked(it) },
        )

        NesHeading(
            text = state.screen.title,
            style = NesTokens.typography.heading2,
            modifier = Modifier.padding(bottom = 24.dp),
        )

        // The click handler reads the company phone number from state at tap time and hands it to
        // onCallTaxiNumberClicked.
        BookingOverviewTaxiServiceSection(
            state.screen.tripDetails.taxiService,
            onClick = { interaction.onCallTaxiNumberClicked(state.screen.tripDetails.taxiService.company.phoneNumber) }
        )

        BookingOverviewYourRideSection(state.screen.tripDetails.ride)

        BookingOverviewYourInformationSection(
            personalInformation = state.screen.personalInformation,
            drivers = state.screen.notesForDrivers,
        )

        // A local var is reassigned here only when needed. The copy changes this call's section
        // input and leaves state.screen untouched.
        var cancelBookingState = state.screen.cancelBooking
        if (cancelBookingState != null) {
            val isLoading = state.isLoading
            // A failed cancellation with no errorMessage from the model gets the generic error
            // string. With this substitution, a failed cancellation always shows text. An existing
            // errorMessage is kept as it is.
            if (state.cancelBookingState == CancelBookingState.CANCELLATION_FAILED &&
                cancelBookingState.errorMessage == null
            ) {
                cancelBookingState =
                    cancelBookingState.copy(errorMessage = stringResource(R.string.cancel_booking_generic_error))
            }
            BookingOverviewCancelBookingSection(
                isLoading = isLoading,
                cancelBookingState = cancelBookingState,
                onCancelBookingClicked = interaction.onCancelBookingButtonClicked,
            )
        }
    }
}

/**
 * Shows the default data: a cancelable screen inside the booking flow, with the booking-flow
 * title.
 */
@PreviewDayNight
@Composable
fun BookingOverviewScreenPreview() {
    NesTheme {
        BookingOverviewScreen(
            state = PreviewDataBookingOverview.previewBookingOverviewState,
            interaction = emptyBookingOverviewScreenInteraction(),
        )
    }
}

/**
 * Shows the same screen outside the booking flow, so the title switches to booking_overview_title.
 */
@PreviewDayNight
@Composable
fun BookingOverviewScreenAsBookingDetailsPreview() {
    NesTheme {
        BookingOverviewScreen(
            state = PreviewDataBookingOverview.previewBookingOverviewState.copy(isInBookingFlow = false),
            interaction = emptyBookingOverviewScreenInteraction(),
        )
    }
}

/**
 * Shows a screen whose cancellability is not Cancellable, so the cancel dialog cannot appear even
 * if showCancelBookingDialog is set.
 */
@Composable
fun BookingOverviewScreenAsBookingDetailsNotCancelablePreview() {
    NesTheme {
        BookingOverviewScreen(
            state = PreviewDataBookingOverview.previewBookingOverviewState.copy(
                isInBookingFlow = false,
                screen = PreviewDataBookingOverview.previewBookingScreenNotCancelable,
            ),
            interaction = emptyBookingOverviewScreenInteraction(),
        )
    }
}

/**
 * Combines a non-cancelable screen with CANCELED, which makes the scroll effect animate to the
 * top.
 */
@Composable
fun BookingOverviewScreenAsBookingDetailsCanceledPreview() {
    NesTheme {
        BookingOverviewScreen(
            state = PreviewDataBookingOverview.previewBookingOverviewState.copy(
                isInBookingFlow = false,
                screen = PreviewDataBookingOverview.previewBookingScreenNotCancelable,
                cancelBookingState = CancelBookingState.CANCELED,
            ),
            interaction = emptyBookingOverviewScreenInteraction(),
        )
    }
}

/**
 * Uses CANCELLATION_FAILED, so the view scrolls to the bottom and the cancel section shows the
 * generic error when no message is given.
 */
@Composable
fun BookingOverviewScreenAsBookingDetailsCancelableErrorPreview() {
    NesTheme {
        BookingOverviewScreen(
            state = PreviewDataBookingOverview.previewBookingOverviewState.copy(
                isInBookingFlow = false,
                cancelBookingState = CancelBookingState.CANCELLATION_FAILED
            ),
            interaction = emptyBookingOverviewScreenInteraction(),
        )
    }
}

@Composable
fun BookingOverviewScreenWithoutNotesForDriverPreview() {
    NesTheme {
        BookingOverviewScreen(
            state = PreviewDataBookingOverview.previewBookingOverviewStateWithoutNotesForDriver,
            interaction = emptyBookingOverviewScreenInteraction(),
        )
    }
}

/**
 * Shows a confirmed screen with a GenericError inline message; because the booking is confirmed,
 * InlineMessage gets withButton set to false.
 */
@Composable
fun BookingOverviewScreenWithGenericErrorPreview() {
    NesTheme {
        BookingOverviewScreen(
            state = PreviewDataBookingOverview.previewBookingOverviewStateWithAConfirmedBookingAndTwoMessages,
            interaction = emptyBookingOverviewScreenInteraction(),
        )
    }
}

@Composable
fun BookingOverviewScreenCanceledPreview() {
    NesTheme {
        BookingOverviewScreen(
            state = PreviewDataBookingOverview.previewBookingOverviewState.copy(cancelBookingState = CancelBookingState.CANCELED),
            interaction = emptyBookingOverviewScreenInteraction(),
        )
    }
}

/**
 * Shows only the isBookingConfirmed flag set to true, on top of the cancelable screen.
 */
@PreviewDayNight
@Composable
fun BookingOverviewConfirmedScreenPreview() {
    NesTheme {
        BookingOverviewScreen(
            state = PreviewDataBookingOverview.previewBookingOverviewState.copy(
                screen = PreviewDataBookingOverview.previewBookingScreen.copy(
                    isBookingConfirmed = true
                ),
            ),
            interaction = emptyBookingOverviewScreenInteraction(),
        )
    }
}

/**
 * Shows the cancelable screen with its inline message replaced by GenericError.
 */
@Composable
fun BookingOverviewErrorScreenPreview() {
    NesTheme {
        BookingOverviewScreen(
            state = PreviewDataBookingOverview.previewBookingOverviewState.copy(
                screen = PreviewDataBookingOverview.previewBookingScreen.toErrorBookingScreen(),
            ),
            interaction = emptyBookingOverviewScreenInteraction(),
        )
    }
}

/**
 * Holds the preview states. Each is built from the base state, which is in the booking flow with
 * the cancelable test screen; the variants change only the screen through copy.
 */
private object PreviewDataBookingOverview {
    val previewBookingScreen = TEST_BOOKING_OVERVIEW_SCREEN_CANCELABLE
    val previewBookingScreenNotCancelable = TEST_BOOKING_OVERVIEW_SCREEN_NOT_CANCELABLE
    val previewBookingOverviewState = State.Content(isInBookingFlow = true, screen = previewBookingScreen)
    val previewBookingOverviewStateWithoutNotesForDriver =
        previewBookingOverviewState.copy(screen = TEST_BOOKING_OVERVIEW_SCREEN_WITHOUT_NOTES_FOR_DRIVER)
    val previewBookingOverviewStateWithAConfirmedBookingAndTwoMessages =
        previewBookingOverviewState.copy(screen = TEST_BOOKING_OVERVIEW_SCREEN_CONFIRMED.toErrorBookingScreen())
}

/**
 * Returns a copy of the screen with only inlineMessage changed to GenericError. Every other field
 * keeps its value.
 */
private fun BookingOverviewScreen.toErrorBookingScreen() = copy(inlineMessage = InlineMessageState.GenericError)

/**
 * Builds an interaction from the constructor's default arguments, so the previews pass no
 * callbacks of their own.
 */
private fun emptyBookingOverviewScreenInteraction() = BookingOverviewScreenInteraction()
