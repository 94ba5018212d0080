/*
 * Renders one disruption entry of an overview list with Compose. The item-and-data overload
 * derives a highlight color, a capitalized label, an update time and a combined message from the
 * item's data. It then hands them to the layout overload, which draws a label and time row, the
 * disruption titles and the message inside a chevron item. The normal and maintenance overloads
 * only forward the item's own data.
 */
package nl.ns.android.activity.storingen.overview.ui.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import nl.ns.android.activity.storingen.overview.ui.data.DisruptionItem
import nl.ns.android.activity.storingen.overview.ui.data.DisruptionItemData
import nl.ns.component.common.extensions.capitalizeFirstChar
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.disruption.domain.model.title.DisruptionTitles
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun OverviewDisruptionItem(
    item: DisruptionItem.NormalDisruptionItem,
    modifier: Modifier = Modifier
) = OverviewDisruptionItem(item, item.data, modifier)

@Composable
fun OverviewDisruptionItem(
    modifier: Modifier = Modifier,
    disruptionTitles: DisruptionTitles,
    labelColor: Color,
    label: String,
    lastUpdatedMessage: String,
    message: AnnotatedString
) {
    ItemWithChevron(NesTheme.colors.textCtaDefault, modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Weight 1f gives the label all width the time text leaves, pushing the time to the
            // row's end. Baseline alignment keeps the bold and regular texts on one line.
            NesText(
                text = label,
                modifier = Modifier
                    .weight(1f)
                    .alignByBaseline(),
                color = labelColor,
                style = NesTypography.textBoldSm
            )

            NesText(
                text = lastUpdatedMessage,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .alignByBaseline(),
                color = NesTheme.colors.textSubtle,
                style = NesTypography.textSm
            )
        }

        Row(
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            DisruptionTitleSectionsList(disruptionTitles = disruptionTitles)
        }

        NesText(
            text = message,
            color = NesTheme.colors.textBody,
            style = NesTypography.textSm
        )
    }
}

@Composable
fun OverviewDisruptionItem(
    item: DisruptionItem.MaintenanceDisruptionItem,
    modifier: Modifier = Modifier
) = OverviewDisruptionItem(item, item.data, modifier)

@Composable
fun OverviewDisruptionItem(
    item: DisruptionItem,
    data: DisruptionItemData,
    modifier: Modifier = Modifier
) {
    // The item's type decides both the label color (warning for maintenance, alert otherwise) and,
    // further down, the order of the message parts.
    val isMaintenanceItem = item is DisruptionItem.MaintenanceDisruptionItem
    val highlightColor = if (isMaintenanceItem) NesTheme.colors.textWarning else NesTheme.colors.textAlert

    // A missing extra travel time becomes an empty string, which has no matches and yields empty
    // styled text. The matched numbers always use the alert color, whatever the item type.
    val formattedDelay = data.additionalTravelTime?.resolve()
        .orEmpty()
        .stylePatternInString(
            pattern = Regex("""\d+-?\d+?"""),
            color = NesTheme.colors.textAlert,
            fontWeight = FontWeight.Bold,
        )

    val formattedUntilMessage = buildAnnotatedString {
        append(data.untilMessage?.resolve().orEmpty())
    }

    // Blank parts are dropped so no empty line shows. Maintenance items list the until text before
    // the delay; others list the delay first.
    val formattedMessage = listOf(
        formattedDelay,
        formattedUntilMessage
    )
        .filter { text ->
            !text.isBlank()
        }
        .let { messages ->
            if (isMaintenanceItem) messages.reversed() else messages
        }
        .let { messages ->
            buildAnnotatedString {
                messages.forEachIndexed { index, message ->
                    append(message)
                    // The newline goes only between parts: two parts give "delay\nuntil", one part
                    // gives no newline, and none give an empty message.
                    if (index < messages.lastIndex) append("\n")
                }
            }
        }

    // Missing update text becomes empty, so the time slot renders blank instead of failing.
    OverviewDisruptionItem(
        modifier = modifier,
        disruptionTitles = data.titles,
        labelColor = highlightColor,
        label = data.label.resolve().capitalizeFirstChar(),
        lastUpdatedMessage = data.updatedAtMessage?.resolve().orEmpty(),
        message = formattedMessage
    )
}

// Styles every match of the pattern in this text with the given color and font weight.
private fun String.stylePatternInString(
    color: Color,
    fontWeight: FontWeight,
    pattern: Regex,
): AnnotatedString {
    // Match ranges index into this same string, which is appended unchanged, so they stay valid as
    // offsets into the built text.
    val matches = pattern.findAll(this)
    return buildAnnotatedString {
        append(this@stylePatternInString)
        // addStyle takes an exclusive end, hence range.last + 1. A match over indices 3..4 is
        // styled from 3 to 5.
        matches.forEach { match ->
            addStyle(
                SpanStyle(color = color, fontWeight = fontWeight),
                match.range.first,
                match.range.last + 1
            )
        }
    }
}

@PreviewDayNight
@Composable
fun OverviewDisruptionItemPreview() {
    NesTheme {
    }
}
