/*
 * Samples that call NesTextWithIcon with the same info drawable, content description and no-op
 * click handler: once with an annotated string and once with a plain string in a narrowed layout.
 */
package nl.ns.nessie.components.text.samples

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.R
import nl.ns.nessie.components.text.NesTextWithIcon

@Composable
fun NesTextWithIcon_AnnotatedString() {
    val string = buildAnnotatedString {
        append("Book a [icon]")
        // The bold span covers only "Taxi", because it ends with the withStyle block; the text
        // appended before it keeps the default weight.
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            append("Taxi")
        }
    }
    NesTextWithIcon(
        text = string,
        icon = R.drawable.ic_nes_32x32_info_thick,
        iconContentDescription = "More info",
        onClick = { },
    )
}

@Composable
fun NesTextWithIcon_Multiline() {
    NesTextWithIcon(
        text = "A long text that spans over multiple lines",
        icon = R.drawable.ic_nes_32x32_info_thick,
        modifier = Modifier.width(200.dp),
        iconContentDescription = "More info",
        onClick = { },
    )
}
