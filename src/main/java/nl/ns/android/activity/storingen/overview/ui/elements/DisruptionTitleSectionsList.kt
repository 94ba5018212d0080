/*
 * Renders disruption titles as a column of text rows, with inline icons for disruption or
 * maintenance between station names. DisruptionTitleSectionsList turns each title into an
 * AnnotatedString through buildAnnotatedTitle, which puts marker strings where icons belong. It
 * then hands NesText a map from those same markers to the InlineTextContent built by
 * createInlineTextContent, so the markers and the map keys must stay identical. The preview feeds
 * sample data through the list.
 */
package nl.ns.android.activity.storingen.overview.ui.elements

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.disruption.domain.model.DisruptionType
import nl.ns.lib.disruption.domain.model.title.DisruptionTitle
import nl.ns.lib.disruption.domain.model.title.DisruptionTitleItem
import nl.ns.lib.disruption.domain.model.title.DisruptionTitles
import nl.ns.nessie.components.sticker.NesSticker
import nl.ns.nessie.components.sticker.NesStickerSize
import nl.ns.nessie.components.sticker.NesStickerType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import nl.ns.spaghetti.R

/**
 * Shows four variants in one column. The first and last use the same data: the first shows the HSL
 * sticker, and the last hides it because its indicator is on.
 */
@PreviewDayNight
@Composable
fun DisruptionTitleItemPreview() {
    val dummyTitle = listOf(
        DisruptionTitleItem.StationItem("Station A"),
        DisruptionTitleItem.StationItem("Station B"),
        DisruptionTitleItem.IconItem(DisruptionType.DISRUPTION),
        DisruptionTitleItem.StationItem("Station C"),
        DisruptionTitleItem.StationItem("Station D")
    )
    val dummyMaintenanceTitle = listOf(
        DisruptionTitleItem.StationItem("Station A"),
        DisruptionTitleItem.StationItem("Station B"),
        DisruptionTitleItem.IconItem(DisruptionType.MAINTENANCE),
        DisruptionTitleItem.StationItem("Station C"),
        DisruptionTitleItem.StationItem("Station D")
    )
    val dummyCalamityTitle = listOf(
        DisruptionTitleItem.StationItem("Station A"),
        DisruptionTitleItem.IconItem(DisruptionType.CALAMITY),
        DisruptionTitleItem.StationItem("Station B")
    )
    val dummyOneItemTitle = listOf(
        DisruptionTitleItem.StationItem("Station 1")
    )
    // Holds a multi-station title and a single-station title, so one row uses the icon layout and
    // the other uses the from-to layout.
    val dummyData1 = DisruptionTitles(
        listOf(
            DisruptionTitle(dummyTitle),
            DisruptionTitle(dummyOneItemTitle)
        ),
        DisruptionType.DISRUPTION,
        hsl = true
    )
    val dummyData2 = DisruptionTitles(
        listOf(DisruptionTitle(dummyMaintenanceTitle)),
        DisruptionType.MAINTENANCE,
        hsl = false
    )
    // The two identical maintenance titles build equal annotated strings, so distinct() collapses
    // them and only two rows appear.
    val dummyData3 = DisruptionTitles(
        listOf(
            DisruptionTitle(dummyMaintenanceTitle),
            DisruptionTitle(dummyMaintenanceTitle),
            DisruptionTitle(dummyCalamityTitle)
        ),
        DisruptionType.MAINTENANCE,
        hsl = false
    )
    NesTheme {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            DisruptionTitleSectionsList(titles = dummyData1)
            Spacer(Modifier.height(20.dp))

            DisruptionTitleSectionsList(titles = dummyData2)
            Spacer(Modifier.height(20.dp))

            DisruptionTitleSectionsList(titles = dummyData3)
            Spacer(Modifier.height(20.dp))

            DisruptionTitleSectionsList(
                titles = dummyData1,
                color = NesTheme.colors.textBody,
                showIndicator = true
            )
        }
    }
}

/**
 * Lays out one row per distinct title with 4dp between rows, plus an optional HSL sticker after
 * the rows. When showIndicator is true, each row gets a leading 6dp dot and a 12dp gap.
 */
