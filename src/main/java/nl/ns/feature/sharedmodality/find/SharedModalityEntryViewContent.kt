/*
 * Renders SharedModalityEntryView in the USAGE_ACTIVE booking state, with both button callbacks
 * left as no-ops.
 */
package nl.ns.feature.sharedmodality.find

import androidx.compose.runtime.Composable
import nl.ns.lib.sharedmodality.domain.use.model.BookingState

@Composable
fun SharedModalityEntryViewContent() {
    SharedModalityEntryView(bookingState = BookingState.USAGE_ACTIVE, onPrimaryButtonClicked = {}, onSecondaryButtonClicked = {})
}
