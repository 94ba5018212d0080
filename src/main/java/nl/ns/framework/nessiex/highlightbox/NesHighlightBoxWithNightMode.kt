/*
 * Shows the library highlight box with its text recoloured to the current theme's body text
 * colour. The String overloads wrap the text in an AnnotatedString with no spans and hand it to
 * the matching AnnotatedString overloads. Those recolour it through fixBodyTextColor and then call
 * NesHighlightBox, either as plain text or with a link and click callback.
 */
package nl.ns.framework.nessiex.highlightbox

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import nl.ns.nessie.components.highlightbox.NesHighlightBox
import nl.ns.nessie.components.highlightbox.NesHighlightBoxType
import nl.ns.nessie.theme.NesTheme

@Composable
fun NesHighlightBoxWithNightMode(
    text: String,
    modifier: Modifier = Modifier,
    type: NesHighlightBoxType = NesHighlightBoxType.Default
) {
    // Plain text gets no spans, so the body colour applied by the next overload covers all of it.
    NesHighlightBoxWithNightMode(
        text = AnnotatedString(text),
        modifier = modifier,
        type = type
    )
}

@Composable
fun NesHighlightBoxWithNightMode(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    type: NesHighlightBoxType = NesHighlightBoxType.Default
) {
    NesHighlightBox(
        text = fixBodyTextColor(text),
        modifier = modifier,
        type = type
    )
}

@Composable
fun NesHighlightBoxWithNightMode(
    text: String,
    linkText: String,
    modifier: Modifier = Modifier,
    type: NesHighlightBoxType = NesHighlightBoxType.Default,
    onLinkClick: () -> Unit
) {
    // Forwards to the AnnotatedString overload below so this path gets the same recolouring.
    NesHighlightBoxWithNightMode(
        text = AnnotatedString(text),
        linkText = linkText,
        modifier = modifier,
        type = type,
        onLinkClick = onLinkClick
    )
}

@Composable
fun NesHighlightBoxWithNightMode(
    text: AnnotatedString,
    linkText: String,
    modifier: Modifier = Modifier,
    type: NesHighlightBoxType = NesHighlightBoxType.Default,
    onLinkClick: () -> Unit
) {
    val correctedText = fixBodyTextColor(text)
    // Text, link text, callback and modifier go by position, so their order must match
    // NesHighlightBox's parameters; only type is named.
    NesHighlightBox(correctedText, linkText, onLinkClick, modifier, type = type)
}

// Wraps the whole text in the theme's body text colour.
@Composable
private fun fixBodyTextColor(text: AnnotatedString): AnnotatedString =
    buildAnnotatedString {
        // This style is pushed before append, so spans already in text come after it and any
        // colour they set still wins within their own ranges.
        withStyle(SpanStyle(color = NesTheme.colors.textBody)) {
            append(text)
        }
    }

private const val HighlightBoxString = "Travel with a discount on weekdays."
private const val hyperLink = "Read more"

@Composable
private fun NesHighlightBoxWithNightModePreview() {
    // Wrapped in NesTheme so NesTheme.colors has a theme to read from when fixBodyTextColor runs.
    NesTheme {
        NesHighlightBoxWithNightMode(
            text = HighlightBoxString,
            linkText = hyperLink,
            onLinkClick = {},
            type = NesHighlightBoxType.Default
        )
    }
}
