/*
 * Renders a price given in cents as Compose text, either alone with optional labels or next to a
 * struck-through former price. Both public NesPrice overloads choose between an inline Row and a
 * stacked Column from the stacked flag, then delegate to the private PriceText, LabelText and
 * DiscountText. PriceText and DiscountText turn cents into display text through formatPrice.
 * Labels and the struck-through price take their font weight from the price style, so a Bold price
 * gets SemiBold companions. The previews render both overloads in light and dark mode.
 */
package nl.ns.nessie.components.price

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import nl.ns.nessie.components.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesTypography

// Vertical gap between the texts when stacked
private val stackedSpacing: Dp = 4.dp

// Horizontal gap between the texts in a row
private val inlineSpacing: Dp = 8.dp

/**
 * Composable function for displaying a price.
 *
 * @param price Price in cents
 * @param modifier Optional [Modifier] for this layout
 * @param color [Color] for the texts
 * @param startLabel Label shown before the price
 * @param endLabel Label shown after the price
 * @param priceStyle [TextStyle] for the price text
 * @param labelStyle [TextStyle] for the label texts
 * @param stacked Stacks the texts vertically when true
 * @param alignment Horizontal alignment of the texts when [stacked] is true.
 */
@Composable
fun NesPrice(
    price: Int,
    modifier: Modifier = Modifier,
    color: Color = NesTokens.colors.contentTextDefault,
    startLabel: String? = null,
    endLabel: String? = null,
    priceStyle: TextStyle = NesTypography.headingBold3xl,
    labelStyle: TextStyle = NesTypography.textSm,
    stacked: Boolean = false,
    alignment: PriceAlignment = PriceAlignment.Default,
) {
    // In the inline layout, each present label is padded by inlineSpacing on the side that faces
    // the price, and all texts are centred vertically.
    if (!stacked) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null label adds no Text and no padding, but an empty string still adds a Text with
            // its 8dp padding.
            if (startLabel != null) {
                LabelText(
                    text = startLabel,
                    style = labelStyle,
                    referenceStyle = priceStyle,
                    color = color,
                    modifier = Modifier.padding(end = inlineSpacing),
                )
            }
            PriceText(
                price = price,
                style = priceStyle,
                color = color,
            )
            if (endLabel != null) {
                LabelText(
                    text = endLabel,
                    style = labelStyle,
                    referenceStyle = priceStyle,
                    color = color,
                    modifier = Modifier.padding(start = inlineSpacing),
                )
            }
        }
    } else {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The start label and the price share startAlignment, and only Right moves them to the
            // end. With Default, "From" and the price sit at the left edge while "per trip" sits
            // at the right, because the end label uses endAlignment below.
            val startAlignment = if (alignment == PriceAlignment.Right) {
                Alignment.End
            } else {
                Alignment.Start
            }
            // The end label goes to the end unless the alignment is Left. The Column is as wide as
            // its widest child, so these alignments only show when the texts differ in width.
            val endAlignment = if (alignment == PriceAlignment.Left) {
                Alignment.Start
            } else {
                Alignment.End
            }
            // Bottom padding on the start label, together with top padding on the end label, keeps
            // stackedSpacing between each label and the price.
            if (startLabel != null) {
                LabelText(
                    text = startLabel,
                    style = labelStyle,
                    modifier = Modifier
                        .align(startAlignment)
                        .padding(bottom = stackedSpacing),
                    referenceStyle = priceStyle,
                    color = color,
                )
            }
            // The price is aligned with startAlignment so that it lines up with the start label.
            PriceText(
                price = price,
                style = priceStyle,
                modifier = Modifier.align(startAlignment),
                color = color,
            )
            if (endLabel != null) {
                LabelText(
                    text = endLabel,
                    style = labelStyle,
                    modifier = Modifier
                        .align(endAlignment)
                        .padding(top = stackedSpacing),
                    referenceStyle = priceStyle,
                    color = color,
                )
            }
        }
    }
}

/**
 * Composable function for displaying a discounted price.
 *
 * @param price Price in cents
 * @param discountPrice is the original price, which will be a strike-through text
 * @param modifier Optional [Modifier] for this layout
 * @param color [Color] for the texts
 * @param endLabel Label shown after the price
 * @param priceStyle [TextStyle] for the price text
 * @param labelStyle [TextStyle] for the label texts
 * @param stacked Shows the end label below the prices when true
 * @param alignment Horizontal alignment of the texts when [stacked] is true.
 */
@Composable
fun NesPrice(
    price: Int,
    discountPrice: Int,
    modifier: Modifier = Modifier,
    color: Color = NesTokens.colors.contentTextDefault,
    endLabel: String? = null,
    priceStyle: TextStyle = NesTypography.headingBold3xl,
    labelStyle: TextStyle = NesTypography.textSm,
    stacked: Boolean = false,
    alignment: PriceAlignment = PriceAlignment.Default,
) {
    // The inline order is the struck-through former price, then the current price, then the
    // optional end label.
    if (!stacked) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // DiscountText receives discountPrice, which is struck through, while PriceText
            // receives price.
            DiscountText(
                price = discountPrice,
                style = labelStyle,
                referenceStyle = priceStyle,
                color = color,
                modifier = Modifier.padding(end = inlineSpacing),
            )
            PriceText(
                price = price,
                style = priceStyle,
                color = color,
            )
            if (endLabel != null) {
                LabelText(
                    text = endLabel,
                    style = labelStyle,
                    referenceStyle = priceStyle,
                    color = color,
                    modifier = Modifier.padding(start = inlineSpacing),
                )
            }
        }
    } else {
        Column(
            modifier = modifier,
        ) {
            // One alignment serves both the price row and the end label, and only Left puts them
            // at the start. Unlike the first overload, Default here aligns the texts to the end.
            val horizontalAlignment = if (alignment == PriceAlignment.Left) {
                Alignment.Start
            } else {
                Alignment.End
            }
            // The nested Row keeps both prices on one line even when stacked, so only the end
            // label moves below them.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.align(horizontalAlignment),
            ) {
                DiscountText(
                    price = discountPrice,
                    style = labelStyle,
                    referenceStyle = priceStyle,
                    color = color,
                    modifier = Modifier.padding(end = inlineSpacing),
                )
                PriceText(
                    price = price,
                    style = priceStyle,
                    color = color,
                )
            }
            if (endLabel != null) {
                LabelText(
                    text = endLabel,
                    style = labelStyle,
                    modifier = Modifier
                        .align(horizontalAlignment)
                        .padding(top = stackedSpacing),
                    referenceStyle = priceStyle,
                    color = color,
                )
            }
        }
    }
}

