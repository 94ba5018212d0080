/*
 * Holds a composable that renders the booking-cancellation error message inside NesTheme. Other
 * code can place it into its own UI without wrapping it in the theme.
 */
package nl.ns.android.activity.travelassistance.detail

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.form.NesErrorMessage
import nl.ns.nessie.theme.NesTheme

// Themed error message shown when cancelling a booking fails
internal val cancellationErrorMessageContent: @Composable () -> Unit = {
    NesTheme {
        NesErrorMessage(
            stringResource(R.string.travel_assistance_booking_cancellation_error_message),
            Modifier
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 0.dp,
                ),
        )
    }
}
