/*
 * Draws an accessibility icon tinted by the filter flag and sized to match extra-small text so it
 * sits in line with adjacent labels.
 */
package nl.ns.feature.btm.journey.component.legs.info

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.rememberTextMeasurer
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesTypography

@Composable
fun AccessibilityInfoIcon(@DrawableRes iconRes: Int, filter: Boolean, contentDescription: String?) {
    // A false filter gives the critical subdued tint; a true filter gives the success tint.
    val iconColor = if (!filter) {
        NesTokens.colors.systemCriticalSubdued
    } else {
        NesTokens.colors.systemSuccessDefault
    }

    // Size the icon to the line height of a single character in the extra-small text style
    val textMeasurer = rememberTextMeasurer()
    val one = textMeasurer.measure("1", NesTypography.textXs)
    // The measured height is in pixels, so the current density converts it to dp for
    // Modifier.size.
    val dpSize = LocalDensity.current.run { one.size.height.toDp() }

    Icon(
        painter = painterResource(iconRes),
        contentDescription = contentDescription,
        modifier = Modifier.size(dpSize),
        tint = iconColor,
    )
}
