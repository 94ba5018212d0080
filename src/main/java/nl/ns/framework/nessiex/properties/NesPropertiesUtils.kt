package nl.ns.framework.nessiex.properties

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import nl.ns.framework.nessiex.api.NesProperties
import nl.ns.nessie.fundamentals.getByName
import nl.ns.nessie.fundamentals.getByToken
import nl.ns.nessie.theme.NesTheme

/**
 * Apply NesProperties to TextStyle.
 *
 * _For clickable text use getColorByToken, getFontWeight, getTextDecoration_
 *
 * @param properties the NesProperties to apply.
 * @return the TextStyle with the NesProperties applied.
 */
@Composable
fun TextStyle.applyNesProperties(properties: NesProperties?): TextStyle {
    // Without a token match the color is Unspecified, which would leave the style's own color;
    // body text color is used instead so text always gets a theme color.
    val color = getColorByToken(properties).let { if (it == Color.Unspecified) NesTheme.colors.textBody else it }
    // Decoration and weight are always replaced, so a null properties resets any bold or
    // strikethrough already in the style.
    return copy(color = color, textDecoration = getTextDecoration(properties), fontWeight = getFontWeight(properties))
}

/**
 * Finds a color by name.
 *
 * @param properties the NesProperties to use.
 * @return The color to use, if possible.
 */
@Composable
fun getColorByName(properties: NesProperties?): Color {
    // Null properties or a null color give Color.Unspecified, which callers can test for a
    // fallback.
    return properties?.color?.let { NesTheme.colors.getByName(it) } ?: Color.Unspecified
}

/**
 * Finds a color by token.
 *
 * @param properties the NesProperties to use.
 * @return the usable color.
 */
@Composable
fun getColorByToken(properties: NesProperties?): Color {
    // Same null handling as getColorByName, but the value is looked up as a token rather than a
    // name.
    return properties?.color?.let { NesTheme.colors.getByToken(it) } ?: Color.Unspecified
}

/**
 * Creates a FontWeight based on the NesProperties.
 *
 * @param properties the NesProperties to use.
 * @return the usable fontweight.
 */
@Composable
fun getFontWeight(properties: NesProperties?): FontWeight {
    // A null properties or null styles counts as not bold, giving FontWeight.Normal.
    return if (properties?.styles?.bold == true) FontWeight.Bold else FontWeight.Normal
}

/**
 * Creates a TextDecoration based on the NesProperties.
 *
 * @param properties the NesProperties to use.
 * @return the usable TextDecoration.
 */
@Composable
fun getTextDecoration(properties: NesProperties?): TextDecoration {
    return if (properties?.styles?.strikethrough == true) TextDecoration.LineThrough else TextDecoration.None
}
