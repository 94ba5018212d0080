/*
 * Renders the cancel-booking part of the booking overview as a titled section whose title and
 * subtitle come from the CancelBooking state. Its body is chosen by the state's cancellability: a
 * Cancellable state shows a button that runs the supplied callback and shows its loading state
 * while isLoading is true, and a NotCancellable state shows a muted explanatory text instead. Any
 * error message on the state is shown below either one.
 */
package nl.ns.plugin.taxi.booking.ui.bookingoverview

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.form.NesErrorMessage
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.plugin.taxi.booking.domain.model.CancelBooking
import nl.ns.plugin.taxi.booking.domain.model.Cancellable
import nl.ns.plugin.taxi.booking.domain.model.NotCancellable
import nl.ns.plugin.taxi.booking.ui.common.TaxiSection

/**
 * isLoading defaults to false, so callers that never track a cancel request in flight can omit it.
 */
@Composable
fun BookingOverviewCancelBookingSection(
    isLoading: Boolean = false,
    cancelBookingState: CancelBooking,
    onCancelBookingClicked: () -> Unit,
) {
    TaxiSection(
        title = cancelBookingState.title,
        subtitle = cancelBookingState.text,
    ) {
        BookingOverviewCancelBookingContent(
            booking = cancelBookingState,
            isLoading = isLoading,
            onCancelBookingClicked = onCancelBookingClicked,
        )
    }
}

@Composable
private fun BookingOverviewCancelBookingContent(
    booking: CancelBooking,
    isLoading: Boolean,
    onCancelBookingClicked: () -> Unit,
) {
    when (val cancellability = booking.cancellability) {
        is Cancellable -> {
            NesButton(
                text = cancellability.button.text,
                onClick = onCancelBookingClicked,
                modifier = Modifier
                    .semantics {
                        // While loading, screen readers announce the button's loading text if one
                        // is set, otherwise the normal button text; when not loading they always
                        // hear the button text.
                        contentDescription = if (isLoading) {
                            cancellability.button.loadingContentScreenReaderText
                                ?: cancellability.button.text
                        } else {
                            cancellability.button.text
                        }
                    }
                    .padding(top = 12.dp),
                wrap = false,
                isLoading = isLoading,
            )
        }
        is NotCancellable -> {
            NesText(
                text = cancellability.text,
                style = NesTokens.typography.bodyDefaultStrong,
                modifier = Modifier.padding(top = 12.dp),
                color = NesTokens.applied.formColorHelptext,
            )
        }
    }

    // This runs after the when block whichever branch was taken, so a non-null error appears under
    // the button or the text; a null error shows nothing.
    booking.errorMessage?.let { errorMessage ->
        NesErrorMessage(
            errorMessage,
            Modifier.padding(top = 16.dp),
            false,
        )
    }
}
