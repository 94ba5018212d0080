/*
 * Defines the nsSans Compose font family: the regular file serves normal weight and the bold file
 * serves bold.
 */
package nl.ns.component.common.legacy.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import nl.ns.component.common.legacy.ui.R

val nsSans: FontFamily = FontFamily(
    Font(R.font.ns_sans),
    Font(R.font.ns_sans_bold, FontWeight.Bold)
)
