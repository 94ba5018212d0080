/*
 * Draws in-app alerts as Compose cards: a row with a 3dp coloured stripe on the left, followed by
 * content chosen for the alert kind. Non-urgent alerts take their colour from the theme by
 * subtype. Info shows an icon, the message and a chevron; Warning shows a title bar with an
 * optional close icon above the message. Urgent alerts show only their title, cut to two lines. In
 * the message, a "read more" label carries a string annotation, and a tap on it passes the alert's
 * readMoreUrl to the caller.
 */
package nl.ns.android.inappalerting

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.lib.inappalerting.domain.model.InAppAlert
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonSize
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun AlertCard(
    modifier: Modifier = Modifier,
    inAppAlert: InAppAlert.NonUrgentAlert,
    onClose: (() -> Unit)? = null,
    onReadMore: ((String) -> Unit)? = null,
    onLinkClick: ((String) -> Unit)? = null,
) {
    // Because this when is used as a value, it must be exhaustive, so Info and Warning must cover
    // every NonUrgentAlert subtype; a new subtype needs a branch here. The colour is read before
    // the NesTheme block below opens.
    val color = when (inAppAlert) {
        is InAppAlert.NonUrgentAlert.Info -> NesTheme.colors.textDefault
        is InAppAlert.NonUrgentAlert.Warning -> NesTheme.colors.textAlert
    }

    NesTheme {
        // Resolves to the private AlertCard(color, modifier, content) overload, whose content
        // lambda runs in RowScope, so weight is available.
        AlertCard(color, modifier) {
            if (inAppAlert is InAppAlert.NonUrgentAlert.Info) {
                AlertIcon(color)
            }

            // weight(1f) gives the column all the width left over after the icon and chevron,
            // which keep their natural size.
            Column(modifier = Modifier.weight(1f)) {
                if (inAppAlert is InAppAlert.NonUrgentAlert.Warning) {
                    TopBar(inAppAlert.title, color, onClose)
                }
                // Both callbacks get the same URL: onLinkClick first, then onReadMore. Either may
                // be null and is then skipped.
                Message(inAppAlert, color) { url ->
                    onLinkClick?.invoke(url)
                    onReadMore?.invoke(url)
                }
            }

            if (inAppAlert is InAppAlert.NonUrgentAlert.Info) {
                Chevron(color)
            }
        }
    }
}

@Composable
fun UrgentAlertCard(
    modifier: Modifier = Modifier,
    inAppAlert: InAppAlert,
) {
    // Here the alert colour is read inside NesTheme, unlike in the non-urgent card.
    NesTheme {
        val color = NesTheme.colors.textAlert
        AlertCard(color, modifier) {
            UrgentMessage(inAppAlert, color)
        }
    }
}

@PreviewDayNight
@Composable
fun UrgentPreview() {
    // PreviewDisplayBox supplies the theme and a tinted 12dp frame so the card's elevated
    // background stands out.
    PreviewDisplayBox {
        UrgentAlertCard(inAppAlert = InAppAlertingCardPreviews.UrgentAlertCard)
    }
}

@Preview
@Composable
fun InfoPreview() {
    PreviewDisplayBox {
        AlertCard(
            inAppAlert = InAppAlertingCardPreviews.InfoAlertCard,
        )
    }
}

@PreviewDayNight
@Composable
fun WarningPreview() {
    PreviewDisplayBox {
        AlertCard(
            inAppAlert = InAppAlertingCardPreviews.WarningAlertCard,
            onClose = {},
        )
    }
}

@PreviewDayNight
@Composable
fun InfoWithUrlPreview() {
    PreviewDisplayBox {
        AlertCard(
            inAppAlert = InAppAlertingCardPreviews.InfoWithUrl,
        )
    }
}

@Composable
private fun TopBar(
    title: String,
    color: Color,
    onClose: (() -> Unit)?,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The heading takes the spare width through weight(1f), which keeps the close icon at the
        // row's end; the top padding is the outer spacing and the bottom padding the smaller inner
        // spacing.
        NesHeadingFullyOpaque(
            title,
            modifier = Modifier
                .padding(horizontal = InAppAlertCardOuterPadding)
                .padding(
                    top = InAppAlertCardOuterPadding,
                    bottom = InAppAlertCardInnerPadding
                )
                .weight(1f),
            style = NesTypography.headingBoldLg,
            color = color
        )

        // Without onClose no icon is drawn. minimumInteractiveComponentSize enlarges the touch
        // area around the 16x16 glyph.
        if (onClose != null) {
            NesIcon(
                iconId = nl.ns.nessie.icons.R.drawable.ic_nes_16x16_close,
                size = NesIconType.Size16x16,
                modifier = Modifier
                    .minimumInteractiveComponentSize()
                    .clickable { onClose() },
                contentDescription = null,
                tint = color
            )
        }
    }
}

