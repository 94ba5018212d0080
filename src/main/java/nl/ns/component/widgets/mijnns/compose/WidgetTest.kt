/*
 * Renders a single widget inside NesTheme on a tinted primary background, with widget spacing at
 * the start, end and bottom.
 */
package nl.ns.component.widgets.mijnns.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import nl.ns.component.widgets.R
import nl.ns.nessie.theme.NesTheme

@Suppress("UnconditionallyInjectedTheme")
@Composable
fun WidgetTest(
    widget: @Composable () -> Unit
) {
    NesTheme {
        // Top padding is zero because WidgetCard already adds the same spacing above itself, so a
        // wrapped card ends up with equal gaps on all four sides.
        Box(
            modifier = Modifier
                .background(color = NesTheme.colors.bgTintPrimary)
                .padding(
                    start = dimensionResource(R.dimen.mijn_ns_widget_spacing),
                    top = 0.dp,
                    end = dimensionResource(R.dimen.mijn_ns_widget_spacing),
                    bottom = dimensionResource(R.dimen.mijn_ns_widget_spacing)
                )
        ) {
            widget()
        }
    }
}
