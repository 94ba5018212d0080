package nl.ns.nessie.components.highlightbox

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.absoluteValue
import nl.ns.nessie.components.button.NesLinkButton
import nl.ns.nessie.components.button.NesLinkButtonDefaults
import nl.ns.nessie.components.button.NesLinkButtonType
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.theme.nesShapes

/**
 * Extracts substrings from [this] that match [segments] into a new [AnnotatedString].
 * The substring is annotated with "em" for the [NesHighlightBox] [AnnotatedString]
 * variant to parse and style accordingly.
 *
 * Note that overlapping [segments] are also extracted and annotated correspondingly.
 *
 * @param this The original string from which to create the annotated string.
 * @param segments The list of substrings to be annotated in the [this].
 * @return A new [AnnotatedString] with the specified parts annotated.
 */
fun String.attachHighlight(vararg segments: String): AnnotatedString {
    val ranges = segments.mapNotNull { segment ->
        val start = indexOf(segment)
        // A segment that is not found is dropped silently rather than failing the call.
        if (start == -1) return@mapNotNull null
        (start..start + segment.length)
    }
    // The vararg array is spread into the IntRange overload, so both overloads share a single
    // annotation path.
    return attachHighlight(*ranges.toTypedArray())
}

/**
 * Extracts substrings from [this] that match [ranges] into a new [AnnotatedString].
 * The substring is annotated with "em" for the [NesHighlightBox] [AnnotatedString]
 * variant to parse and style accordingly.
 *
 * Note that overlapping [ranges] are also extracted and annotated correspondingly.
 *
 * @param this The original string from which to create the annotated string.
 * @param ranges The ranges of the string to annotate.
 * @return A new [AnnotatedString] with the specified parts annotated.
 */
fun String.attachHighlight(vararg ranges: IntRange): AnnotatedString {
    // The whole string is appended first, so annotation offsets match indices in the original
    // string exactly.
    return buildAnnotatedString {
        append(this@attachHighlight)
        ranges.forEach { range ->
            val annotation = substring(range.first, range.last)
            // Ranges are not checked against the string length. A range that falls outside the
            // string makes substring throw.
            addStringAnnotation("em", annotation, range.first, range.last)
        }
    }
}

/**
 * Creates an NessieHighlightBox with the given content and a link button.
 *
 * @param text The string value to display in the NessieHighlightBox.
 * @param linkText The string value for the link button.
 * @param onLinkClick The callback to be invoked when the link button is clicked.
 * @param modifier The modifier to be applied to the NessieHighlightBox.
 * @param iconRes The icon to display in the NessieHighlightBox.
 * @param type The colour type to be applied to the NessieHighlightBox.
 * @param shape The shape to be applied to the NessieHighlightBox.
 */
@Composable
fun NesHighlightBox(
    text: String,
    linkText: String,
    onLinkClick: () -> Unit,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int? = null,
    type: NesHighlightBoxType = NesHighlightBoxType.Default,
    shape: Shape = nesShapes.medium,
) {
    // Plain text becomes an AnnotatedString with no "em" annotations, so nothing in it is
    // highlighted.
    NesHighlightBoxImpl(
        text = AnnotatedString(text),
        type = type,
        shape = shape,
        modifier = modifier,
        iconRes = iconRes,
        linkText = linkText,
        onLinkClick = onLinkClick,
    )
}

/**
 * Creates an NessieHighlightBox with the given content.
 *
 * @param text The string value to display in the NessieHighlightBox.
 * @param modifier The modifier to be applied to the NessieHighlightBox.
 * @param iconRes The icon to display in the NessieHighlightBox.
 * @param type The colour type to be applied to the NessieHighlightBox.
 * @param shape The shape to be applied to the NessieHighlightBox.
 */