@Composable
internal fun CallToActionButton(
    title: String,
    readMoreUrl: String,
    onReadMore: (String) -> Unit
) {
    // On click, the fixed readMoreUrl is passed to onReadMore.
    NesButton(
        text = title,
        onClick = { onReadMore(readMoreUrl) },
        buttonType = NesButtonType.Primary,
        size = NesButtonSize.Compact,
        modifier = Modifier
            .padding(
                horizontal = InAppAlertCardOuterPadding,
            )
            .padding(top = InAppAlertCardInnerPadding),
    )
}

@Composable
private fun Message(
    inAppAlert: InAppAlert.NonUrgentAlert,
    color: Color,
    onReadMore: ((String) -> Unit)?,
) {
    // The same string serves as annotation tag and value; the click handler checks only whether
    // the tag is present.
    val tag = "READ_MORE"

    val annotated = buildAnnotatedString {
        // 1) Alert message in color
        withStyle(SpanStyle(color = color)) {
            append(inAppAlert.message)
        }

        // 2) Optional link text
        inAppAlert.readMoreUrl?.let {
            append(" ")
            withStyle(
                SpanStyle(
                    color = NesTheme.colors.textCtaDefault,
                    textDecoration = TextDecoration.Underline,
                ),
            ) {
                // push and pop bracket just the label, so only its characters carry the
                // annotation; the message text and the separating space do not.
                pushStringAnnotation(tag = tag, annotation = tag)
                append(stringResource(nl.ns.framework.localization.content.R.string.general_read_more))
                pop() // for string annotation
            }
        }
    }

    // offset is the character index that was tapped; querying start = end = offset returns only
    // annotations that cover that character.
    ClickableText(
        text = annotated,
        style = NesTypography.textSm,
        modifier = Modifier.padding(horizontal = InAppAlertCardOuterPadding),
    ) { offset ->
        val hasAnnotation = annotated.getStringAnnotations(
            tag = tag,
            start = offset,
            end = offset,
        ).firstOrNull() != null

        // Taps on the message text find no annotation and do nothing.
        if (hasAnnotation) {
            // Report the exact URL via lambda (if provided)
            inAppAlert.readMoreUrl?.let { url ->
                onReadMore?.invoke(url)
            }
        }
    }
}

@Composable
private fun PreviewDisplayBox(
    content: @Composable () -> Unit,
) {
    NesTheme {
        Box(
            modifier = Modifier
                .background(NesTheme.colors.bgTintPrimary)
                .padding(12.dp),
        ) { content() }
    }
}

/**
 * IntrinsicSize.Max makes the row as tall as its tallest child, so the stripe's fillMaxHeight
 * matches the content height.
 */
@Composable
private fun AlertCard(
    color: Color,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    Row(
        modifier = modifier
            .background(NesTheme.colors.bgElevated)
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(3.dp)
                .background(color),
        )

        // content runs after the stripe, so it always sits to the stripe's right.
        content()
    }
}

@Composable
private fun RowScope.UrgentMessage(
    inAppAlert: InAppAlert,
    color: Color
) {
    // Only the alert's title is shown, with no message or link. Longer titles end in an ellipsis
    // after two lines.
    NesText(
        text = inAppAlert.title,
        modifier = Modifier.weight(1f),
        style = NesTypography.textSm,
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
    )
}

/**
 * These getters are composable and read theme dimensions, so the padding can only be resolved
 * during composition.
 */
private val InAppAlertCardInnerPadding: Dp
    @Composable get() = NesTheme.dimens.spacing_2

internal val InAppAlertCardOuterPadding: Dp
    @Composable get() = NesTheme.dimens.spacing_4

@Composable
private fun AlertIcon(color: Color) {
    // The padding comes before size, so the icon draws at 24dp and still takes 40dp of width with
    // its 16dp end gap.
    NesIcon(
        iconId = nl.ns.nessie.icons.R.drawable.ic_nes_detail_alert,
        size = NesIconType.Detail,
        modifier = Modifier
            .padding(end = 16.dp)
            .size(24.dp),
        contentDescription = null,
        tint = color
    )
}

@Composable
private fun Chevron(color: Color) {
    // The 8dp start padding separates the chevron from the weighted message column.
    NesIcon(
        iconId = nl.ns.nessie.icons.R.drawable.ic_nes_16x16_chevron_right,
        size = NesIconType.Size16x16,
        modifier = Modifier
            .padding(start = 8.dp),
        contentDescription = null,
        tint = color,
    )
}
