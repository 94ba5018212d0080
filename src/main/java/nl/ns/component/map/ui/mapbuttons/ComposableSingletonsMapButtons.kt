/*
 * Preview content for MapButtons, kept as singleton lambdas. There is a location button, an alert
 * button with a badge, and a QR code plus location pair. All of them use 8.dp padding and no-op
 * clicks. Each Surface variant wraps the matching button lambda in a Surface tinted with the
 * theme's bgTintPrimary, so the buttons appear on a coloured background.
 */
package nl.ns.component.map.ui.mapbuttons

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme

internal object ComposableSingletonsMapButtons {
    val locationButton: @Composable () -> Unit = {
        MapButtons(
            modifier = Modifier.padding(all = 8.dp),
            models = listOf(
                MapButtonData(
                    icon = R.drawable.ic_nes_32x32_current_location,
                    badgeValue = null,
                    onClick = {},
                ),
            ),
        )
    }
    /**
     * Passes the existing locationButton lambda as the content, so no new content lambda is built
     * for the surface.
     */
    val locationButtonSurface: @Composable () -> Unit = {
        Surface(color = NesTheme.colors.bgTintPrimary, content = ComposableSingletonsMapButtons.locationButton)
    }
    /**
     * This is the only preview with a badge value, 5; the other entries pass null.
     */
    val alertButton: @Composable () -> Unit = {
        MapButtons(
            modifier = Modifier.padding(all = 8.dp),
            models = listOf(
                MapButtonData(
                    icon = R.drawable.ic_nes_32x32_alert,
                    badgeValue = 5,
                    onClick = {},
                ),
            ),
        )
    }
    val alertButtonSurface: @Composable () -> Unit = {
        Surface(color = NesTheme.colors.bgTintPrimary, content = ComposableSingletonsMapButtons.alertButton)
    }
    /**
     * Passes two models in one list, QR code first and then current location, to show MapButtons
     * with more than one entry.
     */
    val qrAndLocationButtons: @Composable () -> Unit = {
        MapButtons(
            modifier = Modifier.padding(all = 8.dp),
            models = listOf(
                MapButtonData(
                    icon = R.drawable.ic_nes_32x32_qr_code,
                    badgeValue = null,
                    onClick = {},
                ),
                MapButtonData(
                    icon = R.drawable.ic_nes_32x32_current_location,
                    badgeValue = null,
                    onClick = {},
                ),
            ),
        )
    }
    /**
     * Reuses the qrAndLocationButtons lambda as the Surface content, in the same way as the other
     * two surfaces.
     */
    val qrAndLocationButtonsSurface: @Composable () -> Unit = {
        Surface(color = NesTheme.colors.bgTintPrimary, content = ComposableSingletonsMapButtons.qrAndLocationButtons)
    }
}
