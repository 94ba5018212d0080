/*
 * Holds shared composable lambdas: a preview of LocationDisabledButton with a no-op click, and a
 * white label showing the localized location-disabled text.
 */
package nl.ns.component.map.ui.mapbuttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import nl.ns.framework.localization.content.R
import nl.ns.nessie.typography.NesText

internal object ComposableSingletonsLocationDisabledButton {
    val locationDisabledButtonPreview: @Composable () -> Unit = {
        LocationDisabledButton(onclick = {})
    }
    /**
     * The RowScope receiver means this lambda can only be invoked where a RowScope is available.
     */
    val locationDisabledText: @Composable RowScope.() -> Unit = {
        NesText(
            text = stringResource(id = R.string.welnetia_location_disabled),
            color = Color.White,
        )
    }
}
