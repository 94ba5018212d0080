/*
 * Renders a single product item through the product widget inside the app theme, as a preview of
 * the state where products have loaded.
 */
package nl.ns.component.widgets.mijnns.compose.product

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import nl.ns.component.widgets.R
import nl.ns.nessie.theme.NesTheme

@Composable
internal fun ProductWidgetSuccessStatePreview(
    item: ProductItem
) {
    NesTheme {
        // The padding leaves the top at zero and applies the widget spacing dimension to the other
        // three sides, over the primary tint background.
        Box(
            modifier = Modifier
                .background(color = NesTheme.colors.bgTintPrimary)
                .padding(
                    start = dimensionResource(id = R.dimen.mijn_ns_widget_spacing),
                    top = 0.dp,
                    end = dimensionResource(id = R.dimen.mijn_ns_widget_spacing),
                    bottom = dimensionResource(id = R.dimen.mijn_ns_widget_spacing),
                )
        ) {
            // The item is wrapped in a one-element list, and the empty link handler makes link
            // taps do nothing here.
            ProductWidget(products = listOf(item), onLinkClicked = { })
        }
    }
}
