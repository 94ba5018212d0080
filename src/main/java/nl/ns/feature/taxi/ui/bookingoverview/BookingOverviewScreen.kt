/*
 * Renders the taxi booking overview for a given Content state and sends user actions to a
 * BookingOverviewScreenInteraction. BookingOverviewScreen owns the shared scroll state, the system
 * back handling, the optional footer button and the cancel-confirmation dialog. It then hands the
 * scrollable body to BookingOverviewContent, which stacks the inline message, title, taxi service,
 * ride, personal information and an optional cancel section. The previews build Content from
 * BookingOverviewScreenMapperPreview data, varying the button, inline message, cancel data and
 * cancel state to show each variant.
 */
package nl.ns.feature.taxi.ui.bookingoverview

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.ns.feature.taxi.domain.model.Button
import nl.ns.feature.taxi.domain.model.Cancellable
import nl.ns.feature.taxi.domain.model.InlineMessageState
import nl.ns.feature.taxi.ui.R
import nl.ns.feature.taxi.ui.bookingoverview.BookingOverviewViewModel.CancelBookingState
import nl.ns.feature.taxi.ui.bookingoverview.BookingOverviewViewModel.State.Content
import nl.ns.feature.taxi.ui.common.ButtonFooter
import nl.ns.feature.taxi.ui.common.InlineMessage
import nl.ns.feature.taxi.ui.common.TaxiScreen
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.dialog.NesAlertDialog
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesTypography

/**
 * Attached to the footer button so UI tests can find it. It exists only when screen.button is
 * non-null, because otherwise no footer is composed.
 */
const val BOOKING_OVERVIEW_MAIN_BUTTON_TEST_TAG = "TAXI_BOOKING_OVERVIEW_MAIN_BUTTON_TEST_TAG"

/**
 * Default overview built from the mapper's preview data with no overrides.
 */
@PreviewDayNight
@Composable
fun BookingOverviewScreenPreview() {
    NesTheme {
        BookingOverviewScreen(
            state =
                Content(
                    screen = BookingOverviewScreenMapperPreview.mapBookingOverviewPreviewScreen(),
                ),
            interaction = BookingOverviewScreenInteractionPreview(),
        )
    }
}

/**
 * Same screen with the generic inline message, which wires its button to
 * onButtonClickInGenericErrorMessage.
 */
@Composable
fun BookingOverviewScreenWithGenericErrorPreview() {
    NesTheme {
        BookingOverviewScreen(
            state =
                Content(
                    screen =
                        BookingOverviewScreenMapperPreview.mapBookingOverviewPreviewScreen(
                            inlineMessage = InlineMessageState.Generic,
                        ),
                ),
            interaction = BookingOverviewScreenInteractionPreview(),
        )
    }
}

/**
 * Footer button carries TEXT_BUTTON_BACK, showing the overview in its booking-details form while
 * the cancel section stays.
 */
@PreviewDayNight
@Composable
fun BookingOverviewScreenAsBookingDetailsPreview() {
    NesTheme {
        BookingOverviewScreen(
            state =
                Content(
                    screen =
                        BookingOverviewScreenMapperPreview.mapBookingOverviewPreviewScreen(
                            button = Button(TEXT_BUTTON_BACK),
                        ),
                ),
            interaction = BookingOverviewScreenInteractionPreview(),
        )
    }
}

/**
 * With cancelBooking null, the cancel section is not composed, the notes link and section
 * background are off, and the cancel dialog can never appear.
 */
@Composable
fun BookingOverviewScreenAsBookingDetailsNotCancelablePreview() {
    NesTheme {
        BookingOverviewScreen(
            state =
                Content(
                    screen =
                        BookingOverviewScreenMapperPreview.mapBookingOverviewPreviewScreen(
                            button = Button(TEXT_BUTTON_BACK),
                            cancelBooking = null,
                        ),
                ),
            interaction = BookingOverviewScreenInteractionPreview(),
        )
    }
}

/**
 * Combines loading with CANCELLATION_FAILED. The effect scrolls to the bottom, the footer reads
 * its loading text, and the mapper supplies cancel data built with error set.
 */
@Composable
fun BookingOverviewScreenAsBookingDetailsCancelableErrorPreview() {
    NesTheme {
        BookingOverviewScreen(
            state =
                Content(
                    isLoading = true,
                    cancelBookingState = CancelBookingState.CANCELLATION_FAILED,
                    screen =
                        BookingOverviewScreenMapperPreview.mapBookingOverviewPreviewScreen(
                            cancelBooking =
                                BookingOverviewScreenMapperPreview
                                    .mapCancelBookingPreviewScreen(error = true),
                        ),
                ),
            interaction = BookingOverviewScreenInteractionPreview(),
        )
    }
}

/**
 * Non-error Common inline message with no cancel data, in the style shown after a cancellation.
 */
