/*
 * Draws the home planner's in-app alert cards with Compose: a detailed card for non-urgent Info
 * and Warning alerts, and a compact one-line card for urgent alerts. Both cards pass through
 * AlertCardLayout, which draws a 3dp coloured stripe to the left of whatever content it is given.
 * The non-urgent card stacks a TopBar, a Message and an optional call-to-action button. Each part
 * is drawn only when its data and callback allow it. Every colour and spacing value comes from
 * NesTokens and NesTheme, so the previews at the bottom wrap their cards in PreviewDisplayBox to
 * supply that theme.
 */
package nl.ns.feature.planner.home.components.widget.card.alert

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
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
import nl.ns.framework.localization.content.R as ContentR
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.lib.inappalerting.domain.model.InAppAlert
import nl.ns.lib.inappalerting.domain.model.TextUrlPair
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonSize
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * This composable is used to draw one of the two alert types that exist:
 *  - [AlertCard]
 *  - [UrgentAlertCard]
 **/
@Composable
fun AlertCard(
    modifier: Modifier = Modifier,
    inAppAlert: InAppAlert.NonUrgentAlert,
    onCloseClick: (() -> Unit)? = null,
    onCtaClick: ((String) -> Unit)? = null,
    onReadMoreClick: ((String) -> Unit)? = null,
) {
    // The when needs no else branch, so these two cases cover every NonUrgentAlert. The chosen
    // colour feeds the stripe, the title, the message text and the close icon, so a Warning card
    // is drawn entirely in the critical colour.
    val color = when (inAppAlert) {
        is InAppAlert.NonUrgentAlert.Info -> NesTokens.colors.contentTextDefault
        is InAppAlert.NonUrgentAlert.Warning -> NesTokens.colors.systemCriticalDefault
    }

    NesTheme {
        AlertCardLayout(
            color = color,
            modifier = modifier,
        ) {
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
                modifier = Modifier,
            ) {
                TopBar(
                    title = inAppAlert.title,
                    color = color,
                    onCloseClick = onCloseClick,
                )

                Message(
                    alert = inAppAlert,
                    color = color,
                    onReadMoreClick = onReadMoreClick,
                )

                // The button is drawn only when the alert has a button and the caller passed
                // onCtaClick. If either is null, nothing is drawn and no space is reserved for it.
                inAppAlert.button?.let { button ->
                    onCtaClick?.let {
                        CallToActionButton(
                            text = button.text,
                            url = button.url,
                            onClick = onCtaClick,
                        )
                    }
                }

                // Gives the bottom edge the same outer spacing that the title gets at the top.
                // Without it, the last child would sit flush against the card's bottom.
                Spacer(modifier = Modifier.size(getOuterPadding()))
            }
        }
    }
}

/**
 * Preview of an Info alert with no button and no read-more link, so only the title, the close icon
 * and the plain message appear.
 */
@Composable
@Preview
fun InfoPreview() {
    PreviewDisplayBox {
        AlertCard(
            inAppAlert = InAppAlert.NonUrgentAlert.Info(
                id = "info",
                title = "Kaag en avond",
                message = "Deur een liquiditeitsverslechtering zouden klanten op HTM op dinsdag 19 avond maart kunnen op 15:29 naar dinsdag Arnemuiden, Middelburg 18:08 instappen in plaats van bij Dommelen, Eindhoven Station.",
                isDismissible = true,
                button = null,
                readMoreUrl = null,
            ),
            onCloseClick = {},
        )
    }
}

/**
 * Preview, in both day and night themes, of an Info alert that has a read-more URL, so the message
 * ends with the underlined link.
 */
@Composable
@PreviewDayNight
fun InfoWithUrlPreview() {
    PreviewDisplayBox {
        AlertCard(
            inAppAlert = InAppAlert.NonUrgentAlert.Info(
                id = "info-with-url",
                title = "Mabelle patries",
                isDismissible = true,
                message = "Vorem ipsum dolor sit amet, consectetur adipiscing elit. Ut ultrices tristique feugiat. Vestibulum tincidunt nibh.",
                readMoreUrl = "https://www.travel.example/reisinspiratie/service/info",
                button = TextUrlPair(
                    text = "Informatie",
                    url = "https://www.travel.example/reisinspiratie/service/info",
                ),
            ),
            onCloseClick = {},
        )
    }
}