/**
 * The default contentDescription is built during composition from the formatted price through the
 * nes_price_accessibility string resource. It can refer to price because price is declared earlier
 * in the parameter list. The description is set through semantics on the modifier, so screen
 * readers are given this string instead of the bare struck-through text.
 */
@Composable
private fun DiscountText(
    style: TextStyle,
    referenceStyle: TextStyle,
    price: Int,
    color: Color,
    modifier: Modifier = Modifier,
    contentDescription: String = stringResource(
        R.string.nes_price_accessibility,
        formatPrice(price),
    ),
) {
    val priceString = formatPrice(price)
    // If the price style is Bold, the text uses SemiBold; otherwise it copies the price style's
    // weight, not its own. This differs from LabelText, which keeps its own weight when the price
    // is not Bold.
    val priceStyle = style.copy(
        fontWeight = if (referenceStyle.fontWeight == FontWeight.Bold) FontWeight.SemiBold else referenceStyle.fontWeight,
        textDecoration = TextDecoration.LineThrough,
    )
    Text(
        text = priceString,
        modifier = modifier.semantics {
            this.contentDescription = contentDescription
        },
        color = color,
        style = priceStyle,
    )
}

/**
 * Shows the formatted price with no extra semantics, so accessibility services read the formatted
 * text as it appears.
 */
@Composable
private fun PriceText(
    price: Int,
    style: TextStyle,
    color: Color,
    modifier: Modifier = Modifier,
) {
    val priceString = formatPrice(price)
    Text(
        text = priceString,
        modifier = modifier,
        color = color,
        style = style,
    )
}

/**
 * The label becomes SemiBold only when the price style is Bold, and otherwise keeps the weight of
 * its own style.
 */
@Composable
private fun LabelText(
    text: String,
    style: TextStyle,
    referenceStyle: TextStyle,
    color: Color,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = style.copy(
            fontWeight = if (referenceStyle.fontWeight == FontWeight.Bold) FontWeight.SemiBold else style.fontWeight,
        ),
    )
}

// Formats a price in cents as euros, leaving out the decimals for whole amounts
private fun formatPrice(price: Int): String {
    // A new currency format is created on each call from the default locale, so separators and
    // spacing follow the device locale.
    val format = NumberFormat.getCurrencyInstance()
    // Whole amounts drop their decimals: 1000 has remainder 0 and prints as 10, while 1250 has
    // remainder 50 and keeps two digits, giving 12.50 or 12,50 depending on the locale.
    if (price % 100 == 0) {
        format.minimumFractionDigits = 0
    } else {
        format.minimumFractionDigits = 2
    }
    // One integer digit is kept, so 50 cents prints as 0,50 rather than ,50.
    format.minimumIntegerDigits = 1
    // The locale's currency symbol is blanked so that the euro sign added below is the only
    // symbol. The symbols object is set back onto the format after the change.
    if (format is DecimalFormat) {
        val symbols: DecimalFormatSymbols = format.decimalFormatSymbols
        symbols.currencySymbol = ""
        format.decimalFormatSymbols = symbols
    }
    // Cents are divided as a Double, so 1250 becomes 12.5 before formatting.
    val formatted = format.format(price.toDouble() / 100)!!
    // Any no-break space left beside the blanked symbol is removed, and so is a locale grouping
    // separator that is a no-break space. The euro sign and a normal space are then put in front,
    // so 1250 becomes "€ 12,50" in a locale that uses a comma for decimals.
    return "\u20ac " + formatted.replace("\u00a0", "")
}

/**
 * Shows 1250 cents inline between both labels, in light and dark mode.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun NesPricePreview() {
    NesTheme {
        NesPrice(
            price = 1250,
            startLabel = "From",
            endLabel = "per trip",
        )
    }
}

/**
 * Shows the stacked Default alignment: "From" and the price at the left, and "per trip" at the
 * right.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun NesPriceStackedPreview() {
    NesTheme {
        NesPrice(
            price = 1250,
            startLabel = "From",
            endLabel = "per trip",
            stacked = true,
        )
    }
}

/**
 * Shows the whole amount 1000 without decimals next to 1250 struck through.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun NesPriceDiscountPreview() {
    NesTheme {
        NesPrice(
            price = 1000,
            discountPrice = 1250,
            endLabel = "per trip",
        )
    }
}

/**
 * Color.Blue is passed to all three texts, including the struck-through price.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun NesPriceDiscountInAlternativeColorPreview() {
    NesTheme {
        NesPrice(
            price = 1000,
            discountPrice = 1250,
            color = Color.Blue,
            endLabel = "per trip",
        )
    }
}
