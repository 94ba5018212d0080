/*
 * Renders disruption titles as a bulleted column of rich-text rows, with inline icons marking
 * disruption or maintenance between station names. DisruptionTitleSectionsList passes each
 * DisruptionTitle through buildAnnotatedTitle. That function turns the title's items into text
 * parts and places icon placeholder keys where icons belong. The same keys are then mapped to
 * icons built by createInlineTextContent in NesText's inlineContent, so both sides must use
 * identical strings. Every function here is composable because each reads string resources,
 * density or typography from composition.
 */
package nl.ns.feature.disruptions.overview.elements

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import nl.ns.feature.disruptions.R
import nl.ns.framework.localization.content.R as LocalizationR
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.disruption.domain.model.DisruptionType
import nl.ns.lib.disruption.domain.model.title.DisruptionTitle
import nl.ns.lib.disruption.domain.model.title.DisruptionTitleItem
import nl.ns.lib.disruption.domain.model.title.DisruptionTitles
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
internal fun DisruptionTitleSectionsList(titles: DisruptionTitles) {
    // Empty titles emit nothing, not even an empty Column, so the caller gets no space for this
    // section.
    if (titles.titles.isEmpty()) {
        return
    }

    // These keys are used both as components compared by equality in buildAnnotatedTitle and as
    // inlineContent map keys. A station name exactly equal to either key would also render as an
    // icon.
    val inlineDisruptionReplacementText = "[iconDisruption]"
    val inlineMaintenanceReplacementText = "[iconMaintenance]"

    // distinct() compares the built AnnotatedStrings, so titles that render identically appear
    // once; the preview's titleMaintenance1, listed twice, yields a single row.
    val annotatedTitle: List<AnnotatedString> = titles.titles.map {
        buildAnnotatedTitle(
            title = it,
            iconInlineDisruption = inlineDisruptionReplacementText,
            iconInlineMaintenance = inlineMaintenanceReplacementText
        )
    }.distinct()

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Each row merges its descendants' semantics, so the bullet and its text are read as one
        // accessibility node.
        annotatedTitle.forEachIndexed { index, annotatedString ->
            Row(
                modifier = Modifier.semantics(mergeDescendants = true) {},
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // A 6dp circular bullet, centred vertically within the row even though the row
                // itself aligns children to the top.
                Box(
                    modifier = Modifier
                        .size(6.dp)
                        .background(color = NesTokens.colors.systemInfoDefault, shape = CircleShape)
                        .align(Alignment.CenterVertically)
                )
                Spacer(Modifier.width(12.dp))
                // The content description is the string's plain text, which contains the icon
                // descriptions passed as alternate text rather than the placeholder keys.
                NesText(
                    text = annotatedString,
                    inlineContent = mapOf(
                        inlineDisruptionReplacementText to createInlineTextContent(R.drawable.ic_disruption_inline_disruption),
                        inlineMaintenanceReplacementText to createInlineTextContent(R.drawable.ic_disruption_inline_maintenance)
                    ),
                    style = NesTypography.textBase,
                    color = NesTokens.colors.contentTextStrong,
                    modifier = Modifier.semantics { contentDescription = annotatedString.toString() }
                )
            }
            // The 4dp gap goes only between rows, so nothing is added after the last title.
            if (index < annotatedTitle.lastIndex) {
                Spacer(modifier = Modifier.height(4.dp))
            }
        }
    }
}

@Composable
internal fun buildAnnotatedTitle(
    title: DisruptionTitle,
    iconInlineDisruption: String,
    iconInlineMaintenance: String
): AnnotatedString {
    // Holds plain Strings for names and separators, an AnnotatedString for the single-station
    // case, and the placeholder keys for icons.
    var components: MutableList<CharSequence> = mutableListOf()
    // Only a lone StationItem yields output, shown as the from/to label plus the name. A lone
    // IconItem, or no items at all, leaves components empty and produces an empty string.
    if (title.titleItems.size == 1) {
        val item: DisruptionTitleItem.StationItem? =
            title.titleItems.first() as? DisruptionTitleItem.StationItem

        if (item != null) {
            components =
                mutableListOf(
                    buildAnnotatedString {
                        append(
                            stringResource(LocalizationR.string.disruption_from_to)
                        )
                        append(" ")

                        // The style is added before the name is appended, so Normal weight covers
                        // only the label and its trailing space; the station name keeps the
                        // surrounding text style.
                        addStyle(SpanStyle(fontWeight = FontWeight.Normal), 0, length)
                        append(item.name)
                    }
                )
        }
    } else if (title.titleItems.size > 1) {
        // Example: A, B, Icon(DISRUPTION), C, D gives "A", " - ", "B", the disruption key, "C", "
        // - ", "D". The dash is added only between two adjacent stations, so no separator is
        // placed next to an icon.
        title.titleItems.forEachIndexed { index, item ->
            when (item) {
                is DisruptionTitleItem.StationItem -> {
                    components.add(item.name)
                    val nextItem = title.titleItems.getOrNull(index + 1)
                    if (nextItem is DisruptionTitleItem.StationItem) {
                        components.add(" - ")
                    }
                }

                is DisruptionTitleItem.IconItem -> {
                    when (item.type) {
                        // Calamities share the disruption icon; only MAINTENANCE gets its own.
                        DisruptionType.DISRUPTION, DisruptionType.CALAMITY -> {
                            components.add(iconInlineDisruption)
                        }

                        DisruptionType.MAINTENANCE -> {
                            components.add(iconInlineMaintenance)
                        }
                    }
                }
            }
        }
    }

    // Placeholder keys are matched by string equality before the type checks. AnnotatedString
    // parts keep their spans, and all other parts are appended as plain text.
    return buildAnnotatedString {
        components.forEach { component ->
            when (component) {
                // The alternate text is padded with spaces so that the plain text used as content
                // description keeps words apart from the neighbouring station names.
                iconInlineDisruption -> appendInlineContent(
                    component.toString(),
                    " ${stringResource(LocalizationR.string.disruption_detail_disruption_icon_description)} "
                )

                iconInlineMaintenance -> appendInlineContent(
                    component.toString(),
                    " ${stringResource(LocalizationR.string.disruption_detail_maintenance_icon_description)} "
                )

                is AnnotatedString -> {
                    append(component)
                }

                else -> {
                    append(component.toString())
                }
            }
        }
    }
}

