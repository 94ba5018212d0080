/*
 * Shows an informative Nessie message bar with the given message and a localized link label. The
 * bar sits in a box with 1dp vertical padding over the borderDefault colour, so thin lines frame
 * it above and below. A day/night preview renders it with sample text.
 */
package nl.ns.component.bottomnavigation.activeride

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.message.bar.NesMessageBar
import nl.ns.nessie.components.message.bar.NesMessageBarType
import nl.ns.nessie.theme.NesTheme

@Composable
fun StickyActiveRide(
    message: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // Background comes before padding in the chain, so the colour fills the padded area and stays
    // visible as the 1dp lines.
    Box(
        modifier = modifier
            .background(NesTheme.colors.borderDefault)
            .padding(vertical = 1.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // onClick goes straight to the bar; the default no-op leaves the link inert when callers
        // omit it.
        NesMessageBar(
            type = NesMessageBarType.Informative,
            label = message,
            linkLabel = stringResource(R.string.shared_modality_active_ride_message_bar_linktext),
            onClick = onClick,
        )
    }
}

@Composable
@PreviewDayNight
internal fun StickyActiveRideWithMessage() {
    NesTheme {
        StickyActiveRide(message = "Ridin' dirty")
    }
}
