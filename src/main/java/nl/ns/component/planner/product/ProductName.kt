/*
 * Shows a travel product's name as small bold text in either a subtle or a strong content colour.
 * The name comes from the product's display name, or else from its operator and category names.
 * Each preview wraps one variant in a shared themed, padded box on the default background.
 */
package nl.ns.component.planner.product

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.core.travelplanner.domain.model.Product
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_INTERCITY
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_SPRINTER
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_TAXI
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@PreviewDayNight
@Composable
fun CanceledProductNamePreview() {
    ProductNamePreviewScaffold {
        // Exercises the subtle colour branch; the other previews use the default strong colour.
        ProductName(TEST_PRODUCT_SPRINTER, subtle = true)
    }
}

@Composable
fun ProductName(
    product: Product,
    modifier: Modifier = Modifier,
    subtle: Boolean = false
) {
    val text = product.getProductName()
    val textColor = if (subtle) NesTokens.colors.contentTextSubtle else NesTokens.colors.contentTextStrong

    NesText(
        text = text,
        modifier = modifier,
        color = textColor,
        style = NesTypography.textBoldSm
    )
}

@PreviewDayNight
@Composable
fun ProductNamePreview() {
    ProductNamePreviewScaffold {
        ProductName(TEST_PRODUCT_INTERCITY)
    }
}

@Preview
@Composable
fun ProductWithoutDisplayNamePreview() {
    ProductNamePreviewScaffold {
        ProductName(TEST_PRODUCT_TAXI)
    }
}

// Falls back to "<operator> <category>" when the product has no display name.
fun Product.getProductName(): String {
    // orEmpty makes a null display name and an empty one take the same fallback path.
    val displayName = displayName.orEmpty()
    if (displayName.isNotEmpty()) {
        return displayName
    }

    // trim drops the joining space when a part is missing, e.g. null operator and category "Taxi"
    // gives " Taxi" then "Taxi"; both missing yields "".
    return "${operatorName.orEmpty()} ${longCategoryName.orEmpty()}".trim()
}

@Composable
private fun ProductNamePreviewScaffold(content: @Composable BoxScope.() -> Unit) {
    NesTheme {
        // Passing content straight through lets preview bodies run with BoxScope as their
        // receiver.
        Box(
            modifier = Modifier
                .background(NesTokens.colors.contentBackgroundDefault)
                .padding(8.dp),
            content = content
        )
    }
}
