/*
 * Renders the taxi booking form from the view model's Content state and passes user actions back
 * through callbacks in ConfigureBookingScreenInteraction. ConfigureBookingScreen places the form
 * in a scrollable TaxiScreen with a main footer button. ConfigureBookingContent opens the date and
 * time pickers when state flags ask for them, then lays out the ride, personal details, payment
 * and notes sections in that order. Dialog visibility, the scroll reset and the loading button all
 * follow from state. The screen itself keeps only the scroll position and a remembered default
 * time.
 */
package nl.ns.plugin.taxi.booking.ui.configurebooking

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import java.time.LocalTime
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.dialog.NesDatePicker
import nl.ns.nessie.components.dialog.NesTimePicker
import nl.ns.nessie.theme.NesTheme
import nl.ns.plugin.taxi.booking.R
import nl.ns.plugin.taxi.booking.ui.common.ButtonFooter
import nl.ns.plugin.taxi.booking.ui.common.InlineMessage
import nl.ns.plugin.taxi.booking.ui.common.TaxiScreen

@Composable
fun ConfigureBookingScreen(
    state: ConfigureBookingViewModel.State.Content,
    interaction: ConfigureBookingScreenInteraction = ConfigureBookingScreenInteraction()
) {
    val scrollState = rememberScrollState()
    // The effect restarts each time scrollToTop changes value, so the view model can send the form
    // back to the top by giving that key a new value. It also runs once on first composition, when
    // the list is already at 0.
    LaunchedEffect(state.scrollToTop) {
        scrollState.animateScrollTo(0)
    }
    val focusManager = LocalFocusManager.current
    // The footer button is disabled while the main action loads. Its click clears focus first,
    // ending any phone or notes text editing, before it calls onConfirmButtonClicked.
    TaxiScreen(
        scrollState = scrollState,
        appBarTitle = stringResource(R.string.booking_flow_title),
        onClose = interaction.onCloseButtonClicked,
        suffix = {
            ButtonFooter(
                modifier = Modifier
                    .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom))
                    .semantics(mergeDescendants = false) {
                        // While loading, screen readers hear the loading text when one is set and
                        // fall back to the button label when it is null. Otherwise they hear the
                        // label.
                        contentDescription = if (state.isMainButtonLoading) {
                            state.screen.button.loadingContentScreenReaderText
                                ?: state.screen.button.text
                        } else {
                            state.screen.button.text
                        }
                    }
                    .testTag(CONFIGURE_BOOKING_MAIN_BUTTON_TEST_TAG),
                scrollState = scrollState,
                text = state.screen.button.text,
                isEnabled = !state.isMainButtonLoading,
                onButtonClicked = {
                    focusManager.clearFocus()
                    interaction.onConfirmButtonClicked()
                }
            )
        },
    ) {
        ConfigureBookingContent(state, interaction)
    }
}

/**
 * Public so UI tests can find the footer button by this tag.
 */
const val CONFIGURE_BOOKING_MAIN_BUTTON_TEST_TAG = "CONFIGURE_TAXI_BOOKING_MAIN_BUTTON"

@Composable
private fun ConfigureBookingContent(
    content: ConfigureBookingViewModel.State.Content,
    interaction: ConfigureBookingScreenInteraction
) {
    // The picker stays composed while openDateDialog is true. Selection and dismissal only report
    // back through the interaction, so the view model must clear the flag to close it. The picker
    // starts at the chosen date or at today, and minDate keeps past days out of reach.
    if (content.openDateDialog) {
        NesDatePicker(
            onDateSelected = { interaction.onDateChanged(it) },
            onDismissRequest = { interaction.onDatePickerDismissed() },
            date = content.userInput.date.toLocalDate() ?: LocalDate.now(),
            minDate = LocalDate.now(),
        )
    }

    // A null result from the picker is dropped rather than forwarded. Because the fallback time is
    // remembered, recompositions do not move it. For example, opening the dialog at 14:10 with no
    // chosen time keeps suggesting 14:40 while the dialog stays open.
    if (content.openTimeDialog) {
        NesTimePicker(
            onTimeSelected = { it?.let(interaction.onTimeChanged) },
            onDismissRequest = { interaction.onTimePickerDismissed() },
            // Without a chosen time, suggest half an hour from now
            time = (content.userInput.date.toLocalTime()
                ?: remember { LocalTime.now().plusMinutes(30) }),
        )
    }

    Column(
        modifier = Modifier.padding(vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        InlineMessage(content.screen.inlineMessage, false, false)

        // Inside this block, screen supplies the labels and texts for each section and userInput
        // supplies the values entered so far.
        with(content) {
            ConfigureBookingYourRideSection(
                fromToSearch = screen.fromToSearch,
                from = userInput.origin?.displayName,
                to = userInput.destination?.displayName,
                date = userInput.date,
                departureDateTime = screen.departureDateTime,
                numberOfPassengers = screen.numberOfPassengers,
                passengerCount = userInput.numberOfPassengers,
                onDateClicked = interaction.onDateIconClicked,
                onTimeClicked = interaction.onTimeIconClicked,
                onFromClicked = interaction.onOriginTextFieldClicked,
                onToClicked = interaction.onDestinationTextFieldClicked,
                onPassengersChanged = interaction.onNumberOfPassengersChanged,
            )
            ConfigureBookingPersonalDetailsSection(
                personalDetails = screen.personalDetails,
                phoneNumber = userInput.phoneNumber,
                onPhoneNumberChanged = interaction.onPhoneNumberChanged
            )
            // Only screen data is passed here and no callback, so this section gives the user
            // nothing to change.
            ConfigureBookingPaymentMethodSection(payment = screen.payment)
            ConfigureBookingNotesForDriversSection(
                notes = screen.notes,
                notesForDriver = userInput.notesForDriver,
                onNotesForDriversChanged = { notesForDriver -> interaction.onNotesForDriverChanged(notesForDriver) }
            )
        }
    }
}

@Composable
fun ConfigureBookingWithoutCardHeaderPreview() {
    NesTheme {
    }
}

@Composable
fun ConfigureBookingGenericErrorScreenPreview() {
    NesTheme {
    }
}

@Composable
@PreviewDayNight
fun ConfigureBookingErrorScreenWithInvalidInputPreview() {
    NesTheme {
    }
}
