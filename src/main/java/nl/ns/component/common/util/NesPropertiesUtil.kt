/*
 * Maps optional NesProperties onto Compose text styling: a theme colour, bold weight and
 * strikethrough. Each helper accepts a null receiver and falls back to a default, so
 * applyNesProperties can style text even when no properties are given.
 */
package nl.ns.component.common.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import nl.ns.lib.domain_common.model.NesProperties
import nl.ns.nessie.fundamentals.getByName
import nl.ns.nessie.fundamentals.getByToken
import nl.ns.nessie.theme.NesTheme

/**
 * Null properties still replace any weight or decoration already on the style with Normal and
 * None, and the colour falls back to the theme's body text colour.
 */
@Composable
fun TextStyle.applyNesProperties(properties: NesProperties?): TextStyle =
    copy(
        color = properties.getColorByToken(NesTheme.colors.textBody),
        textDecoration = properties.getTextDecoration(),
        fontWeight = properties.getFontWeight()
    )

@Composable
fun NesProperties?.getColorByName(defaultColor: Color): Color =
    this?.color?.let { nesColor ->
        NesTheme.colors.getByName(nesColor)
    } ?: defaultColor

@Composable
fun NesProperties?.getColorByToken(defaultColor: Color): Color =
    this?.color?.let { nesColor ->
        NesTheme.colors.getByToken(nesColor)
    } ?: defaultColor

@Composable
fun NesProperties?.getFontWeight(): FontWeight =
    if (this?.styles?.bold == true) {
        FontWeight.Bold
    } else {
        FontWeight.Normal
    }

@Composable
fun NesProperties?.getTextDecoration(): TextDecoration =
    if (this?.styles?.strikethrough == true) {
        TextDecoration.LineThrough
    } else {
        TextDecoration.None
    }
