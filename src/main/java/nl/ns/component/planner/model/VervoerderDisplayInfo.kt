/*
 * Bundles an optional drawable, string resource and literal text for display, with an ARGB text
 * colour defaulting to NesColorsLight.textSubtle.
 */
package nl.ns.component.planner.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.toArgb
import nl.ns.nessie.fundamentals.NesColorsLight

data class VervoerderDisplayInfo(
    @DrawableRes val drawable: Int? = null,
    @StringRes val resourceId: Int? = null,
    val text: String? = null,
    val textColor: Int = NesColorsLight.textSubtle.toArgb(),
)
