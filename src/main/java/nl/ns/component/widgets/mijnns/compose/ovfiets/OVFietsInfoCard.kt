/*
 * Builds an OV-fiets information card for a widget. The card shows a heading with an optional
 * subtitle, a body slot, a full-width primary button, optional extra content and a bottom bar.
 * OvFietsCard fills the body slot with text beside a bike image and passes every other argument to
 * OvFietsCardWithContent. OvFietsCardWithContent stacks the pieces in a fixed order inside
 * WidgetCard. The button and the bottom bar share one interaction object: the button calls
 * onShowOvFietsOnMap, and the bottom bar calls onFaqClick only when no bottomText is given.
 * buildAnnotatedTimeLocationString is a separate helper that styles a time and a location as one
 * text.
 */
package nl.ns.component.widgets.mijnns.compose.ovfiets

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.component.widgets.mijnns.compose.WidgetCard
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun OvFietsCard(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    body: String,
    buttonText: String,
    mirrored: Boolean = false,
    bottomText: String? = null,
    extraContent: @Composable (() -> Unit)? = null,
    interaction: OvFietsInfoCardInteraction = OvFietsInfoCardInteraction()
) {
    // body and mirrored are used only by the content lambda, so the card layout never sees them
    // directly.
    OvFietsCardWithContent(
        modifier = modifier,
        title = title,
        subtitle = subtitle,
        buttonText = buttonText,
        bottomText = bottomText,
        interaction = interaction,
        extraContent = extraContent,
        content = { TextWithBikeImage(body = body, mirrored = mirrored) }
    )
}

/**
 * The defaults for title and buttonText can call stringResource because this function is
 * composable; they are resolved during composition in the current locale.
 */
@Composable
fun OvFietsCardWithContent(
    modifier: Modifier = Modifier,
    title: String = stringResource(R.string.widget_ovfiets_trip_info_title),
    subtitle: String? = null,
    buttonText: String = stringResource(R.string.widget_ovfiets_trip_info_not_activated_button),
    bottomText: String? = null,
    interaction: OvFietsInfoCardInteraction,
    extraContent: @Composable (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    WidgetCard(modifier) {
        // The column has no end padding, so each full-width child adds its own 16.dp end padding.
        // TextWithBikeImage adds none, which lets the image reach the right edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, start = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TitleWithSubtitle(title = title, subtitle = subtitle)
            Spacer(Modifier.height(16.dp))
            // Each 16.dp spacer is placed whether or not the optional parts around it are present.
            content()
            Spacer(Modifier.height(16.dp))
            OpenMapButton(
                text = buttonText,
                interaction = interaction
            )
            Spacer(Modifier.height(16.dp))
            // When extraContent is null nothing is drawn here, but the spacer above still leaves
            // 16.dp before the divider.
            extraContent?.invoke()
            BottomBar(bottomText = bottomText, interaction = interaction)
        }
    }
}

@SuppressLint("DesignSystem")
@Composable
fun TextWithBikeImage(body: String, mirrored: Boolean) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives the text the width left after the 16.dp spacer and the image. A long
        // body therefore wraps, with automatic hyphenation, instead of pushing the image out of
        // the row.
        NesText(
            text = body,
            modifier = Modifier.weight(1f),
            color = NesTheme.colors.textBody,
            style = NesTypography.textBase.copy(hyphens = Hyphens.Auto)
        )

        Spacer(Modifier.width(16.dp))

        // The 24.dp offset moves the drawn image to the right without changing its measured size,
        // so the text width is unaffected.
        Image(
            painter = painterResource(
                id = nl.ns.component.widgets.R.drawable.ic_ov_fiets_icon_color
            ),
            contentDescription = null,
            modifier = Modifier
                .height(65.dp)
                .offset(x = 24.dp)
                .then(if (mirrored) Modifier.scale(-1f, 1f) else Modifier)
        )
    }
}

@Composable
fun TitleWithSubtitle(title: String, subtitle: String?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Without a subtitle the title is bold. With a subtitle the title is regular and the
        // subtitle is bold, so exactly one part carries the bold weight.
        NesHeadingFullyOpaque(
            title,
            color = NesTheme.colors.textHeading,
            style = if (subtitle == null) {
                NesTypography.headingBold2xl
            } else {
                NesTypography.heading2xl
            }
        )
        if (subtitle != null) {
            // The leading space in the string separates the subtitle from the title; the row adds
            // no spacing between them.
            NesText(
                " $subtitle",
                color = NesTheme.colors.textHeading,
                style = NesTypography.headingBold2xl
            )
        }
    }
}

/**
 * Marked composable only because it reads NesTheme colours, so it can be called only from
 * composition.
 */
@Composable
fun buildAnnotatedTimeLocationString(time: String, location: String): AnnotatedString =
    buildAnnotatedString {
        withStyle(style = NesTypography.textBoldBase.toSpanStyle().copy(color = NesTheme.colors.textDefault)) {
            append(time)
        }
        // The separating space is added outside both styles, so it takes the surrounding text
        // style.
        append(" ")
        withStyle(style = NesTypography.textBase.toSpanStyle().copy(color = NesTheme.colors.textDefault)) {
            append(location)
        }
    }

@Composable
private fun BottomBar(bottomText: String?, interaction: OvFietsInfoCardInteraction) {
    NesDivider(
        type = NesDividerType.Default,
        modifier = Modifier
            .padding(end = 16.dp)
    )
    Spacer(Modifier.height(16.dp))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A non-null bottomText replaces the FAQ link completely. Because that branch has no
        // clickable element, onFaqClick can fire only when bottomText is null.
        if (bottomText != null) {
            Icon(
                painter = painterResource(id = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_card),
                contentDescription = null,
                tint = NesTheme.colors.textSubtle
            )
            Spacer(Modifier.width(8.dp))
            NesText(
                text = bottomText,
                color = NesTheme.colors.textSubtle,
                style = NesTypography.textSm
            )
        } else {
            NesText(
                text = stringResource(R.string.widget_ovfiets_trip_info_activated_faq_button),
                modifier = Modifier.clickable { interaction.onFaqClick.invoke() },
                color = NesTheme.colors.textCtaDefault,
                style = NesTypography.textSm
            )
        }
        // The trailing weighted spacer takes the remaining width, so the icon and text stay
        // left-aligned.
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * The text is whatever the caller supplies, but a click always goes to onShowOvFietsOnMap.
 */
@Composable
private fun OpenMapButton(text: String, interaction: OvFietsInfoCardInteraction) {
    NesButton(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 16.dp),
        type = NesButtonType.Primary,
        onClick = {
            interaction.onShowOvFietsOnMap.invoke()
        }
    )
}

/**
 * Renders one card with a subtitle, a bottomText and an empty extraContent. With bottomText set,
 * the FAQ branch of the bottom bar is not shown, and the body is long enough to wrap beside the
 * image.
 */
@Preview(locale = "nl")
@PreviewDayNight
@Composable
fun OvFietsCardPreview() {
    NesTheme {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            OvFietsCard(
                title = "Naar Nijkerk",
                subtitle = "donderdag",
                body = "Wil je een bestemming vooruitbetalen? Ophalen mag bij Fietsenwinkel, Voorbeeldstraat 1 in het keidasdkkskdsaidksakdsakdasksapropongois",
                bottomText = "Betaal met dezelfde bankpas als bij het huren",
                interaction = OvFietsInfoCardInteraction(
                    onFaqClick = {}
                ),
                buttonText = "button",
                extraContent = { }
            )
        }
    }
}
