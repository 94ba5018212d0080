package nl.ns.nessie.typography

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Represents a NS Sans FontFamily for Nessie, built from the static font resources.
 */
val nsSans: FontFamily = FontFamily(
    Font(R.font.ns_sans_regular, weight = FontWeight.Normal, style = FontStyle.Normal),
    Font(R.font.ns_sans_demi, weight = FontWeight.SemiBold, style = FontStyle.Normal),
    Font(R.font.ns_sans_bold, weight = FontWeight.Bold, style = FontStyle.Normal),
    Font(R.font.ns_sans_italic, weight = FontWeight.Normal, style = FontStyle.Italic),
    Font(R.font.ns_sans_bold_italic, weight = FontWeight.Bold, style = FontStyle.Italic),
)

/**
 * The NS Sans family under its type name, as the typography tokens use it.
 */
@get:JvmName("getNsSansFamily")
val NsSans: FontFamily get() = nsSans
