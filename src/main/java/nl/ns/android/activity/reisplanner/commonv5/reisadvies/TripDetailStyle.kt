/*
 * Both public methods build on textColor and are exposed as static methods for Java callers.
 * Colours always come from the light palette, whatever the theme.
 */
package nl.ns.android.activity.reisplanner.commonv5.reisadvies

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import nl.ns.lib.departures.domain.train.Product
import nl.ns.nessie.fundamentals.NesColorsLight
import nl.ns.nessie.fundamentals.getByToken

/**
 * The text colour trip details give a product: the colour token of its Nessie properties, else the
 * subtle text colour.
 */
object TripDetailStyle {

    @JvmStatic
    fun hasTextColor(product: Product): Boolean = textColor(product) != Color.Unspecified

    @JvmStatic
    fun getTextColorOrDefault(product: Product): Int {
        val color = textColor(product)
        return if (color != Color.Unspecified) color.toArgb() else NesColorsLight.textSubtle.toArgb()
    }

    /**
     * The result is Unspecified when the product has no properties or no colour token, or when the
     * token lookup yields null. That sentinel is what the public methods test for.
     */
    private fun textColor(product: Product): Color =
        product.iconNesProperties?.color?.let { NesColorsLight.getByToken(it) } ?: Color.Unspecified
}
