/*
 * Offers NesHeading for a String or an AnnotatedString, styled by a NesTextStyle or by a plain
 * TextStyle. Every overload ends in NesText with the heading semantics flag on its modifier. The
 * String forms forward: the NesTextStyle one wraps its text in an AnnotatedString, and the one
 * with textStyle calls the String and TextStyle form. The type of the style argument picks the
 * overload: a NesTextStyle or null goes to the first pair, a TextStyle to the others.
 */
package nl.ns.nessie.components.text

import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTextStyle

/**
 * A heading: [NesText] in a heading style that accessibility services announce as a heading.
 * Without a [style], the heading takes the provided text style, such as the one of a top app bar
 * or a bottom sheet header.
 */
@Composable
fun NesHeading(
    text: String,
    style: NesTextStyle? = null,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) {
    // The text is wrapped in an unstyled AnnotatedString, so both NesTextStyle forms share one
    // body.
    NesHeading(AnnotatedString(text), style, modifier, color, textAlign, maxLines, overflow)
}

/**
 * This is the form that draws for a NesTextStyle. It uses the style when one is given and
 * otherwise falls back to the provided text style.
 */
@Composable
fun NesHeading(
    text: AnnotatedString,
    style: NesTextStyle? = null,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) {
    // Both branches add the heading semantics and differ only in the style passed on.
    if (style != null) {
        NesText(
            text = text,
            style = style,
            modifier = modifier.semantics { heading() },
            color = color,
            textAlign = textAlign,
            maxLines = maxLines,
            overflow = overflow,
        )
    } else {
        // LocalTextStyle is Material's text style local. The heading takes whatever style an
        // enclosing component provides, or Material's default when none does.
        NesText(
            text = text,
            modifier = modifier.semantics { heading() },
            color = color,
            textAlign = textAlign,
            maxLines = maxLines,
            overflow = overflow,
            style = LocalTextStyle.current,
        )
    }
}

/**
 * A heading in a plain [TextStyle].
 */
@Composable
fun NesHeading(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) {
    // This is the same as the AnnotatedString form below, but for a plain String.
    NesText(
        text = text,
        modifier = modifier.semantics { heading() },
        color = color,
        textAlign = textAlign,
        maxLines = maxLines,
        overflow = overflow,
        style = style,
    )
}

/**
 * A styled heading in a plain [TextStyle].
 */
@Composable
fun NesHeading(
    text: AnnotatedString,
    style: TextStyle,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) {
    NesText(
        text = text,
        modifier = modifier.semantics { heading() },
        color = color,
        textAlign = textAlign,
        maxLines = maxLines,
        overflow = overflow,
        style = style,
    )
}

/**
 * A heading in a plain [TextStyle] given as [textStyle].
 */
@Composable
fun NesHeading(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textStyle: TextStyle,
) {
    // The call forwards to the String and TextStyle form, so textAlign, maxLines and overflow keep
    // their defaults: no alignment, no line limit, and clipping.
    NesHeading(text = text, style = textStyle, modifier = modifier, color = color)
}
