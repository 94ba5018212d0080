/*
 * Defines three weights; demi is 550, between Compose's Medium 500 and SemiBold 600.
 */
package nl.ns.nessie.typography

import androidx.compose.runtime.Stable
import androidx.compose.ui.text.font.FontWeight

object NesFontWeight {
    @Stable
    val normal: FontWeight = FontWeight(400)

    @Stable
    val demi: FontWeight = FontWeight(550)

    @Stable
    val bold: FontWeight = FontWeight(700)
}