@Composable
fun BookingOverviewScreenAsBookingDetailsCanceledPreview() {
    NesTheme {
        BookingOverviewScreen(
            state =
                Content(
                    screen =
                        BookingOverviewScreenMapperPreview.mapBookingOverviewPreviewScreen(
                            button = Button(TEXT_BUTTON_BACK),
                            inlineMessage = InlineMessageState.Common(isError = false, title = "Dit is titel", text = "Je rit is geannuleerd"),
                            cancelBooking = null,
                        ),
                ),
            interaction = BookingOverviewScreenInteractionPreview(),
        )
    }
}

/**
 * CANCELLED makes the inline message treat the booking as canceled and scrolls to the top,
 * together with the confirmed message and the confirmed flag.
 */
@PreviewDayNight
@Composable
fun BookingOverviewConfirmedScreenPreview() {
    NesTheme {
        BookingOverviewScreen(
            state =
                Content(
                    cancelBookingState = CancelBookingState.CANCELLED,
                    screen =
                        BookingOverviewScreenMapperPreview.mapBookingOverviewPreviewScreen(
                            isBookingConfirmed = true,
                            cancelBooking = null,
                            notesForDrivers = null,
                            button = Button(TEXT_BUTTON_BACK),
                            inlineMessage = InlineMessageState.Confirmed,
                        ),
                ),
            interaction = BookingOverviewScreenInteractionPreview(),
        )
    }
}

/**
 * Error inline message with the logo enabled.
 */
@Composable
fun BookingOverviewErrorScreenPreview() {
    NesTheme {
        BookingOverviewScreen(
            state =
                Content(
                    screen =
                        BookingOverviewScreenMapperPreview
                            .mapBookingOverviewPreviewScreen(inlineMessage = InlineMessageState.Error(showNessieLogo = true)),
                ),
            interaction = BookingOverviewScreenInteractionPreview(),
        )
    }
}

/**
 * Cancelled state with a non-error Common message and no cancel section, so the page reads as a
 * finished cancellation.
 */
@Composable
fun BookingOverviewScreenCanceledPreview() {
    NesTheme {
        BookingOverviewScreen(
            state =
                Content(
                    cancelBookingState = CancelBookingState.CANCELLED,
                    screen =
                        BookingOverviewScreenMapperPreview.mapBookingOverviewPreviewScreen(
                            cancelBooking = null,
                            notesForDrivers = null,
                            button = Button(TEXT_BUTTON_BACK),
                            inlineMessage =
                                InlineMessageState.Common(
                                    isError = false,
                                    title = "Je rit is geannuleerd",
                                    text = "Je ontvangt een bevestiging per e-mail.",
                                ),
                        ),
                ),
            interaction = BookingOverviewScreenInteractionPreview(),
        )
    }
}

/**
 * Default data but with notesForDrivers null, to show the information section without notes.
 */
@Composable
fun BookingOverviewScreenWithoutNotesForDriverPreview() {
    NesTheme {
        BookingOverviewScreen(
            state =
                Content(
                    screen =
                        BookingOverviewScreenMapperPreview.mapBookingOverviewPreviewScreen(
                            notesForDrivers = null,
                        ),
                ),
            interaction = BookingOverviewScreenInteractionPreview(),
        )
    }
}

/**
 * Entry composable for the overview. The caller supplies the whole state and the callbacks, and
 * this function keeps no state of its own beyond scroll position.
 */
