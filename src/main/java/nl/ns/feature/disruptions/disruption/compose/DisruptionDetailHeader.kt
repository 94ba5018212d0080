/*
 * Draws the header of a disruption detail screen: a row with a coloured bold label and optional
 * subtle detail text, then an extra-large title and an optional compact sticker badge. The title
 * passes through formatTitleWithPrefixFromTo, which splits it on semicolons and builds an
 * annotated string. A preview renders the header inside NesTheme with sample data.
 */
package nl.ns.feature.disruptions.disruption.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.sticker.NesSticker
import nl.ns.nessie.components.sticker.NesStickerSize
import nl.ns.nessie.components.sticker.NesStickerType
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun DisruptionDetailHeader(
    modifier: Modifier = Modifier,
    label: String,
    title: String,
    showBadge: Boolean,
    detail: String?,
    color: Color
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1F) lets the label take all remaining width, pushing the detail text to the
            // row's end; alignByBaseline on both texts lines up their baselines despite different
            // text sizes.
            NesText(
                text = label,
                modifier = Modifier
                    .weight(1F)
                    .alignByBaseline(),
                color = color,
                style = NesTypography.textBoldBase
            )
            // With a null detail, only the label is shown, still filling the row.
            if (detail != null) {
                NesText(
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .alignByBaseline(),
                    text = detail,
                    color = NesTokens.colors.contentTextSubtle,
                    style = NesTypography.textSm
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The raw title should separate its parts with ';' for the formatting below to apply.
        NesText(
            text = title.formatTitleWithPrefixFromTo(),
            color = NesTokens.colors.contentTextDefault,
            style = NesTypography.headingBoldXl,
        )
        // showBadge only controls visibility; the badge text always comes from the same string
        // resource.
        if (showBadge) {
            NesSticker(
                text = stringResource(id = R.string.disruptions_badge_hsl),
                modifier = Modifier.padding(top = 4.dp),
                type = NesStickerType.Subtle,
                size = NesStickerSize.Compact,
            )
        }
    }
}

@Composable
@PreviewDayNight
fun DisruptionDetailHeaderPreview() {
    NesTheme {
        DisruptionDetailHeader(
            label = "Ongeval",
            title = "Texelstroomxxxxxxxxxxxxxxxxxx",
            detail = "Meer informatie",
            color = NesTokens.colors.systemAttentionAccent,
            showBadge = true
        )
    }
}

/**
 * Joins the ';'-separated parts with commas; parts without a " - " range get the from-to label in front.
 */
@Composable
fun String.formatTitleWithPrefixFromTo(): AnnotatedString {
    // An empty string still yields one empty part, which then gets the from-to prefix.
    val stopNames = split(";")
    return buildAnnotatedString {
        stopNames.forEachIndexed { index, stopName ->
            if (!stopName.contains(" - ")) {
                append(stringResource(id = R.string.disruption_from_to))
                append(" ")
                // The normal-weight span runs from index 0 to the current length, so it covers
                // everything appended so far, including earlier parts.
                addStyle(SpanStyle(fontWeight = FontWeight.Normal), 0, length)
            }

            // Every '.' is removed, and parts are joined by ',' with no space; e.g. "A - B;C."
            // becomes "A - B," then the from-to label, a space and "C".
            append(stopName.replace(".", ""))
            if (index < (stopNames.size - 1)) {
                append(",")
            }
        }
    }
}