@Composable
fun DisruptionTitleSectionsList(
    titles: DisruptionTitles,
    style: TextStyle = NesTypography.textBoldBase,
    color: Color = NesTheme.colors.textDefault,
    showIndicator: Boolean = false,
) {
    // Returns before anything is composed, so an empty list adds no space and no HSL sticker.
    if (titles.titles.isEmpty()) return

    // These markers are written into the text by buildAnnotatedTitle and are also used as the
    // inlineContent keys below, so the two must match exactly.
    val iconInlineDisruption = "[iconDisruption]"
    val iconInlineMaintenance = "[iconMaintenance]"
    // distinct() compares the built strings, not the source titles. Titles that render identically
    // show only once, and the row indices below refer to the deduplicated list.
    val annotatedStrings =
        titles.titles
            .map { buildAnnotatedTitle(it, iconInlineDisruption, iconInlineMaintenance) }
            .distinct()

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        annotatedStrings.forEachIndexed { index, title ->
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The dot is centred vertically, while the row itself aligns to the top.
                if (showIndicator) {
                    Box(
                        modifier = Modifier
                            .size(6.dp)
                            .background(NesTheme.colors.textListItemPrimary, CircleShape)
                            .align(Alignment.CenterVertically)
                    )

                    Spacer(Modifier.width(12.dp))
                }

                NesText(
                    text = title,
                    color = color,
                    style = style,
                    inlineContent = mapOf(
                        iconInlineDisruption to createInlineTextContent(
                            style,
                            R.drawable.ic_disruption_inline_disruption
                        ),
                        iconInlineMaintenance to createInlineTextContent(
                            style,
                            R.drawable.ic_disruption_inline_maintenance
                        ),
                    )
                )
            }

            // Adds the gap only between rows, so the last row has no trailing space.
            if (index < annotatedStrings.lastIndex) {
                Spacer(Modifier.height(4.dp))
            }
        }

        // The sticker appears only in the plain layout; with indicators on, hsl is ignored.
        if (titles.hsl && !showIndicator) {
            NesSticker(
                text = stringResource(id = nl.ns.framework.localization.content.R.string.disruptions_badge_hsl),
                modifier = Modifier.padding(top = 4.dp),
                type = NesStickerType.Subtle,
                size = NesStickerSize.Compact,
                showIcon = false
            )
        }
    }
}

/**
 * Produces the text for one title, using one of two layouts. With exactly one item, it gives the
 * localized from-to prefix followed by the station name. With more than one, it joins the items in
 * order. For example, [A, B, Icon(DISRUPTION), C, D] becomes "A", " - ", "B", marker, "C", " - ",
 * "D", which renders as "A - B[icon]C - D". An empty list, or a single IconItem, yields an empty
 * string.
 */
@Composable
fun buildAnnotatedTitle(
    title: DisruptionTitle,
    iconInlineDisruption: String,
    iconInlineMaintenance: String
): AnnotatedString {
    // Holds plain strings, markers and, in the single-station case, a prebuilt AnnotatedString.
    // The final loop tells these apart.
    var tempList = mutableListOf<CharSequence>()

    // when only one station, it means its from_to disruption
    if (title.titleItems.size == 1) {
        (title.titleItems.first() as? DisruptionTitleItem.StationItem)?.let {
            val message = buildAnnotatedString {
                append(stringResource(nl.ns.framework.localization.content.R.string.disruption_from_to))
                append(" ")
                // Applies normal weight only to the prefix and its space, which are already
                // appended at this point. The station name added next keeps the weight of the
                // caller's style.
                addStyle(SpanStyle(fontWeight = FontWeight.Normal), 0, length)
                append(it.name)
            }
            tempList = mutableListOf(message)
        }
    } else if (title.titleItems.size > 1) {
        // Stations and icons may appear in any order. A separator is added only between two
        // adjacent stations, because an icon already separates the names on either side.
        title.titleItems.forEachIndexed { i, it ->
            when (it) {
                is DisruptionTitleItem.StationItem -> {
                    tempList.add(it.name)

                    // Add separator between multiple stations,
                    // except when last or when it is followed by icon
                    title.titleItems.getOrNull(i + 1)?.let {
                        if (it is DisruptionTitleItem.StationItem) {
                            tempList.add(" - ")
                        }
                    }
                }

                is DisruptionTitleItem.IconItem -> {
                    // CALAMITY shares the disruption icon.
                    when (it.type) {
                        DisruptionType.DISRUPTION,
                        DisruptionType.CALAMITY -> tempList.add(iconInlineDisruption)

                        DisruptionType.MAINTENANCE -> tempList.add(iconInlineMaintenance)
                    }
                }
            }
        }
    }

    // icon markers become inline content, everything else is appended as text
    return buildAnnotatedString {
        tempList.forEach {
            when (it) {
                // Matches by string equality with the markers. A matching entry becomes an inline
                // placeholder with " - " as its alternate text, so a plain-text rendering still
                // reads as a separator.
                iconInlineDisruption,
                iconInlineMaintenance -> appendInlineContent(it.toString(), " - ")

                is AnnotatedString -> append(it)

                else -> append(it.toString())
            }
        }
    }
}

/**
 * Builds a placeholder 54dp wide and one line of the given style tall, with the icon centred
 * inside it and 5dp of padding on each side.
 */
@SuppressLint("DesignSystem")
@Composable
fun createInlineTextContent(style: TextStyle, iconResourceId: Int): InlineTextContent {
    // Placeholder width is given in sp, so the fixed dp width is converted with the current
    // density. This keeps the icon slot the same physical size at any font scale.
    val placeholderWidth = LocalDensity.current.run { 54.dp.toSp() }
    return InlineTextContent(
        Placeholder(
            width = placeholderWidth,
            height = style.lineHeight,
            placeholderVerticalAlign = PlaceholderVerticalAlign.Center
        )
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            Image(
                painter = painterResource(id = iconResourceId),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 5.dp)
                    .align(Alignment.Center)
            )
        }
    }
}
