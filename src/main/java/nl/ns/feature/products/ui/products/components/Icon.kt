/*
 * Draws a drawable resource as a tinted icon on a theme-shaped, subtly shaded background.
 */
package nl.ns.feature.products.ui.products.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.theme.NesShapes
import nl.ns.nessie.theme.NesTokens

/**
 * A composable function to make an icon.
 */
@Composable
public fun Icon(@DrawableRes iconRes: Int) {
    // The Box sizes to its content, so the background covers the icon plus its padding.
    Box(
        modifier = Modifier.background(
            shape = NesShapes.medium,
            color = NesTokens.colors.contentBackgroundAlphaSubtle,
        ),
    ) {
        // Padding sits on the icon inside the Box, so it widens the shaded area instead of spacing
        // the Box from its neighbours.
        NesIcon(
            resId = iconRes,
            modifier = Modifier.padding(4.dp),
            tint = NesTokens.colors.brandSecondaryDefault,
        )
    }
}
