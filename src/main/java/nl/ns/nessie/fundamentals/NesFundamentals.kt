/*
 * Supplies design tokens to Compose trees through static composition locals whose default
 * factories throw, so each one must be provided before it is read. It also resolves colors from
 * string identifiers. determineColor tries a token string first, then a name string, against the
 * receiver's lookups. It falls back to the passed color when neither yields a defined color.
 */
package nl.ns.nessie.fundamentals

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import nl.ns.nessie.fundamentals.tokens.NesAppliedTokens
import nl.ns.nessie.fundamentals.tokens.NesOpacityTokens

/**
 * The default factory calls error, so reading .current with no ProvideNesColors above throws an
 * IllegalStateException.
 */
val localNesColors: ProvidableCompositionLocal<NesColorTokens> = staticCompositionLocalOf { defaultNesColors() }

/**
 * Provide a specific [NesColorTokens] to the composable and its children,
 * which can be retrieved with [localNesColors].current.
 *
 * @param colors the [NesColorTokens] to provide.
 * @param content the composable that has access to the [NesColorTokens].
 */
@Composable
fun ProvideNesColors(colors: NesColorTokens, content: @Composable () -> Unit) {
    val palette = remember(colors) { colors }
    CompositionLocalProvider(localNesColors provides palette, content = content)
}

val localNesOpacity = staticCompositionLocalOf { defaultNesOpacity() }

@Composable
fun NesColorTokens.determineColor(color: Color, token: String? = null, name: String? = null): Color {
    return when {
        // A non-empty token wins even when a name is also given. A lookup miss returns
        // Color.Unspecified, which falls back to color rather than trying the name.
        !token.isNullOrEmpty() -> getByToken(token).takeUnless { it == Color.Unspecified } ?: color
        !name.isNullOrEmpty() -> getByName(name).takeUnless { it == Color.Unspecified } ?: color
        else -> color
    }
}


val localNesTokens = staticCompositionLocalOf { defaultNesTokens() }
val localNesApplied = staticCompositionLocalOf { defaultNesApplied() }


private fun defaultNesColors(): NesColorTokens {
    error("No NesColorPalette provided")
}

private fun defaultNesTokens(): nl.ns.nessie.fundamentals.tokens.NesColorTokens {
    error("No NesColorTokens provided")
}
private fun defaultNesApplied(): NesAppliedTokens {
    error("No NesAppliedTokens provided")
}
private fun defaultNesOpacity(): NesOpacityTokens {
    error("No NesOpacityTokens provided")
}


fun NesColorTokens.getByName(name: String): Color {
    // Kebab-case becomes PascalCase, e.g. "Text-MAIN" gives "TextMain". The map comes from
    // NesColor, not from the receiver.
    val camelCaseName = name.lowercase()
        .split("-")
        .joinToString(separator = "") { part ->
            part.replaceFirstChar { it.titlecase() }
        }

    return NesColor.getColorMap()[camelCaseName] ?: Color.Unspecified
}


fun NesColorTokens.getByToken(token: String): Color {
    // Same conversion, but the first part stays lowercase, e.g. "Text-MAIN" gives "textMain",
    // looked up in the receiver's tokenMap.
    val camelCaseToken = token.lowercase()
        .split("-")
        .mapIndexed { index, s -> if(index == 0) s else s.replaceFirstChar { c -> c.titlecase() } }
        .joinToString("")

    return tokenMap[camelCaseToken] ?: Color.Unspecified
}
