/*
 * Wraps an Int as one of three divider styles and resolves each style's color and thickness during
 * composition. Brand uses the brand primary color at 4.dp. Strong and Default both use the border
 * token, at 2.dp and 1.dp. Any other wrapped value gets the border color and a 1.dp height.
 */
package nl.ns.nessie.components.divider

import androidx.compose.runtime.Composable
import nl.ns.nessie.theme.NesTokens
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@JvmInline
value class NesDividerType(private val value: Int) {
    companion object {
        val Brand = NesDividerType(1)
        val Strong = NesDividerType(2)
        val Default = NesDividerType(3)

        /**
         * Exposed to Java as getDefaultType because both Default and default would otherwise
         * compile to getDefault.
         */
        @get:JvmName("getDefaultType")
        val default: NesDividerType get() = Default
    }

    override fun toString(): String {
        return when (this) {
            Brand -> "Brand"
            Strong -> "Strong"
            Default -> "Default"
            else -> "Invalid"
        }
    }

    val colors: DividerColors
        @Composable
        get() = when (this) {
            Brand -> NesDividerDefaults.dividerColors(
                NesTokens.colors.brandPrimaryDefault
            )
            Default -> NesDividerDefaults.dividerColors(
                NesTokens.colors.contentBorderAlphaDefault
            )
            else -> NesDividerDefaults.dividerColors()
        }

    val height: Dp
        @Composable
        get() = when (this) {
            Brand -> brandHeight
            Strong -> strongHeight
            else -> defaultHeight
        }
}

private val defaultHeight: Dp = 1.dp
private val strongHeight: Dp = 2.dp
private val brandHeight: Dp = 4.dp