@Composable
fun NesHighlightBox(
    text: String,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int? = null,
    type: NesHighlightBoxType = NesHighlightBoxType.Default,
    shape: Shape = nesShapes.medium,
) {
    NesHighlightBoxImpl(
        text = AnnotatedString(text),
        type = type,
        shape = shape,
        modifier = modifier,
        iconRes = iconRes,
    )
}

/**
 * Creates an NessieHighlightBox with the given content and a link button.
 *
 * @param text The string value to display in the NessieHighlightBox.
 * @param linkText The string value for the link button.
 * @param onLinkClick The callback to be invoked when the link button is clicked.
 * @param modifier The modifier to be applied to the NessieHighlightBox.
 * @param iconRes The icon to display in the NessieHighlightBox.
 * @param type The colour type to be applied to the NessieHighlightBox.
 * @param shape The shape to be applied to the NessieHighlightBox.
 */
@Composable
fun NesHighlightBox(
    text: AnnotatedString,
    linkText: String,
    onLinkClick: () -> Unit,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int? = null,
    type: NesHighlightBoxType = NesHighlightBoxType.Default,
    shape: Shape = nesShapes.medium,
) {
    NesHighlightBoxImpl(
        text = text,
        type = type,
        shape = shape,
        modifier = modifier,
        iconRes = iconRes,
        linkText = linkText,
        onLinkClick = onLinkClick,
    )
}

/**
 * Creates an NessieHighlightBox with the given content.
 *
 * @param text The string value to display in the NessieHighlightBox.
 * @param modifier The modifier to be applied to the NessieHighlightBox.
 * @param iconRes The icon to display in the NessieHighlightBox.
 * @param type The colour type to be applied to the NessieHighlightBox.
 * @param shape The shape to be applied to the NessieHighlightBox.
 */
@Composable
fun NesHighlightBox(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int? = null,
    type: NesHighlightBoxType = NesHighlightBoxType.Default,
    shape: Shape = nesShapes.medium,
) {
    NesHighlightBoxImpl(
        text = text,
        type = type,
        shape = shape,
        modifier = modifier,
        iconRes = iconRes,
    )
}

/**
 * Acts like a Column but puts a single content item (text) and an
 * optional content item (button) vertically centered all together
 * if the single item is higher than the button if any.
 */
@Composable
fun HighlightBoxTextAndButton(
    modifier: Modifier = Modifier,
    text: @Composable () -> Unit,
    button: (@Composable () -> Unit)?,
    spacing: Dp = (-3).dp,
) {
    Layout(
        content = {
            text()

            button?.invoke()
        },
        modifier = modifier,
        measurePolicy = remember(button, spacing) {
            // The policy is remembered under button and spacing because both are read inside
            // measure. If either changed without being a key, a stale lambda or a stale spacing
            // would stay in use.
            object : MeasurePolicy {
                override fun MeasureScope.measure(
                    measurables: List<Measurable>,
                    constraints: Constraints
                ): MeasureResult {
                    val placeables = measurables.map { measurable ->
                        measurable.measure(constraints)
                    }

                    // Children are measured with the parent's own constraints, so each one may
                    // already be as wide as maxWidth. The widest child decides the width, which is
                    // then clamped into the incoming range.
                    val width = placeables.maxOf { it.width }.coerceIn(constraints.minWidth..constraints.maxWidth)

                    // The height starts as the plain sum of the child heights. Without a button,
                    // no spacing or touch-target adjustment is applied afterwards.
                    var height = placeables.sumOf { it.height }

                    if (button != null) {
                        // If there is two content items - add spacing otherwise we do not touch
                        // Yes, when there is a button spacing may be negative
                        height += (placeables.size * spacing.roundToPx().absoluteValue)
                        // There may be excess height for the button which we got from placeables[1].height
                        // but actually may be higher because of the local touch target that is higher than
                        // the rendered content and we do not need it here when deciding the height of
                        // the highlight box container and when placing the content inside.
                        // The button touch target is no reason to show the box with a larger height
                        // that is empty space surrounding the item - most probably having it center
                        // aligned so that the button sticks out
                        height -= (NesLinkButtonDefaults.minTouchHeight.roundToPx() - NesLinkButtonDefaults.minHeight.roundToPx())
                    }
                    val contentHeight = height
                    // The height is clamped only after contentHeight has been captured, so the
                    // centring offset can still use the unclamped size.
                    height = height.coerceIn(constraints.minHeight..constraints.maxHeight)
                    return layout(width, height) {
                        // Centres the whole stack inside the box. It uses the height before
                        // clamping, so if the content is taller than maxHeight the offset goes
                        // negative and the overflow splits evenly top and bottom. Example: height
                        // 100, contentHeight 80 gives offset 10.
                        var offset = (height / 2) - (contentHeight / 2)
                        placeables.forEach { placeable ->
                            placeable.placeRelative(
                                0,
                                y = offset,
                            )
                            // Every item after the first starts spacing.roundToPx() below the
                            // previous one. With the default -3.dp, the button overlaps the text
                            // by about 3dp at density 1.
                            offset += placeable.height + spacing.roundToPx()
                        }
                    }
                }
            }
        }
    )
}

