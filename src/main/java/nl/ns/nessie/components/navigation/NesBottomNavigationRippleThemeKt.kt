@file:JvmName("NesBottomNavigationRippleThemeKt")

package nl.ns.nessie.components.navigation

import androidx.compose.material.RippleConfiguration
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import nl.ns.nessie.theme.NesTokens

/**
 * Creates a [RippleConfiguration] for ripples in the bottom navigation, using an alpha of 0.5 for all states.
 *
 * @param color The color of the ripple.
 */
@Composable
fun bottomNavigationRippleConfiguration(
    color: Color = NesTokens.colors.contentBackgroundBase,
): RippleConfiguration = RippleConfiguration(
    color = color,
    rippleAlpha = RippleAlpha(
        draggedAlpha = 0.5f,
        focusedAlpha = 0.5f,
        hoveredAlpha = 0.5f,
        pressedAlpha = 0.5f,
    ),
)