@Composable
private fun Message(
    alert: InAppAlert.NonUrgentAlert,
    color: Color,
    onReadMoreClick: ((String) -> Unit)?,
) {
    // Builds the message as one annotated string, so the optional link can flow inline right after
    // the message text rather than sitting on a separate line.
    val text = buildAnnotatedString {
        withStyle(style = SpanStyle(color)) {
            append(alert.message)
        }

        // When readMoreUrl is null, nothing is appended and the whole text is plain message.
        alert.readMoreUrl?.let {
            append(" ")

            withStyle(
                style = SpanStyle(
                    color = NesTokens.colors.brandTertiaryDefault,
                    textDecoration = TextDecoration.Underline,
                ),
            ) {
                // The annotation marks only the link text, and pop() closes it before the style
                // block ends. The annotation value equals the tag, because the click handler only
                // checks whether the annotation is present.
                pushStringAnnotation(READ_MORE_TAG, READ_MORE_TAG)
                append(stringResource(ContentR.string.general_read_more))
                pop()
            }
        }
    }

    // A tap is resolved by character offset. Only offsets inside the annotated link span return an
    // annotation, so taps on the message text itself do nothing.
    ClickableText(
        modifier = Modifier.padding(horizontal = getOuterPadding(), vertical = 0.dp),
        text = text,
        style = NesTypography.textSm,
        onClick = { offset ->
            text.getStringAnnotations(
                tag = READ_MORE_TAG,
                start = offset,
                end = offset,
            ).firstOrNull()
                ?.let {
                    // readMoreUrl is read again inside the lambda because the annotation stores no
                    // URL. If onReadMoreClick is null, the link is still drawn, but tapping it has
                    // no effect.
                    alert.readMoreUrl?.let { url -> onReadMoreClick?.invoke(url) }
                }
        },
    )
}

/**
 * Accepts any InAppAlert but uses only its title. The colour is always the critical token,
 * whatever the alert's subtype.
 */
@Composable
fun UrgentAlertCard(
    modifier: Modifier = Modifier,
    inAppAlert: InAppAlert,
) {
    NesTheme {
        val color = NesTokens.colors.systemCriticalDefault

        AlertCardLayout(
            color = color,
            modifier = modifier,
        ) {
            // Lays out the row as icon, text and chevron, each centred vertically, with a fixed
            // 16dp inset on all sides.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(16.dp),
            ) {
                AlertIcon(color = color)
                UrgentMessage(
                    alert = inAppAlert,
                    color = color,
                )
                Chevron(color = color)
            }
        }
    }
}

@Composable
private fun RowScope.UrgentMessage(
    alert: InAppAlert,
    color: Color,
) {
    // weight(1f) lets the title take the width left over by the icon and the chevron, which keeps
    // the chevron at the end. Titles longer than two lines are cut with an ellipsis.
    NesText(
        text = alert.title,
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        modifier = Modifier
            .weight(1f),
        style = NesTypography.textSm,
    )
}

@Composable
private fun Chevron(color: Color) {
    NesIcon(
        type = NesIconType.Size16x16,
        resId = R.drawable.ic_nes_16x16_chevron_right,
        color = color,
        modifier = Modifier
            .padding(start = 8.dp),
    )
}

/**
 * Preview of the urgent card in both day and night themes, showing a title long enough to wrap.
 */
@PreviewDayNight
@Composable
fun UrgentPreview() {
    PreviewDisplayBox {
        UrgentAlertCard(
            inAppAlert = InAppAlert.Urgent(
                id = "urgent",
                title = "Otepreep toweed op elkaar in Apeldoorn. Verwijder handelingen.",
            ),
        )
    }
}

/**
 * Preview of a Warning alert with a read-more link and no button, showing the critical colour
 * applied to the title and message.
 */
