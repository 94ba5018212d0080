@file:OptIn(ExperimentalMaterialApi::class)

package nl.ns.nessie.components.message.bar

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.components.button.NesExpandableButton
import nl.ns.nessie.components.button.NesDismissibleButton
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

import nl.ns.nessie.components.R
import nl.ns.nessie.components.message.indicator
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesTypography

private val minHeight = 56.dp
private val startPadding = NesLayout.spacing4
private val endPadding = NesLayout.spacing3
private val iconEndPadding = NesLayout.spacing3
private val iconSize = 32.dp
private val contentEndSpacing = NesLayout.spacing3
private val innerSpacing = NesLayout.spacing3

/**
 * A Message bar component that shows a single line of (non-clickable) text, with optional support for a link.
 *
 * When a `linkLabel` is present, it will be displayed in underlined text in the link color of the [type].
 * The Message Bar as a whole is clickable only when both a `linkLabel` and [onClick] are supplied.
 *
 * @param type Type of the Message Bar.
 * @param modifier Modifier to be applied to the Message Bar.
 * @param label Text label. If null, no label is displayed.
 * Can be used together with a [linkLabel].
 * @param linkSeparator Separator character that is placed between [label] and [linkLabel].
 * @param linkLabel Text for the link.
 * Can be used together with a [label].
 * @param onClick (Optional) Functionality to execute when the user taps the MessageBar.
 */
@Composable
fun NesMessageBar(
    type: NesMessageBarType,
    modifier: Modifier = Modifier,
    label: String? = null,
    linkSeparator: String? = " ",
    linkLabel: String? = null,
    onClick: (() -> Unit)? = null
) = NesMessageBarImpl(
    type = type,
    label = label,
    linkSeparator = linkSeparator,
    linkLabel = linkLabel,
    modifier = modifier,
    onClick = onClick
)

/**
 * A Message bar component that shows a single line of (non-clickable) text, with optional support for a link.
 *
 * When a `linkLabel` is present, it will be displayed in underlined text in the link color of the [type].
 * The Message Bar as a whole is clickable only when both a `linkLabel` and [onClick] are supplied.
 *
 * If [onDismiss] is supplied (`non-null`), the component is marked dismissible and be dismissed by the user.
 *
 * @param type Type of the Message Bar.
 * @param modifier Modifier to be applied to the Message Bar.
 * @param label Text label. If null, no label is displayed.
 * @param linkSeparator Separator character that is placed between [label] and [linkLabel].
 * @param linkLabel Text for the link.
 * @param onDismiss If `non-null`, the component is marked dismissible and this will be called when the user dismisses it.
 * @param dismissButtonContentDescription Content description of the dismiss button, for accessibility.
 * @param onClick (Optional) Functionality to execute when the user taps the MessageBar.
 */
@Deprecated(
    message = "Use NesMessageBarDismissible to show a dismissible message bar",
    replaceWith = ReplaceWith(
        expression =
        "NesMessageBarDismissible(" +
                "type = type," +
                "modifier = modifier," +
                "label = label," +
                "linkSeparator = linkSeparator," +
                "linkLabel = linkLabel," +
                "onDismiss = onDismiss," +
                "dismissButtonDescription = dismissButtonContentDescription," +
                "onClick = onClick," +
                ")",
        imports = []
    )
)
@Composable
fun NesMessageBar(
    type: NesMessageBarType,
    modifier: Modifier = Modifier,
    label: String? = null,
    linkSeparator: String? = " ",
    linkLabel: String? = null,
    onDismiss: (() -> Unit)? = null,
    dismissButtonContentDescription: String = stringResource(R.string.nes_dismissble_button_accessibility),
    onClick: (() -> Unit)? = null
) {
    // A null onDismiss forwards to the non-dismissible overload, which has no dismiss parameters,
    // so the dismiss description is dropped in that case.
    if (onDismiss != null) {
        NesMessageBarDismissible(
            type = type,
            modifier = modifier,
            label = label,
            linkSeparator = linkSeparator,
            linkLabel = linkLabel,
            onDismiss = onDismiss,
            dismissButtonDescription = dismissButtonContentDescription,
            onClick = onClick
        )
    } else {
        NesMessageBar(
            type = type,
            modifier = modifier,
            label = label,
            linkSeparator = linkSeparator,
            linkLabel = linkLabel,
            onClick = onClick
        )
    }
}

