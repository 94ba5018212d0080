/*
 * Renders one disruption entry of the overview list as a row with a chevron. The two typed
 * overloads pass a normal or maintenance item and its data to a shared overload. That overload
 * picks the label colour, resolves the localized texts and joins the extra travel time and until
 * texts into one styled message. It then hands plain values to the layout overload, which draws
 * the label and update time, the title, an optional HSL sticker and the message. highlightMatches
 * supplies the bold, coloured digit runs in the travel time text.
 */
package nl.ns.feature.disruptions.overview.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import nl.ns.component.common.extensions.capitalizeFirstChar
import nl.ns.feature.disruptions.disruption.compose.formatTitleWithPrefixFromTo
import nl.ns.feature.disruptions.overview.data.DisruptionItem
import nl.ns.feature.disruptions.overview.data.DisruptionItemData
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.sticker.NesSticker
import nl.ns.nessie.components.sticker.NesStickerSize
import nl.ns.nessie.components.sticker.NesStickerType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Entry point for normal disruptions, which get the critical label colour and keep the travel time
 * before the until text.
 */
@Composable
fun OverviewDisruptionItem(item: DisruptionItem.NormalDisruptionItem, modifier: Modifier = Modifier) {
    OverviewDisruptionItem(
        item = item,
        data = item.data,
        modifier = modifier
    )
}

/**
 * Entry point for maintenance items, which get the attention colour and the reversed message
 * order.
 */
@Composable
fun OverviewDisruptionItem(item: DisruptionItem.MaintenanceDisruptionItem, modifier: Modifier = Modifier) {
    OverviewDisruptionItem(
        item = item,
        data = item.data,
        modifier = modifier
    )
}

@Composable
fun OverviewDisruptionItem(
    item: DisruptionItem,
    data: DisruptionItemData,
    modifier: Modifier = Modifier
) {
    // Only the badge colour uses this flag; the message order below checks the item type again.
    val isMaintenance = item is DisruptionItem.MaintenanceDisruptionItem

    val badgeColor = when (isMaintenance) {
        true -> NesTokens.colors.systemAttentionAccent
        false -> NesTokens.colors.systemCriticalDefault
    }

    // A null travel time becomes an empty string, so it is later dropped as blank instead of
    // leaving an empty line.
    val additionalTravelTime = data.additionalTravelTime?.resolve().orEmpty()
    // Digit runs are coloured and bolded; for "30 min" the greedy digits give back one digit to
    // the trailing group, so all of "30" is styled.
    val additionalTravelTimeMessage = highlightMatches(
        content = additionalTravelTime,
        color = NesTokens.colors.systemCriticalDefault,
        pattern = Regex("\\d+-?\\d+?")
    )

    val untilMessage = buildAnnotatedString {
        append(data.untilMessage?.resolve().orEmpty())
    }

    // Maintenance items show the until message before the additional travel time
    val message = when (item is DisruptionItem.MaintenanceDisruptionItem) {
        // Blank parts are filtered out before reversing, so the order only matters when both texts
        // are present.
        true -> listOf(additionalTravelTimeMessage, untilMessage).filter(AnnotatedString::isNotBlank).reversed()
        false -> listOf(additionalTravelTimeMessage, untilMessage).filter(AnnotatedString::isNotBlank)
    }.let { parts ->
        buildAnnotatedString {
            parts.forEachIndexed { index, part ->
                append(part)
                // A newline goes only between parts, so there is no trailing break, and two blank
                // inputs give an empty message.
                if (index < parts.lastIndex) append("\n")
            }
        }
    }

    OverviewDisruptionItem(
        modifier = modifier,
        title = data.title,
        label = data.label.resolve().capitalizeFirstChar(),
        lastUpdatedMessage = data.updatedAtMessage?.resolve().orEmpty(),
        message = message,
        badgeColor = badgeColor,
        hsl = data.hsl,
    )
}

/**
 * Lays out already resolved values, so it needs no disruption model and can be previewed with
 * literal strings.
 */
@Composable
fun OverviewDisruptionItem(
    modifier: Modifier = Modifier,
    title: String,
    badgeColor: Color,
    label: String,
    lastUpdatedMessage: String,
    message: AnnotatedString,
    hsl: Boolean,
) {
    ItemWithChevron(
        modifier = modifier,
        accessoryColor = NesTokens.colors.brandTertiaryDefault
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            NesText(
                modifier = Modifier.weight(1f).alignByBaseline(),
                text = label,
                textStyle = NesTypography.textBoldSm,
                color = badgeColor
            )
            NesText(
                modifier = Modifier.padding(start = NesTheme.dimens.spacing1).alignByBaseline(),
                text = lastUpdatedMessage,
                textStyle = NesTypography.textSm,
                color = NesTokens.colors.contentTextSubtle
            )
        }
        NesText(
            modifier = Modifier.padding(top = NesTheme.dimens.spacing2),
            text = title.formatTitleWithPrefixFromTo(),
            style = NesTypography.textBoldBase,
            color = NesTokens.colors.contentTextDefault
        )
        // The sticker takes space only when hsl is true; otherwise the spacer follows the title
        // directly.
        if (hsl) {
            NesSticker(
                modifier = Modifier.padding(top = NesTheme.dimens.spacing1),
                text = stringResource(R.string.disruptions_badge_hsl),
                size = NesStickerSize.compact,
                type = NesStickerType.subtle
            )
        }
        // This fixed gap keeps the message apart from whatever comes before it, title or sticker.
        Spacer(modifier = Modifier.height(NesTheme.dimens.spacing2))
        NesText(
            text = message,
            style = NesTypography.textSm,
            color = NesTokens.colors.contentTextStrong
        )
    }
}

/**
 * Renders the layout overload in day and night themes with literal values and the sticker shown.
 */
@PreviewDayNight
@Composable
fun OverviewDisruptionItemPreview() {
    NesTheme {
        OverviewDisruptionItem(
            title = "Title",
            badgeColor = NesTokens.colors.systemCriticalDefault,
            label = "Label",
            lastUpdatedMessage = "Updated",
            message = AnnotatedString("Message"),
            hsl = true,
        )
    }
}

/**
 * Appends the content unchanged and then styles each non-overlapping match. Empty content has no
 * matches and yields an empty string.
 */
private fun highlightMatches(
    content: String,
    color: Color,
    fontWeight: FontWeight = FontWeight.Bold,
    pattern: Regex
): AnnotatedString = buildAnnotatedString {
    append(content)
    pattern.findAll(content).forEach { match ->
        addStyle(
            style = SpanStyle(color = color, fontWeight = fontWeight),
            start = match.range.first,
            end = match.range.last + 1
        )
    }
}
