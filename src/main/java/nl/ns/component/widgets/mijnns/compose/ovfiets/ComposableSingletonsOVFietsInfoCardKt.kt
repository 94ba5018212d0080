/*
 * Keeps two composable lambdas on an object so that each is built once and then reused. One shows
 * a localized menu label in the default text color. The other renders a sample OvFietsCard inside
 * the themed, tinted widget container.
 */
package nl.ns.component.widgets.mijnns.compose.ovfiets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.component.widgets.R as WidgetsR
import nl.ns.framework.localization.content.legacy.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText

internal object `ComposableSingletons$OVFietsInfoCardKt` {

    // Label of the "add transaction" dropdown menu item
    internal val `lambda$762312542`: @Composable RowScope.() -> Unit = {
        NesText(
            text = stringResource(R.string.widget_transactions_add),
            color = NesTheme.colors.textDefault,
        )
    }

    // Preview content: the card inside the widget container
    internal val `lambda$1927725855`: @Composable () -> Unit = {
        NesTheme {
            // Start, end and bottom use the same widget spacing dimension while the top stays at
            // zero, so the card sits flush against the top of the tinted area.
            Box(
                modifier = Modifier
                    .background(NesTheme.colors.bgTintPrimary)
                    .padding(
                        start = dimensionResource(WidgetsR.dimen.mijn_ns_widget_spacing),
                        top = 0.dp,
                        end = dimensionResource(WidgetsR.dimen.mijn_ns_widget_spacing),
                        bottom = dimensionResource(WidgetsR.dimen.mijn_ns_widget_spacing),
                    )
            ) {
                // The four strings are positional, so their order must follow OvFietsCard's
                // parameter list; only cardNumber is passed by name.
                OvFietsCard(
                    Modifier,
                    "OV-fiets",
                    "In gebruik",
                    "Body text",
                    "Zoek OV-fiets locatie",
                    cardNumber = "0000 0000 0000 0000",
                )
            }
        }
    }
}
