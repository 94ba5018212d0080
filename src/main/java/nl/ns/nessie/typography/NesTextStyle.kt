package nl.ns.nessie.typography

import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isUnspecified

/**
 * Calculates a line height from the font size and line height, adding the given offset.
 * When [fontSize] is unspecified, the font size of [LocalTextStyle] is used.
 *
 * Note that offset can be negative in the case of overlapping lines.
 */
@Composable
fun calc(
    fontSize: TextUnit,
    lineHeight: TextUnit,
    offset: Dp = 0.dp,
): TextUnit {
    // A zero offset returns the line height as given, so em and sp values pass through without
    // conversion.
    if (offset == 0.dp) {
        return lineHeight
    }

    return with(LocalDensity.current) {
        val fontSize = if (fontSize.isUnspecified) {
            LocalTextStyle.current.fontSize
        } else fontSize
        // This value is in pixels, so it scales the em line height into pixels before the offset in
        // pixels is added.
        val fontSizePx = fontSize.toPx()
        when {
            // For example, 16sp at density 2 is 32px, and 1.5em with a 4dp offset gives 32 * 1.5 +
            // 8 = 56px before conversion to sp.
            lineHeight.isEm -> (fontSizePx * lineHeight.value + offset.toPx()).toSp()
            // The sp branch adds the offset to the line height directly, unlike the em branch.
            lineHeight.isSp -> (lineHeight.toDp() + offset).toSp()
            else -> (lineHeight.value + offset.toPx() / fontSizePx).toSp()
        }
    }
}

/**
 * A Nessie text style. Letter spacing and line height are tokens that are resolved against the
 * font size when the style is turned into a [TextStyle] with [toTextStyle].
 */
@Immutable
data class NesTextStyle(
    val color: Color = Color.Unspecified,
    val fontFamily: FontFamily? = null,
    val fontSize: TextUnit = TextUnit.Unspecified,
    val fontWeight: FontWeight? = null,
    val fontStyle: FontStyle? = null,
    val letterSpacing: NesLetterSpacing? = null,
    val lineHeight: NesLineHeight? = null,
    val textDecoration: TextDecoration? = null,
    val hyphens: Hyphens = Hyphens.Unspecified,
) {
    /**
     * Resolves this style to a [TextStyle]; tokens that are not set stay unspecified.
     */
    @Composable
    fun toTextStyle(): TextStyle = TextStyle(
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontStyle = fontStyle,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing?.invoke(fontSize) ?: TextUnit.Unspecified,
        textDecoration = textDecoration,
        lineHeight = lineHeight?.invoke(fontSize) ?: TextUnit.Unspecified,
        hyphens = hyphens,
    )
}
