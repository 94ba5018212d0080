/*
 * Draws one list item as a Compose row, with a leading marker (a check icon, an ordinal text or a
 * small dot) followed by a styled text label. The six public overloads cover three marker kinds,
 * each in a plain-String form and an AnnotatedString form. All of them pass a marker lambda to
 * drawListItemLayout. Each marker reads its offsets and widths from the same NesTextListItemSize
 * that gives the label its text style, so marker and text scale together.
 */
package nl.ns.nessie.components.list

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.addExtraNesTextPadding

/**
 * Wraps the plain label in an AnnotatedString and passes an empty inline-content map, so this form
 * cannot show inline placeholders; use the AnnotatedString overload for that.
 */
@Composable
fun NesTextListItemChecked(
    size: NesTextListItemSize,
    label: String,
    modifier: Modifier = Modifier,
    color: Color = NesTokens.colors.contentTextStrong,
) {
    drawListItemLayout(
        size = size,
        modifier = modifier,
        content = { drawCheckedIcon(size) },
        label = AnnotatedString(label),
        inlineContent = emptyMap(),
        color = color,
    )
}

/**
 * The keys of inlineContent are matched against inline-content annotations inside label, as
 * Compose text does; keys with no matching annotation draw nothing.
 */
@Composable
fun NesTextListItemChecked(
    size: NesTextListItemSize,
    label: AnnotatedString,
    modifier: Modifier = Modifier,
    inlineContent: Map<String, InlineTextContent> = emptyMap(),
    color: Color = NesTokens.colors.contentTextStrong,
) {
    drawListItemLayout(
        size = size,
        modifier = modifier,
        content = { drawCheckedIcon(size) },
        label = label,
        inlineContent = inlineContent,
        color = color,
    )
}

/**
 * The ordinal is free text (the previews use "A" and "AAA") and is drawn in a column of fixed
 * width, so labels of neighbouring items start at the same x.
 */
@Composable
fun NesTextListItemOrdered(
    size: NesTextListItemSize,
    ordinal: String,
    label: String,
    modifier: Modifier = Modifier,
    color: Color = NesTokens.colors.contentTextStrong,
) {
    drawListItemLayout(
        size = size,
        modifier = modifier,
        content = { drawOrdinal(ordinal, size) },
        label = AnnotatedString(label),
        inlineContent = emptyMap(),
        color = color,
    )
}

@Composable
fun NesTextListItemOrdered(
    size: NesTextListItemSize,
    ordinal: String,
    label: AnnotatedString,
    modifier: Modifier = Modifier,
    inlineContent: Map<String, InlineTextContent> = emptyMap(),
    color: Color = NesTokens.colors.contentTextStrong,
) {
    drawListItemLayout(
        size = size,
        modifier = modifier,
        content = { drawOrdinal(ordinal, size) },
        label = label,
        inlineContent = inlineContent,
        color = color,
    )
}

/**
 * With filled true, the default, the marker is a solid dot; with false it is a ring with a 1.dp
 * outline in the same colour.
 */
@Composable
fun NesTextListItemUnordered(
    size: NesTextListItemSize,
    label: String,
    modifier: Modifier = Modifier,
    filled: Boolean = true,
    color: Color = NesTokens.colors.contentTextStrong,
) {
    drawListItemLayout(
        size = size,
        modifier = modifier,
        content = { drawCircle(size, filled) },
        label = AnnotatedString(label),
        inlineContent = emptyMap(),
        color = color,
    )
}

@Composable
fun NesTextListItemUnordered(
    size: NesTextListItemSize,
    label: AnnotatedString,
    modifier: Modifier = Modifier,
    filled: Boolean = true,
    inlineContent: Map<String, InlineTextContent> = emptyMap(),
    color: Color = NesTokens.colors.contentTextStrong,
) {
    drawListItemLayout(
        size = size,
        modifier = modifier,
        content = { drawCircle(size, filled) },
        label = label,
        inlineContent = inlineContent,
        color = color,
    )
}

/**
 * Shared layout for every overload. The caller's modifier comes first in the chain, so any padding
 * the caller adds sits outside the extra text padding that is derived from size.style and its line
 * height.
 */
