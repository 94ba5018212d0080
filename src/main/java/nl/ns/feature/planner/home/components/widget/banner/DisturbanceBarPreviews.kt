/*
 * Shows the disturbance bar in two previews of the same fixed size, one with zero disruptions and
 * one with three. Each sits on the brand alternate background with a no-op handler, so the two
 * count states can be compared side by side.
 */
package nl.ns.feature.planner.home.components.widget.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.nessie.theme.NesTokens

/**
 * widthDp and heightDp fix the preview canvas at 411 by 77 dp instead of the full Pixel 4 screen.
 */
@Preview(device = Devices.PIXEL_4, widthDp = 411, heightDp = 77)
@Composable
private fun previewsDisturbanceBarAt0() {
    Box(
        modifier = Modifier
            .background(NesTokens.colors.brandPrimaryAlt)
    ) {
        DisturbanceBar(
            modifier = Modifier
                .fillMaxWidth(),
            count = 0,
            interaction = DisturbanceBarInteraction { }
        )
    }
}

@Preview(device = Devices.PIXEL_4, widthDp = 411, heightDp = 77)
@Composable
private fun previewsDisturbanceBarAt3() {
    Box(
        modifier = Modifier
            .background(NesTokens.colors.brandPrimaryAlt)
    ) {
        DisturbanceBar(
            modifier = Modifier
                .fillMaxWidth(),
            count = 3,
            interaction = DisturbanceBarInteraction { }
        )
    }
}
