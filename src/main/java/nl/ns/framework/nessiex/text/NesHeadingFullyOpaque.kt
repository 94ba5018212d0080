/*
 * Offers two overloads, for plain and annotated text, that resolve a heading color, force its
 * alpha to 1 and pass everything else to NesText unchanged. Both mark the text as a heading in
 * semantics so accessibility services can move between headings; the two bodies are identical
 * apart from the text type, so a change to one belongs in the other too.
 */
package nl.ns.framework.nessiex.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * A heading whose color is drawn at full opacity, whatever alpha the given or theme color has.
 */
@Composable
fun NesHeadingFullyOpaque(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = NesTypography.headingBoldLg,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) {
    // Color precedence: an explicit color, else the style's color, else the theme's heading color.
    // Example: black at 50% alpha passed as color is drawn as opaque black.
    val headingColor = color.takeOrElse { style.color.takeOrElse { NesTheme.colors.textHeading } }
    // copy(alpha = 1f) keeps red, green and blue, so a translucent theme color becomes the solid
    // version of itself.
    NesText(
        text = text,
        modifier = modifier.semantics { heading() },
        color = headingColor.copy(alpha = 1f),
        textAlign = textAlign,
        maxLines = maxLines,
        overflow = overflow,
        style = style,
    )
}

/**
 * [NesHeadingFullyOpaque] for styled text, such as text parsed from HTML.
 */
@Composable
fun NesHeadingFullyOpaque(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = NesTypography.headingBoldLg,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) {
    // Same precedence and alpha rule as the String overload.
    val headingColor = color.takeOrElse { style.color.takeOrElse { NesTheme.colors.textHeading } }
    NesText(
        text = text,
        modifier = modifier.semantics { heading() },
        color = headingColor.copy(alpha = 1f),
        textAlign = textAlign,
        maxLines = maxLines,
        overflow = overflow,
        style = style,
    )
}