@SuppressLint("DesignSystem")
@Composable
internal fun createInlineTextContent(drawableRes: Int): InlineTextContent {
    // Placeholder takes TextUnits, so the fixed 54dp icon width is converted to sp using the
    // current density. The height is the base text line height, so the icon fills exactly one line
    // of textBase.
    val widthOfIcon = with(LocalDensity.current) { 54.dp.toSp() }
    val lineHeight = NesTypography.textBase.lineHeight

    val placeholder = Placeholder(widthOfIcon, lineHeight, PlaceholderVerticalAlign.Center)

    return InlineTextContent(placeholder) {
        Box(modifier = Modifier.fillMaxSize()) {
            // The image has no description of its own, because the alternate text in the annotated
            // string already supplies it. The 5dp horizontal padding keeps the icon clear of the
            // adjacent names.
            Image(
                painter = painterResource(id = drawableRes),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 5.dp)
                    .align(Alignment.Center)
            )
        }
    }
}

/**
 * The preview shows three sets: a disruption route with a single-station title, a maintenance
 * route, and a duplicated maintenance title with a calamity title to show deduplication.
 */
@PreviewDayNight
@Composable
fun DisruptionTitleItemPreview() {
    val titleDisruption1 = listOf(
        DisruptionTitleItem.StationItem("Station A"),
        DisruptionTitleItem.StationItem("Station B"),
        DisruptionTitleItem.IconItem(DisruptionType.DISRUPTION),
        DisruptionTitleItem.StationItem("Station C"),
        DisruptionTitleItem.StationItem("Station D")
    )
    val titleDisruption2 = listOf(DisruptionTitleItem.StationItem("Station 1"))

    val titlesDisruption = DisruptionTitles(
        titles = listOf(
            DisruptionTitle(titleDisruption1),
            DisruptionTitle(titleDisruption2)
        ),
        type = DisruptionType.DISRUPTION,
        hsl = true
    )

    val titleMaintenance1 = listOf(
        DisruptionTitleItem.StationItem("Station A"),
        DisruptionTitleItem.StationItem("Station B"),
        DisruptionTitleItem.IconItem(DisruptionType.MAINTENANCE),
        DisruptionTitleItem.StationItem("Station C"),
        DisruptionTitleItem.StationItem("Station D")
    )

    val titlesMaintenance1 = DisruptionTitles(
        titles = listOf(DisruptionTitle(titleMaintenance1)),
        type = DisruptionType.MAINTENANCE,
        hsl = false
    )
    val titleCalamity1 = listOf(
        DisruptionTitleItem.StationItem("Station A"),
        DisruptionTitleItem.IconItem(DisruptionType.CALAMITY),
        DisruptionTitleItem.StationItem("Station B")
    )

    val titlesMaintenanceMultiple = DisruptionTitles(
        titles = listOf(
            DisruptionTitle(titleMaintenance1),
            DisruptionTitle(titleMaintenance1),
            DisruptionTitle(titleCalamity1)
        ),
        type = DisruptionType.MAINTENANCE,
        hsl = false
    )

    NesTheme {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            DisruptionTitleSectionsList(titlesDisruption)
            Spacer(modifier = Modifier.height(20.dp))
            DisruptionTitleSectionsList(titlesMaintenance1)
            Spacer(modifier = Modifier.height(20.dp))
            DisruptionTitleSectionsList(titlesMaintenanceMultiple)
        }
    }
}
