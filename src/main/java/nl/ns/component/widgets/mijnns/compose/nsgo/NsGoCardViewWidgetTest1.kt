/*
 * Renders caller-supplied composable content in a WidgetCard framed by a tinted, padded Box;
 * invoking the instance like a function draws it.
 */
package nl.ns.component.widgets.mijnns.compose.nsgo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import nl.ns.component.widgets.R
import nl.ns.component.widgets.mijnns.compose.WidgetCard
import nl.ns.nessie.theme.NesTheme

// Shows the given card content inside a WidgetCard on the tinted widget test background.
internal class NsGoCardViewWidgetTest1(
    private val cardContent: @Composable () -> Unit,
) {
    /**
     * Composable because the theme color and dimension resource below can only be read during
     * composition.
     */
    @Composable
    operator fun invoke() {
        // Background precedes padding, so the tint fills the padded margins too; the top gets zero
        // padding, the other sides the widget spacing.
        Box(
            modifier =
                Modifier
                    .background(
                        NesTheme.colors.bgTintPrimary,
                    ).padding(
                        start = dimensionResource(id = R.dimen.mijn_ns_widget_spacing),
                        top = 0.dp,
                        end = dimensionResource(id = R.dimen.mijn_ns_widget_spacing),
                        bottom = dimensionResource(id = R.dimen.mijn_ns_widget_spacing),
                    ),
            contentAlignment = Alignment.TopStart,
        ) {
            // Content is drawn inside the card, not directly on the tint.
            WidgetCard {
                cardContent()
            }
        }
    }
}
