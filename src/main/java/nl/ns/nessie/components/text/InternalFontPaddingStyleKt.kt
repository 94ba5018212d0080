package nl.ns.nessie.components.text

import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import nl.ns.nessie.typography.LocalNesTextColor
import nl.ns.nessie.typography.LocalNesTextProvider
import nl.ns.nessie.typography.NesTextStyle
import nl.ns.nessie.typography.isDeprecated

/**
 * Forces font padding on, which deprecated styles rely on for their vertical spacing.
 */
private val deprecatedStyle = TextStyle(
    platformStyle = PlatformTextStyle(
        includeFontPadding = true,
    ),
)

@Deprecated(
    message = "This function is deprecated. Use ProvideNessieTextStyle instead.",
    replaceWith = ReplaceWith("ProvideNessieTextStyle(value, content)"),
)
@Composable
public fun ProvideNessieTextStyle(
    value: TextStyle,
    content: @Composable () -> Unit,
) {
    // Merges onto the current style, so fields left unspecified in value keep the ancestor's
    // values.
    val mergedStyle = LocalTextStyle.current.merge(value).let {
        // Only deprecated styles get font padding; other styles keep whatever includeFontPadding
        // the merge produced.
        if (value.isDeprecated()) {
            // The style to add to the LocalTextStyle.
            // Include the font padding always, regardless of the line height
            it.merge(deprecatedStyle)
        } else {
            it
        }
    }

    // The padding modifier is reset to zero so descendants don't apply Nessie text padding on top
    // of a plain TextStyle.
    CompositionLocalProvider(
        LocalTextStyle provides mergedStyle,
        LocalNesTextProvider provides Modifier.padding(0.dp), // Reset the padding modifier
        content = content,
    )
}

/**
 * A composable function that configures the text style of Nessie-based composables to the one you supply.
 *
 * Use this method to configure [NesTextStyle]'s for your overall app theme or to override the styles of a subtree.
 *
 * ```
 * // Set MyCustomStyle as default style globally
 * ProvideNessieTextStyle(value = MyCustomStyle) {
 *   // Nessie composable inherits the MyCustomStyle set above
 *   NesHeading(text = "Cool text")
 * }
 * ```
 *
 * You can also override an existing style by supplying modifiers as the [NesTextStyle.changes]
 *
 * ```
 * // Set Green as the new color of the Heading style
 * ProvideNessieTextStyle(value = NesTokens.textStyles.headingInteractive.copy {
 *   color(NesTokens.colors.contentActionDefault)
 * }) {
 *   NesHeading(text = "Nessie is awesome") // Will be green
 * }
 * ```
 */
@Composable
public fun ProvideNessieTextStyle(
    value: NesTextStyle,
    content: @Composable () -> Unit,
) {
    // The style to add to the LocalTextStyle
    val mergedStyle = LocalTextStyle.current.merge(value.toTextStyle())
    // An unspecified colour in the merged style falls back to the inherited Nessie text colour, so
    // nested providers without a colour keep the parent's.
    val chosenTextColor = mergedStyle.color.takeOrElse { LocalNesTextColor.current }

    CompositionLocalProvider(
        LocalTextStyle provides mergedStyle,
        LocalNesTextColor provides chosenTextColor,
        content = content,
    )
}
