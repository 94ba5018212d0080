/*
 * Caps the text by character count before it reaches NesText. maxLines and overflow are separate
 * limits that NesText applies to the already shortened string.
 */
package nl.ns.component.homepagebanner

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText

/**
 * Banner text that shows at most [stopWithLimit] characters of [text], ending in an ellipsis when
 * it was cut.
 */
@Composable
internal fun NesTextWithCharacterLimit(
    text: String,
    textStyle: TextStyle,
    stopWithLimit: Int,
    modifier: Modifier = Modifier,
    color: Color = NesTheme.colors.textSuccessInverse,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) {
    // Take stopWithLimit 5: "Hello world" has 11 characters and becomes "Hello…", one more
    // character than the limit. trimEnd drops spaces at the cut, so "Hi there" with limit 3 gives
    // "Hi…". A text exactly at the limit stays as it is.
    NesText(
        text = if (text.length > stopWithLimit) text.take(stopWithLimit).trimEnd() + "…" else text,
        style = textStyle,
        modifier = modifier,
        color = color,
        overflow = overflow,
        maxLines = maxLines,
    )
}
