/*
 * Renders the product widget with two products inside the app theme, as a preview of how several
 * items stack.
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
internal fun ProductWidgetViewMultipleProductsPreview(
    items: Pair<ProductItem, ProductItem>
) {
    NesTheme {
        // The pair is split so that both items are passed in their pair order, first then second,
        // giving the widget a list of exactly two.
        val (item, otherItem) = items
        // The padding leaves the top at zero and applies the widget spacing dimension to start,
        // end and bottom, over the primary tint background.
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
            // The empty link handler means link taps in the preview do nothing.
            ProductWidget(products = listOf(item, otherItem), onLinkClicked = { })
        }
    }
}