@Composable
fun BookingOverviewScreen(
    state: Content,
    interaction: BookingOverviewScreenInteraction,
) {
    // System back goes to the same callback as the toolbar back button passed to TaxiScreen, so
    // both ways out reach the interaction.
    BackHandler { interaction.onBackButtonClicked() }

    // One scroll state is shared by TaxiScreen, the footer and the effect below, so programmatic
    // scrolls move the same content the footer observes.
    val scrollState = rememberScrollState()
    val screen = state.screen

    // Keyed on cancelBookingState, so it runs on first composition and on each change of that
    // value, not on every recomposition. On a change to CANCELLATION_FAILED it scrolls to
    // maxValue, where the cancel section and its error sit. Any other value except UNKNOWN, such
    // as CANCELLED, scrolls back to the top where the inline message is. UNKNOWN leaves the
    // position alone.
    LaunchedEffect(state.cancelBookingState) {
        when (state.cancelBookingState) {
            CancelBookingState.CANCELLATION_FAILED -> scrollState.animateScrollTo(scrollState.maxValue)
            CancelBookingState.UNKNOWN -> Unit
            else -> scrollState.animateScrollTo(0)
        }
    }

    // Chosen per composition. Without a button the bar is an empty lambda, so no footer space or
    // test tag exists.
    val bottomBar: @Composable () -> Unit =
        if (screen.button != null) {
            {
                ButtonFooter(
                    modifier =
                        Modifier
                            .windowInsetsPadding(
                                WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom),
                            )
                            .semantics {
                                // While loading, a screen reader hears
                                // loadingContentScreenReaderText, or falls back to the visible
                                // text when that is null. When not loading, it always hears the
                                // visible text.
                                state.screen.button?.let { button ->
                                    contentDescription =
                                        if (state.isLoading) {
                                            button.loadingContentScreenReaderText ?: button.text
                                        } else {
                                            button.text
                                        }
                                }
                            }
                            .testTag(BOOKING_OVERVIEW_MAIN_BUTTON_TEST_TAG),
                    scrollState = scrollState,
                    text = state.screen.button?.text.orEmpty(),
                    isLoading = state.isLoading,
                    onClick = interaction.onOrderTaxiButtonClicked,
                )
            }
        } else {
            { }
        }

    // The dialog needs both the flag and a Cancellable cancellability. If the flag is set but
    // cancelBooking is null or not Cancellable, nothing is shown. Both the close button and an
    // outside dismiss call the same dismissed callback, and the dialog texts come from
    // confirmationPopup.
    if (state.showCancelBookingDialog) {
        val cancelBooking = screen.cancelBooking?.cancellability
        if (cancelBooking is Cancellable) {
            NesAlertDialog(
                onDismissRequest = { interaction.onCancelBookingDialogDismissedClicked() },
                confirmButton = {
                    NesButton(
                        text = cancelBooking.confirmationPopup.confirmButtonText,
                        type = NesButtonType.Tertiary,
                        onClick = { interaction.onCancelBookingDialogConfirmClicked() },
                    )
                },
                dismissButton = {
                    NesButton(
                        text = cancelBooking.confirmationPopup.closeButtonText,
                        type = NesButtonType.Tertiary,
                        onClick = { interaction.onCancelBookingDialogDismissedClicked() },
                    )
                },
                title = cancelBooking.confirmationPopup.title,
                text = cancelBooking.confirmationPopup.text,
            )
        }
    }

    // The title resource switches on isInBookingFlow, so the same layout serves both the booking
    // flow and the later overview.
    TaxiScreen(
        scrollState = scrollState,
        title = stringResource(if (state.isInBookingFlow) R.string.booking_flow_title else R.string.booking_overview_title),
        onBackButtonClicked = interaction.onBackButtonClicked,
        bottomBar = bottomBar,
    ) {
        // Receives the full state, not only screen, because the body also needs isLoading and
        // cancelBookingState.
        BookingOverviewContent(
            content = state,
            interaction = interaction,
        )
    }
}

/**
 * Lays out the body top to bottom in a fixed order inside the scroll container provided by
 * TaxiScreen. This order is why scrolling to maxValue lands on the cancel section and scrolling to
 * 0 lands on the inline message.
 */
@Composable
private fun BookingOverviewContent(
    content: Content,
    interaction: BookingOverviewScreenInteraction,
) {
    Column(
        modifier = Modifier.padding(vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val screen = content.screen

        // isBookingCanceled follows cancelBookingState; the inline message content itself
        // comes from screen.inlineMessage.
        InlineMessage(
            inlineMessage = screen.inlineMessage,
            isBookingConfirmed = screen.isBookingConfirmed,
            isBookingCanceled = content.cancelBookingState == CancelBookingState.CANCELLED,
            onErrorButtonClick = { interaction.onButtonClickInGenericErrorMessage() },
            onButtonClick = { action -> interaction.onInlineMessageButtonClicked(action) },
        )

        // Screen heading taken from the mapped screen title, spaced 24dp above the first section.
        NesHeadingFullyOpaque(
            text = screen.title,
            modifier = Modifier.padding(bottom = 24.dp),
            style = NesTypography.headingBold4xl,
        )

        val taxiService = screen.tripDetails.taxiService

        // The call lambda reads the phone number from content at click time rather than from the
        // local taxiService value. Both point to the same company in the current state.
        BookingOverviewTaxiServiceSection(
            taxiService = taxiService,
            onCallTaxiNumberClicked = {
                interaction.onCallTaxiNumberClicked(content.screen.tripDetails.taxiService.company.phoneNumber)
            },
        )

        // Ride details come straight from tripDetails.ride, with no state-dependent changes.
        BookingOverviewYourRideSection(ride = screen.tripDetails.ride)

        // The presence of cancel data controls both the notes link and the section background.
        // With cancelBooking null, as in the confirmed preview, both are off.
        BookingOverviewYourInformationSection(
            personalInformation = screen.personalInformation,
            notesForDrivers = screen.notesForDrivers,
            isNotesForDriverLinkPresent = screen.cancelBooking != null,
            isBackgroundIncluded = screen.cancelBooking != null,
        )

        // Copied to a local val so the null check below smart-casts it for copy and errorMessage.
        val cancelBooking = screen.cancelBooking
        if (cancelBooking != null) {
            BookingOverviewCancelBookingSection(
                isLoading = content.isLoading,
                cancelBooking =
                    if (content.cancelBookingState == CancelBookingState.CANCELLATION_FAILED && cancelBooking.errorMessage == null) {
                        cancelBooking.copy(
                            errorMessage = stringResource(R.string.cancel_booking_generic_error),
                        )
                    } else {
                        cancelBooking
                    },
                onCancelBookingButtonClicked = interaction.onCancelBookingButtonClicked,
            )
        }
    }
}
