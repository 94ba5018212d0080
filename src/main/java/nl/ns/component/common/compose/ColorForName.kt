/*
 * Resolves a colour name by trying it first as a theme token; when that gives Color.Unspecified,
 * takeOrElse tries it as a palette name.
 */
package nl.ns.component.common.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import nl.ns.nessie.fundamentals.getByName
import nl.ns.nessie.fundamentals.getByToken
import nl.ns.nessie.theme.NesTheme

/**
 * The theme colour that a colour name from the server stands for: a colour token of the current
 * theme ("text-subtle") or else a palette colour ("gray-500"). A null or unknown name gives
 * [Color.Unspecified].
 */
@Composable
fun getColorForName(name: String?): Color = name.getColorForName()

/**
 * Gives the extension its own JVM name, because the top-level getColorForName(String?) would
 * otherwise have the same signature.
 */
@JvmName("colorForName")
@Composable
fun String?.getColorForName(): Color {
    // Blank names also give Unspecified, without any lookup.
    if (isNullOrBlank()) return Color.Unspecified
    val colors = NesTheme.colors
    return colors.getByToken(this).takeOrElse { colors.getByName(this) }
}
