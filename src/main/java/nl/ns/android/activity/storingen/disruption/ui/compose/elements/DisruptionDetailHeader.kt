/*
 * Renders a disruption detail header: a coloured label and optional subtitle on one
 * baseline-aligned row, an 8dp gap, a large bold title, and an optional sticker badge. The title
 * goes through formatTitleWithPrefixFromTo, which turns a semicolon-separated string into an
 * AnnotatedString where segments without a range gain a localized from/to prefix.
 */
package nl.ns.android.activity.storingen.disruption.ui.compose.elements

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
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun DisruptionDetailHeader(
    modifier: Modifier = Modifier,
    label: String,
    title: String,
    showBadge: Boolean,
    subtitle: String?,
    labelColor: Color,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) lets the label take whatever width the subtitle leaves, which pushes the
            // subtitle to the row's end; alignByBaseline on both texts lines them up despite their
            // different type sizes.
            NesText(
                text = label,
                modifier = Modifier
                    .weight(1f)
                    .alignByBaseline(),
                color = labelColor,
                style = NesTypography.textBoldBase
            )
            // With a null subtitle only the label is drawn, and it fills the row.
            subtitle?.let {
                NesText(
                    text = subtitle,
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .alignByBaseline(),
                    color = NesTheme.colors.textSubtle,
                    style = NesTypography.textSm
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        NesText(
            text = title.formatTitleWithPrefixFromTo(),
            color = NesTheme.colors.textDefault,
            style = NesTypography.headingBoldXl
        )
        // The sticker text is a fixed string resource; only showBadge decides whether it appears.
        if (showBadge) {
            NesSticker(
                label = stringResource(id = R.string.disruptions_badge_hsl),
                modifier = Modifier.padding(top = 4.dp),
                type = NesStickerType.Subtle,
                size = NesStickerSize.Compact,
                false
            )
        }
    }
}

@Composable
@PreviewDayNight
fun DisruptionDetailHeaderPreview() {
    NesTheme {
    }
}

@Composable
fun String.formatTitleWithPrefixFromTo(): AnnotatedString {
    // Segments are split on ';' and rejoined with ',' without a space, and dots are stripped from
    // each one.
    val segments = split(";")
    return buildAnnotatedString {
        segments.forEachIndexed { index, segment ->
            if (segment.contains(" - ")) {
                // Segment that already holds a range
                append(segment.replace(".", ""))
            } else {
                // Segment without a " - " range gets the from/to prefix
                append(stringResource(R.string.disruption_from_to))
                append(" ")
                // The span runs from 0 to the builder's current length, so it covers the prefix
                // and everything appended before it, overriding the bold heading weight there; for
                // "X;Y" the prefixes, "X" and "," become normal and only "Y" stays bold.
                addStyle(SpanStyle(fontWeight = FontWeight.Normal), 0, length)
                append(segment.replace(".", ""))
            }
            // The comma goes only between segments, so none follows the last.
            if (index < segments.size - 1) {
                append(",")
            }
        }
    }
}