/**
 * This is shared by all four public overloads. When linkText is omitted, the no-op onLinkClick
 * default is never used because no button is shown.
 */
@Composable
private fun NesHighlightBoxImpl(
    text: AnnotatedString,
    type: NesHighlightBoxType,
    shape: Shape,
    modifier: Modifier,
    @DrawableRes iconRes: Int?,
    linkText: String? = null,
    onLinkClick: () -> Unit = {},
) {
    val highlightStyle = SpanStyle(
        color = type.colors().highlightColor(),
        fontWeight = FontWeight.Bold,
    )
    // The "em" string annotations are turned into bold spans in the highlight colour of the given
    // type. The annotations themselves are copied along with the text.
    val annotatedText = buildAnnotatedString {
        append(text)
        val highlights =
            text.getStringAnnotations(tag = "em", start = 0, end = text.length)
        highlights.forEach { highlight ->
            addStyle(
                highlightStyle,
                highlight.start,
                highlight.end,
            )
        }
    }

    Row(
        modifier = modifier
            .background(
                color = type.colors().backgroundColor(),
                shape = shape,
            )
            .border(
                width = 1.dp,
                color = NesTokens.colors.contentBorderAlphaSubtle,
                shape = shape,
            )
            .padding(
                paddingValues = HighlightBoxDefaults.contentPadding,
            ),
        horizontalArrangement = Arrangement.spacedBy(
            space = HighlightBoxDefaults.spacing,
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative, with a null content description, and takes the same colour as
        // the highlighted text.
        if (iconRes != null) {
            val color = type.colors().highlightColor()
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                tint = color,
            )
        }
        val text = @Composable {
            // This sets the default text colour for the content. It applies only where the text or
            // its spans set no colour of their own.
            CompositionLocalProvider(
                LocalContentColor provides NesTokens.colors.contentTextStrong,
            ) {
                HighlightBoxContent(text = annotatedText)
            }
        }
        // The button is null when linkText is null, so HighlightBoxTextAndButton skips the spacing
        // and touch-target adjustments for it.
        val button = if (linkText != null) {
            @Composable {
                NesLinkButton(
                    text = linkText,
                    type = NesLinkButtonType.Sm,
                    onClick = onLinkClick,
                )
            }
        } else {
            null
        }
        // The default spacing of HighlightBoxTextAndButton is used, so the link button slightly
        // overlaps the text vertically.
        HighlightBoxTextAndButton(
            text = text,
            button = button,
        )
    }
}

/**
 * The text of a highlight box in the body style and the current content color.
 */
@Composable
private fun HighlightBoxContent(text: AnnotatedString) {
    NesText(
        text = text,
        style = NesTokens.typography.bodyDefault,
        color = LocalContentColor.current,
    )
}
