/*
 * Draws a rounded badge that is either a small empty dot or a pill showing a count or a short
 * text. The two public overloads differ only in which of count or text they pass, and both
 * delegate to NesBadgeImpl. NesBadgeImpl builds one modifier chain (test tag, accessibility
 * semantics, size, background shape) and, when there is content, places a single-line NesText
 * inside. Colours and typography come from the chosen NesBadgeVariant. The preview functions
 * render sample badges inside NesTheme.
 */
package nl.ns.nessie.components.badge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.unit.dp
import nl.ns.nessie.NesTestTag
import nl.ns.nessie.nesTestTag
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import kotlin.math.abs

/**
 * Nessie badges can either hold a number count, or a text
 * If you need a text instead of count, pass a String instead of Integer.
 */
@Composable
fun NesBadge(
    contentDescription: String,
    modifier: Modifier = Modifier,
    variant: NesBadgeVariant = NesBadgeVariant.Default,
    testTag: String? = null,
    count: Int? = null,
) {
    // Count-only entry point: text is forced to null, so a null count yields the empty dot.
    NesBadgeImpl(
        modifier = modifier,
        testTag = testTag,
        contentDescription = contentDescription,
        count = count,
        text = null,
        variant = variant
    )
}

/**
 * Nessie badges can either hold a number count, or a text
 * If you need a count instead of text, pass an Integer instead of String.
 */
@Composable
fun NesBadge(
    text: String,
    contentDescription: String,
    modifier: Modifier = Modifier,
    variant: NesBadgeVariant = NesBadgeVariant.Default,
    testTag: String? = null,
) {
    // Text entry point: count is forced to null, so the text is always the shown content.
    NesBadgeImpl(
        modifier = modifier,
        testTag = testTag,
        contentDescription = contentDescription,
        count = null,
        text = text,
        variant = variant
    )
}

/**
 * Only one of count or text is expected. If both are given, count wins when the label is built.
 */
@Composable
internal fun NesBadgeImpl(
    modifier: Modifier = Modifier,
    testTag: String? = null,
    contentDescription: String? = null,
    count: Int? = null,
    text: String? = null,
    variant: NesBadgeVariant,
) {
    val compositeModifier = modifier
        .nesTestTag(NesTestTag.create(testTag, NesTestTag.Type.BADGE))
        .semantics(mergeDescendants = true) {
            // The description goes on the container only for the empty dot. When there is content,
            // it is set on the inner text node instead, and mergeDescendants folds it into this
            // node.
            if (text == null && count == null && contentDescription != null) {
                this.contentDescription = contentDescription
            }
        }
        .then(
            // Circle size is different depending on whether we have content or not.
            if (count == null && text == null) {
                // Empty badge: a minimum square of BADGE_SIZE_SMALL, which the 50% corner shape
                // turns into a circle.
                Modifier.defaultMinSize(
                    minWidth = NesBadgeDefaults.BADGE_SIZE_SMALL,
                    minHeight = NesBadgeDefaults.BADGE_SIZE_SMALL,
                )
            } else {
                // The large size is converted to dp through the current density.
                val badgeSize = LocalDensity.current.run { NesBadgeDefaults.BADGE_SIZE_LARGE.toDp() }
                // Height is fixed but width is only a minimum, so longer labels widen the badge
                // into a pill while short ones stay round.
                Modifier
                    .defaultMinSize(
                        minWidth = badgeSize
                    )
                    .height(badgeSize)
            }
        )
        .background(variant.getColors().backgroundColor(), RoundedCornerShape(50))
        .clipToBounds()

    Box(
        modifier = compositeModifier,
        contentAlignment = Alignment.TopCenter,
    ) {
        if (count != null || text != null) {
            // Inside this branch, text is non-null whenever count is null, so orEmpty only
            // satisfies the type.
            val textValue = count?.formatCount() ?: text.orEmpty()
            val typography = variant.getTypography()
            val textModifier = Modifier
                .semantics {
                    if (contentDescription != null) {
                        this.contentDescription = contentDescription
                    }
                }
                .padding(top = 1.5.dp)
                .then(
                    if (textValue.length > 1) Modifier.padding(horizontal = 4.dp) else Modifier
                )
            NesText(
                text = textValue,
                style = typography,
                modifier = textModifier,
                color = variant.getColors().textColor(),
                textAlign = TextAlign.Center,
                maxLines = 1
            )
        }
    }
}

/**
 * abs makes large negative counts cap the same way as positive ones. Any capped value is shown as
 * the fixed label "9+".
 */
private fun Int.formatCount(): String {
    return if (abs(this) > NesBadgeDefaults.MAX_COUNT_VALUE) "9+" else this.toString()
}

@Preview
@Composable
fun BadgePreviewSmallNumber() = NesTheme {
    NesBadge(
        contentDescription = "Badge",
        count = 5
    )
}

/**
 * Checks the capped label under different font scales.
 */
@PreviewFontScale
@Composable
fun BadgePreviewLargeNumber() = NesTheme {
    NesBadge(
        contentDescription = "Badge",
        count = 150_000
    )
}

@Preview
@Composable
fun BadgePreviewWithText() = NesTheme {
    NesBadge(
        text = "TEST",
        contentDescription = "Badge"
    )
}

@Preview
@Composable
fun BadgePreviewImportant() = NesTheme {
    // Shows the Important variant's colours and typography on a single-digit count.
    NesBadge(
        contentDescription = "Badge",
        count = 1,
        variant = NesBadgeVariant.Important
    )
}