/**
 * A Message bar component that shows a single line of (non-clickable) text, with optional support for a link.
 *
 * When a `linkLabel` is present, it will be displayed in underlined text in the link color of the [type].
 * The Message Bar as a whole is clickable only when both a `linkLabel` and [onClick] are supplied.
 *
 * The component is marked dismissible and can be dismissed by the user.
 *
 * @param type Type of the Message Bar.
 * @param modifier Modifier to be applied to the Message Bar.
 * @param label Text label. If null, no label is displayed.
 * @param linkSeparator Separator character that is placed between [label] and [linkLabel].
 * @param linkLabel Text for the link.
 * @param onDismiss Called when the user dismisses the Message Bar.
 * @param dismissButtonDescription Content description of the dismiss button, for accessibility.
 * @param onClick (Optional) Functionality to execute when the user taps the Message Bar.
 */
@Composable
fun NesMessageBarDismissible(
    type: NesMessageBarType,
    modifier: Modifier = Modifier,
    label: String? = null,
    linkSeparator: String? = " ",
    linkLabel: String? = null,
    onDismiss: () -> Unit,
    dismissButtonDescription: String = stringResource(R.string.nes_dismissble_button_accessibility),
    onClick: (() -> Unit)? = null
) = NesMessageBarImpl(
    type = type,
    label = label,
    linkSeparator = linkSeparator,
    linkLabel = linkLabel,
    modifier = modifier,
    onDismiss = onDismiss,
    dismissButtonContentDescription = dismissButtonDescription,
    onClick = onClick
)

/**
 * An `Expandable` [NesMessageBar] will expand to show more details if [label] overflows
 * the available space due to its length. If [isExpanded] == `true`, it will immediately
 * show the contents, skipping the first state.
 *
 * When a `linkLabel` is present, it will be displayed in underlined text in the link color of the [type].
 *
 * Notes:
 * - By default, expandable layouts always display the first row of text (always a single line) and the
 * layout can be expanded (show multiple lines) by clicking the bar.
 * - Clicking the message bar when a layout is expanded will collapse back to a single line *only if*
 * no [onClick] (i.e. navtarget) is supplied.
 *
 * @param type Type of the Message Bar.
 * @param modifier Modifier to be applied to the Message Bar.
 * @param label Text label. If null, no label is displayed.
 * Can be used together with a [linkLabel].
 * @param linkSeparator Separator character that is placed between [label] and [linkLabel].
 * @param linkLabel Text for the link.
 * Can be used together with a [label].
 * @param isExpanded whether the bar should be forced to open on the first state. Default is false.
 * @param onClick Functionality to be executed when the user taps the MessageBar.
 */
@Composable
fun NesMessageBarExpandable(
    type: NesMessageBarType,
    modifier: Modifier = Modifier,
    label: String? = null,
    linkSeparator: String? = " ",
    linkLabel: String? = null,
    isExpanded: Boolean = false,
    onClick: (() -> Unit)? = null
) {
    NesMessageBarImpl(
        type = type,
        label = label,
        linkSeparator = linkSeparator,
        linkLabel = linkLabel,
        modifier = modifier,
        isExpandable = true,
        isExpanded = isExpanded,
        onClick = onClick
    )
}

@Suppress("LongParameterList")
@Composable
private fun NesMessageBarImpl(
    type: NesMessageBarType,
    label: String?,
    linkSeparator: String?,
    linkLabel: String?,
    modifier: Modifier,
    isExpandable: Boolean = false,
    isExpanded: Boolean = false,
    onDismiss: (() -> Unit)? = null,
    dismissButtonContentDescription: String? = stringResource(R.string.nes_dismissble_button_accessibility),
    onClick: (() -> Unit)?
) {
    // Expandable and dismissible bars both use the bar's click and its trailing area, so this
    // combination is rejected with an IllegalArgumentException before anything is drawn.
    require(!isExpandable || onDismiss == null) {
        "Cannot be both expandable and dismissible"
    }

    val linkColor = type.colors.linkColor()
    val linkTypography = type.linkTypography

    // Always cache the annotated text and reuse it if possible
    val annotatedString = remember(linkSeparator, label, linkColor, linkLabel) {
        // The link gets only the size, weight and family of the link typography; other TextStyle
        // fields such as letter spacing are not copied into the span.
        buildLinkText(linkSeparator, linkColor, linkTypography, label, linkLabel)
    }
    BoxWithConstraints {
        // Remembers whether the contents of this message bar are shown; toggled upon clicking the bar.
        var expanded by remember {
            mutableStateOf(isExpanded)
        }

        // Overflow is only measured for expandable bars; for the others showContents follows the
        // expanded state alone, which starts as false because only the expandable entry point
        // passes isExpanded.
        val showContents = expanded || (isExpandable && calculateVisibleOverflow(annotatedString, constraints))
        // A bar that shows contents stays clickable so it can be expanded or collapsed; otherwise
        // it needs both a non-empty link label and onClick, so a plain label with a handler stays
        // inert.
        val enabled = when {
            showContents -> true
            linkLabel.isNullOrEmpty() || onClick == null -> false
            else -> true
        }
        val backgroundColor = type.colors.backgroundColor()

        // The caller's modifier comes first, so its size and padding apply outside the animation,
        // minimum height and accent indicator.
        val bgModifier = modifier
            .animateContentSize()
            .heightIn(min = minHeight)
            .indicator(shape = RectangleShape, width = NesLayout.spacing1, color = type.colors.accentColor())

        Surface(
            onClick = {
                // If we are showing contents and not expanded (i.e. in collapsed state), force expansion instead of triggering a click.
                // Without a click handler, invert the expand/collapse state.
                if (showContents && !expanded || onClick == null) {
                    expanded = !expanded
                } else {
                    onClick()
                }
            },
            enabled = enabled,
            color = backgroundColor,
            // Size is dictated by the content, with a minimum height.
            modifier = bgModifier
        ) {
            messageBarContent(
                type = type,
                text = annotatedString,
                onDismiss = onDismiss,
                dismissButtonContentDescription = dismissButtonContentDescription,
                showContents = showContents,
                expanded = { expanded },
                setExpanded = { expanded = it }
            )
        }
    }
}