@Composable
private fun drawListItemLayout(
    size: NesTextListItemSize,
    modifier: Modifier,
    content: @Composable () -> Unit,
    label: AnnotatedString,
    inlineContent: Map<String, InlineTextContent>,
    color: Color,
) {
    // Top alignment keeps the marker level with the first line of a label that wraps, instead of
    // centring it on the whole block. Each marker's top padding then moves it down onto that line.
    Row(
        modifier = modifier
            .addExtraNesTextPadding(
                lineHeight = size.style.lineHeight,
                textStyle = size.style,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The marker is drawn before the label, and Arrangement.Start packs both to the left. The
        // only gap between them is whatever padding or width the marker itself carries.
        content()
        NesText(
            text = label,
            color = color,
            inlineContent = inlineContent,
            style = size.style,
        )
    }
}

/**
 * The contentDescription is null, so the icon is decorative and only the label is read out.
 * Padding comes before size in the chain, so the icon keeps its full size.size, and the 12.dp end
 * padding is added beside it as the gap.
 */
@Composable
private fun drawCheckedIcon(
    size: NesTextListItemSize,
) {
    Icon(
        painter = painterResource(R.drawable.ic_nes_16x16_check_thick),
        contentDescription = null,
        modifier = Modifier
            .padding(
                top = size.checkedTopPadding,
                end = listItemPadding,
            )
            .size(size.size),
        tint = NesTokens.colors.systemSuccessAlt,
    )
}

/**
 * There is no end padding here. The space between ordinal and label comes from whatever part of
 * orderedOrdinalWidth the ordinal's text does not fill.
 */
@Composable
private fun drawOrdinal(ordinal: String, size: NesTextListItemSize) {
    NesText(
        text = ordinal,
        modifier = Modifier.width(size.orderedOrdinalWidth),
        color = NesTokens.colors.systemInfoDefault,
        style = size.style,
    )
}

/**
 * Both branches share the same top padding, the 12.dp end gap and the fixed 6.dp diameter. Only
 * the top offset changes with size.
 */
@Composable
private fun drawCircle(size: NesTextListItemSize, filled: Boolean) {
    if (filled) {
        // The clip comes before the background, so the fill is painted inside the circle rather
        // than as a square.
        Box(
            modifier = Modifier
                .padding(top = size.unorderedTopPadding, end = listItemPadding)
                .size(circleSize)
                .clip(CircleShape)
                .background(NesTokens.colors.systemInfoDefault),
        )
    } else {
        // The border paints its own CircleShape outline, so no clip is needed for the ring.
        Box(
            modifier = Modifier
                .padding(top = size.unorderedTopPadding, end = listItemPadding)
                .size(circleSize)
                .border(width = 1.dp, color = NesTokens.colors.systemInfoDefault, shape = CircleShape),
        )
    }
}

/**
 * The previews use an empty label, so each one shows only the marker and its spacing at one of the
 * Xs, Sm, Base and Lg sizes, inside NesTheme.
 */
@Preview(
    group = "Checked",
    showBackground = true,
)
@Composable
fun CheckedXsPreview() {
    NesTheme {
        NesTextListItemChecked(
            label = "",
            size = NesTextListItemSize.Xs,
        )
    }
}

@Preview(
    group = "Checked",
    showBackground = true,
)
@Composable
fun CheckedSmPreview() {
    NesTheme {
        NesTextListItemChecked(
            label = "",
            size = NesTextListItemSize.Sm,
        )
    }
}

@Preview(
    group = "Checked",
    showBackground = true,
)
@Composable
fun CheckedBasePreview() {
    NesTheme {
        NesTextListItemChecked(
            label = "",
            size = NesTextListItemSize.Base,
        )
    }
}

@Preview(
    group = "Checked",
    showBackground = true,
)
@Composable
fun CheckedLgPreview() {
    NesTheme {
        NesTextListItemChecked(
            label = "",
            size = NesTextListItemSize.Lg,
        )
    }
}

@Preview(
    group = "Ordered",
    showBackground = true,
)
@Composable
fun OrderedXsPreview() {
    NesTheme {
        NesTextListItemOrdered(
            ordinal = "A",
            label = "",
            size = NesTextListItemSize.Xs,
        )
    }
}

@Preview(
    group = "Ordered",
    showBackground = true,
)
@Composable
fun OrderedSmPreview() {
    NesTheme {
        NesTextListItemOrdered(
            ordinal = "A",
            label = "",
            size = NesTextListItemSize.Sm,
        )
    }
}

@Preview(
    group = "Ordered",
    showBackground = true,
)
@Composable
fun OrderedBasePreview() {
    NesTheme {
        NesTextListItemOrdered(
            ordinal = "A",
            label = "",
            size = NesTextListItemSize.Base,
        )
    }
}

@Preview(
    group = "Ordered",
    showBackground = true,
)
@Composable
fun OrderedLgPreview() {
    // "AAA" fills more of the widest ordinal column than the single letter used in the smaller
    // previews.
    NesTheme {
        NesTextListItemOrdered(
            ordinal = "AAA",
            label = "",
            size = NesTextListItemSize.Lg,
        )
    }
}

@Preview(
    group = "Unordered",
    showBackground = true,
)
@Composable
fun UnorderedXsPreview() {
    NesTheme {
        NesTextListItemUnordered(
            label = "",
            size = NesTextListItemSize.Xs,
        )
    }
}

@Preview(
    group = "Unordered",
    showBackground = true,
)
@Composable
fun UnorderedSmPreview() {
    NesTheme {
        NesTextListItemUnordered(
            label = "",
            size = NesTextListItemSize.Sm,
        )
    }
}

@Preview(
    group = "Unordered",
    showBackground = true,
)
@Composable
fun UnorderedBasePreview() {
    NesTheme {
        NesTextListItemUnordered(
            label = "",
            size = NesTextListItemSize.Base,
        )
    }
}

@Preview(
    group = "Unordered",
    showBackground = true,
)
@Composable
fun UnorderedLgPreview() {
    NesTheme {
        NesTextListItemUnordered(
            label = "",
            size = NesTextListItemSize.Lg,
        )
    }
}

/**
 * The gap between the icon or dot and the label; the ordinal marker does not use it.
 */
private val listItemPadding = 12.dp
/**
 * The dot's diameter does not change with NesTextListItemSize.
 */
private val circleSize = 6.dp
