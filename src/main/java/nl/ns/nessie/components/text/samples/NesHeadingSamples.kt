/*
 * Samples that render NesHeading, once from a plain string with the heading1 style and once from
 * an annotated string whose base style is heading2 with the body font weight.
 */
package nl.ns.nessie.components.text.samples

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.buildAnnotatedString
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesFontStyle

@Composable
fun NesHeading_AnnotatedStringSample() {
    val string = buildAnnotatedString {
        append("Combined Travel Discount")
        // No pop follows, so this heading2 span style applies only to the text appended after it,
        // " is off", and overrides the base style passed to NesHeading for that part.
        pushStyle(
            NesTokens.typography.heading2
                .toTextStyle()
                .toSpanStyle(),
        )
        append(" is off")
    }
    NesHeading(
        string,
        NesTokens.typography.heading2.copy(
            fontWeight = NesFontStyle.bodyWeight,
        ),
    )
}

@Composable
fun NesHeading_StringSample() {
    NesHeading(text = "Heading text", style = NesTokens.typography.heading1)
}