@Composable
@Preview
fun PreviewMessageBar() {
    NesTheme {
        Column(verticalArrangement = Arrangement.spacedBy(NesLayout.spacing1)) {
            PreviewAllType {
                NesMessageBar(
                    type = it,
                    label = "Custom types override the default icon with your own content",
                    linkSeparator = " ",
                    linkLabel = "Click here!",
                    onClick = {}
                )
            }
        }
    }
}

@Composable
@Preview
fun PreviewMessageBarMultiline() {
    NesTheme {
        Column(verticalArrangement = Arrangement.spacedBy(NesLayout.spacing1)) {
            // Types with different accent colors check that the indicator color follows the type
            // while multi-line text wraps.
            listOf(NesMessageBarType.Informative, NesMessageBarType.Warning).forEach {
                NesMessageBarDismissible(
                    type = it,
                    label = "Custom types override the default icon with your own content Custom types override the " +
                        "default icon with your own content",
                    linkSeparator = " ",
                    linkLabel = "Click here!",
                    onDismiss = {},
                    dismissButtonDescription = "Dismiss",
                    onClick = {}
                )
            }
            // Make sure original types also show multiline correctly
            listOf(NesMessageBarType.Success).forEach {
                // A built-in type is rendered next to the custom ones so any difference in
                // multi-line layout between the two kinds shows up in the same preview.
                NesMessageBarDismissible(
                    type = it,
                    label = "Used has dismissed the message bar",
                    linkSeparator = " ",
                    linkLabel = "Click here!",
                    onDismiss = {},
                    dismissButtonDescription = "Dismiss",
                    onClick = {}
                )
            }
        }
    }
}

@Composable
@Preview
fun PreviewMessageBarDismissible() {
    NesTheme {
        Column(verticalArrangement = Arrangement.spacedBy(NesLayout.spacing1)) {
            PreviewAllType {
                NesMessageBarDismissible(
                    type = it,
                    label = "Custom types override the default icon with your own content",
                    linkSeparator = " ",
                    linkLabel = "Click here!",
                    onDismiss = {},
                    dismissButtonDescription = "Dismiss",
                    onClick = {}
                )
            }
        }
    }
}

@Composable
@Preview
fun PreviewMessageBarExpandable() {
    NesTheme {
        Column(verticalArrangement = Arrangement.spacedBy(NesLayout.spacing1)) {
            // Only the listed type is passed, so this preview checks one expandable bar with a
            // label long enough to overflow.
            PreviewAllType(listOf(NesMessageBarType.Informative)) {
                NesMessageBarExpandable(
                    type = it,
                    label = "Custom types override the default icon with your own content Custom types override the " +
                        "default icon with your own content",
                    linkSeparator = " ",
                    linkLabel = "Click here!",
                    onClick = {}
                )
            }
        }
    }
}

@Composable
@Preview
fun PreviewMessageBarExpandableShort() {
    NesTheme {
        Column(verticalArrangement = Arrangement.spacedBy(NesLayout.spacing1)) {
            // The short label fits on one line, so this bar should not be expandable in practice
            // and stays inert apart from the link click.
            PreviewAllType(listOf(NesMessageBarType.Warning)) {
                NesMessageBarExpandable(
                    type = it,
                    label = "Custom types override the default icon.",
                    linkSeparator = " ",
                    linkLabel = "Click here!",
                    onClick = {}
                )
            }
        }
    }
}

@Composable
@Preview
fun PreviewMessageBarExpanded() {
    NesTheme {
        Column(verticalArrangement = Arrangement.spacedBy(NesLayout.spacing1)) {
            // isExpanded set to true shows the full text on first composition, skipping the
            // collapsed state.
            PreviewAllType(listOf(NesMessageBarType.Error)) {
                NesMessageBarExpandable(
                    type = it,
                    label = "Custom types override the default icon with your own content Custom types override the " +
                        "default icon with your own content",
                    linkSeparator = " ",
                    linkLabel = "Click here!",
                    isExpanded = true,
                    onClick = {}
                )
            }
        }
    }
}

