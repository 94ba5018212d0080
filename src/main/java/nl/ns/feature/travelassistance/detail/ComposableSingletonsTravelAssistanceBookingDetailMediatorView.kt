/*
 * Builds a preview of the booking cancellation error message. One stored lambda renders the
 * message, and a second lambda wraps the first in NesTheme, so composing the second shows the
 * message inside the theme.
 */
package nl.ns.feature.travelassistance.detail

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.form.NesErrorMessage
import nl.ns.nessie.theme.NesTheme

// Singleton composable lambdas used as preview content for the mediator view.
object `ComposableSingletons$TravelAssistanceBookingDetailMediatorViewKt` {
    internal val `lambda$-473791516`: @Composable () -> Unit =
        composableLambdaInstance(-473791516, false,
        @Composable {
            previewErrorMessage()
        }) as @Composable () -> Unit

    /**
     * This is the entry lambda for the preview. It reaches the error message only through
     * previewTheme, which passes the first lambda to NesTheme as its content.
     */
    internal val `lambda$386561317`: @Composable () -> Unit =
        composableLambdaInstance(386561317, false,
        @Composable {
            previewTheme()
        }) as @Composable () -> Unit

    @Composable
    private fun previewTheme() {
        NesTheme(
            content = `lambda$-473791516`
        )
    }

    @Composable
    private fun previewErrorMessage() {
        // The padding is 16 dp on the start, top and end but 0 dp at the bottom, so no space is
        // added below the message.
        NesErrorMessage(
            text = stringResource(
                id = R.string.travel_assistance_booking_cancellation_error_message
            ),
            modifier = Modifier.padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = 0.dp
            )
        )
    }
}