@PreviewDayNight
@Composable
fun WarningPreview() {
    PreviewDisplayBox {
        AlertCard(
            inAppAlert = InAppAlert.NonUrgentAlert.Warning(
                id = "warning",
                title = "Vertraagde oosterse boodschappen",
                isDismissible = true,
                button = null,
                message = "Door een calementslag in Amsterdam Centraal zijn er vertragingen in het openbaar vervoer.",
                readMoreUrl = "https://www.travel.example/reisinspiratie",
            ),
            onCloseClick = {},
        )
    }
}

@Composable
private fun AlertCardLayout(
    color: Color,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    // Setting the row's height to IntrinsicSize.Max makes it as tall as its tallest child. The
    // stripe's fillMaxHeight then matches the content height instead of the parent's maximum
    // height.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier
            .background(NesTokens.colors.contentBackgroundElevated)
            .height(IntrinsicSize.Max),
    ) {
        Box(
            modifier = Modifier
                .width(3.dp)
                .background(color)
                .fillMaxHeight(),
        )

        // The content runs in RowScope, so callers can use weight. It is placed to the right of
        // the stripe.
        content()
    }
}

@Composable
private fun PreviewDisplayBox(
    content: @Composable () -> Unit,
) {
    // Previews need NesTheme for the token lookups. The base background and 12dp padding make the
    // card's elevated background visible against its surroundings.
    NesTheme {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .background(NesTokens.colors.contentBackgroundBase)
                .padding(12.dp),
        ) {
            content()
        }
    }
}

@Composable
private fun TopBar(
    title: String,
    color: Color,
    onCloseClick: (() -> Unit)?,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .fillMaxWidth(),
    ) {
        // The two padding calls stack: outer spacing at the start, end and top, and inner spacing
        // at the bottom. weight(1f) pushes the close icon to the far end of the row.
        NesHeadingFullyOpaque(
            text = title,
            color = color,
            style = NesTypography.headingBoldLg,
            modifier = Modifier
                .padding(horizontal = getOuterPadding(), vertical = 0.dp)
                .padding(
                    top = getOuterPadding(),
                    bottom = getInnerPadding(),
                )
                .weight(1f),
        )

        // The close icon appears only when a close callback exists, so a null onCloseClick also
        // hides it.
        onCloseClick
            ?.let {
                // minimumInteractiveComponentSize enlarges the touch area of the 16x16 icon to the
                // Material minimum. The clickable is applied after it, so the whole enlarged area
                // responds to taps.
                NesIcon(
                    type = NesIconType.Size16x16,
                    resId = R.drawable.ic_nes_16x16_close,
                    color = color,
                    modifier = Modifier
                        .minimumInteractiveComponentSize()
                        .clickable { it() },
                )
            }
    }
}

@Composable
private fun AlertIcon(color: Color) {
    NesIcon(
        type = NesIconType.Detail,
        resId = R.drawable.ic_nes_detail_alert,
        modifier = Modifier
            .padding(end = 16.dp)
            .size(24.dp),
        color = color,
    )
}

@Composable
private fun CallToActionButton(
    text: String,
    url: String,
    onClick: (String) -> Unit,
) {
    // The button passes its own URL to the shared callback, so the caller receives the link that
    // belongs to this alert. The top padding separates it from the message above.
    NesButton(
        text = text,
        type = NesButtonType.primary,
        size = NesButtonSize.Compact,
        onClick = { onClick(url) },
        modifier = Modifier
            .padding(horizontal = getOuterPadding(), vertical = 0.dp)
            .padding(top = getInnerPadding()),
    )
}

/**
 * Reads the spacing from the theme, which is why this function must be composable and can be
 * called only during composition.
 */
@Composable
private fun getOuterPadding(): Dp =
    NesTheme.dimens.spacing_4

/**
 * The smaller theme spacing, used between stacked parts of the card, such as the title and message
 * or the message and button.
 */
@Composable
private fun getInnerPadding(): Dp =
    NesTheme.dimens.spacing_2

/**
 * Used both as the annotation tag and as its value. The click lookup filters by this tag, so both
 * places must keep the same string.
 */
private const val READ_MORE_TAG = "READ_MORE"