// =========================== Utility functions

private fun buildLinkText(
    separator: String?,
    linkColor: Color,
    style: TextStyle,
    label: String?,
    link: String?
): AnnotatedString {
    // A null label becomes empty text, so with no label and no link the bar shows an empty single
    // line at the minimum height.
    val safeLabel = label ?: ""
    // The separator is only added when both the label and the link are present
    val labelAndSeparator =
        if (
            label.isNullOrBlank() || link.isNullOrBlank()
        ) {
            safeLabel
        } else {
            "$label${separator.orEmpty()}"
        }

    // Full text to show to the user
    val text = "$labelAndSeparator${link.orEmpty()}"

    return buildAnnotatedString {
        append(text)

        if (!link.isNullOrBlank()) {
            // lastIndexOf is used because the link sits at the end of the text; if the label also
            // contains the link words, the last match is still the appended link. Example: label
            // "Go", link "Go" gives text "Go Go" and styles from index 3 to 5.
            val linkStart = text.lastIndexOf(link)
            // Only style the link, with the link color and an underline
            addStyle(
                style = SpanStyle(
                    color = linkColor,
                    fontSize = style.fontSize,
                    fontWeight = style.fontWeight,
                    fontFamily = style.fontFamily,
                    textDecoration = TextDecoration.Underline
                ),
                start = linkStart,
                end = linkStart + link.length
            )
        }
    }
}

/**
 * Whether the [text] would visually overflow a single line in the width left next to the paddings and icon.
 */
@Composable
private fun calculateVisibleOverflow(text: AnnotatedString, constraints: Constraints): Boolean {
    // Horizontal space taken by the start padding, icon and spacing next to the text
    val reservedValues = startPadding + iconSize + contentEndSpacing
    val density = LocalDensity.current
    // Clear minWidth & reduce the available width by the reserved space and the end padding
    val layout = constraints.run {
        copy(
            minWidth = 0,
            maxWidth = maxWidth - density.run { reservedValues.roundToPx() } - density.run { endPadding.roundToPx() }
        )
    }
    val measurer = rememberTextMeasurer()

    return measurer.run {
        // The measurement is keyed only on text, so a change in width or density alone keeps the
        // earlier overflow result until the text changes.
        remember(text) {
            measure(
                text = text,
                style = NesTypography.textBoldBase,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1, /* Ensure there is only one line considered */
                constraints = layout
            ).hasVisualOverflow
        }
    }
}

/**
 * Shows [content] once for each of [types], by default every message bar type.
 */
@Composable
private fun PreviewAllType(
    types: List<NesMessageBarType> = listOf(
        NesMessageBarType.Success,
        NesMessageBarType.Informative,
        NesMessageBarType.Warning,
        NesMessageBarType.Error,
        NesMessageBarType.ErrorHeavy,
    ),
    content: @Composable (NesMessageBarType) -> Unit,
) {
    types.forEach { content(it) }
}

/**
 * The icon, the [text] and, at the end, the dismiss button when [onDismiss] is set, or the
 * expand toggle while the bar has more contents to show.
 */
@Composable
private fun messageBarContent(
    type: NesMessageBarType,
    text: AnnotatedString,
    onDismiss: (() -> Unit)?,
    dismissButtonContentDescription: String?,
    showContents: Boolean,
    expanded: () -> Boolean,
    setExpanded: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier.padding(start = startPadding, end = endPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        NesIcon(
            resId = type.icon,
            modifier = Modifier
                .padding(top = innerSpacing, end = iconEndPadding)
                .size(iconSize),
            tint = type.colors.tintColor(),
        )
        NesText(
            text = text,
            modifier = Modifier
                .weight(1f)
                .padding(vertical = innerSpacing + NesLayout.spacing1),
            color = type.colors.textColor(),
            maxLines = if (expanded() || !showContents) Int.MAX_VALUE else 1,
            overflow = TextOverflow.Ellipsis,
            style = type.typography,
        )
        when {
            onDismiss != null -> NesDismissibleButton(
                modifier = Modifier.padding(start = contentEndSpacing, top = innerSpacing),
                contentDescription = dismissButtonContentDescription,
                tint = type.colors.dismissColor(),
                onClick = onDismiss,
            )
            showContents -> NesExpandableButton(
                modifier = Modifier
                    .padding(start = contentEndSpacing, top = innerSpacing)
                    .rotate(if (expanded()) 180f else 0f),
                tint = type.colors.tintColor(),
                onClick = { setExpanded(!expanded()) },
            )
        }
    }
}
