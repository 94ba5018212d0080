/*
 * Renders disruption titles as Compose text. buildAnnotatedTitle turns each DisruptionTitle into
 * an AnnotatedString, duplicate results are dropped, and the rest are stacked in a Column. Each
 * icon item becomes an inline placeholder filled with a drawable chosen by the disruption type. A
 * sticker is added below the titles when the hsl flag is set. The preview covers several titles, a
 * single-station title and a repeated title.
 */
package nl.ns.android.activity.storingen.overview.ui.elements

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.disruption.domain.model.DisruptionType
import nl.ns.lib.disruption.domain.model.title.DisruptionTitle
import nl.ns.lib.disruption.domain.model.title.DisruptionTitleItem
import nl.ns.lib.disruption.domain.model.title.DisruptionTitles
import nl.ns.nessie.components.sticker.NesSticker
import nl.ns.nessie.components.sticker.NesStickerSize
import nl.ns.nessie.components.sticker.NesStickerType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesTypography

@Composable
@SuppressLint("DesignSystem")
fun DisruptionTitleItem(disruptionTitles: DisruptionTitles, style: TextStyle = NesTypography.textBoldBase) {
    // Returns before composing anything, so an empty list shows no sticker even when hsl is true.
    if (disruptionTitles.titles.isEmpty()) return

    // distinct compares AnnotatedStrings by value, so a repeated title is drawn once; the third
    // preview case renders title1 a single time.
    val annotatedParts = disruptionTitles.titles.map { title ->
        buildAnnotatedTitle(title, iconInlineId = "[icon]")
    }.distinct()

    // Every type other than MAINTENANCE gets the disruption icon.
    val iconRes = if(disruptionTitles.type == DisruptionType.MAINTENANCE)
        nl.ns.spaghetti.R.drawable.ic_disruption_inline_maintenance else nl.ns.spaghetti.R.drawable.ic_disruption_inline_disruption

    // The width is 54.dp expressed in sp at the current density, so the slot stays a fixed size
    // beside the text. The height follows the style's line height, so the icon fits within one
    // text line.
    val iconInlineContent = InlineTextContent(
        Placeholder(
            width = LocalDensity.current.toSp(54.dp),
            height = style.lineHeight,
            placeholderVerticalAlign = PlaceholderVerticalAlign.Center
        )
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // contentDescription is null, so accessibility services do not announce the image.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.padding(horizontal = 5.dp).align(Alignment.Center)
            )
        }
    }

    // This key must equal the iconInlineId passed to buildAnnotatedTitle, or the placeholders get
    // no content.
    val inlineContent = mapOf("[icon]" to iconInlineContent)

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        annotatedParts.forEachIndexed { index, annotated ->
            Text(
                text = annotated,
                color = NesTheme.colors.textDefault,
                style = style,
                inlineContent = inlineContent
            )
            // The spacer goes only between titles, never after the last one.
            if (index < annotatedParts.lastIndex) Spacer(Modifier.height(4.dp))
        }

        if (disruptionTitles.hsl) {
            NesSticker(
                stringResource(R.string.disruptions_badge_hsl),
                modifier = Modifier.padding(top = 4.dp),
                type = NesStickerType.subtle,
                size = NesStickerSize.compact,
                false
            )
        }
    }
}

@PreviewDayNight
@Composable
fun DisruptionTitleItemPreview() {
    val title1 =
        DisruptionTitle(
            titleItems = listOf(
                DisruptionTitleItem.StationItem("Station A"),
                DisruptionTitleItem.StationItem("Station B"),
                DisruptionTitleItem.IconItem,
                DisruptionTitleItem.StationItem("Station C"),
                DisruptionTitleItem.StationItem("Station D")
            )
        )

    val title2 = DisruptionTitle(
        titleItems = listOf(DisruptionTitleItem.StationItem("Station 1"))
    )

    val disruptionTitles1 = DisruptionTitles(
        titles = listOf(title1, title2),
        type = DisruptionType.DISRUPTION,
        hsl = true
    )

    val disruptionTitles2 = DisruptionTitles(
        titles = listOf(title1),
        type = DisruptionType.MAINTENANCE,
        hsl = false
    )

    val disruptionTitles3 = DisruptionTitles(
        titles = listOf(title1, title1),
        type = DisruptionType.MAINTENANCE,
        hsl = false
    )

    NesTheme {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            DisruptionTitleItem(disruptionTitles1)
            Spacer(Modifier.height(20.dp))
            DisruptionTitleItem(disruptionTitles2)
            Spacer(Modifier.height(20.dp))
            DisruptionTitleItem(disruptionTitles3)
        }
    }
}

@Composable
fun buildAnnotatedTitle(title: DisruptionTitle, iconInlineId: String): AnnotatedString {

    val parts: List<Any> = buildList {
        // With exactly one item, only a station yields text. A lone IconItem adds nothing, which
        // leaves an empty string.
        if (title.titleItems.size == 1) {
            val station = title.titleItems.first() as? DisruptionTitleItem.StationItem
            station?.let {
                add(buildAnnotatedString {
                    append(stringResource(R.string.disruption_from_to))
                    append(" ")
                    // The range 0 to length covers only the prefix and its space. The station name
                    // appended after it keeps the caller's style, bold by default.
                    addStyle(
                        SpanStyle(fontWeight = FontWeight.Normal),
                        start = 0,
                        end = length
                    )
                    append(station.name)
                })
            }
        } else {
            // Stations are joined with " - " only when the next item is also a station, so an icon
            // acts as the separator. For example, A, B, icon, C, D gives "A - B", then the icon,
            // then "C - D".
            title.titleItems.forEachIndexed { index, item ->

                when (item) {
                    is DisruptionTitleItem.IconItem -> add(iconInlineId)
                    is DisruptionTitleItem.StationItem -> {
                        add(item.name)
                        // getOrNull returns null past the last index, so no trailing separator
                        // follows the final station.
                        if (title.titleItems.getOrNull(index + 1) is DisruptionTitleItem.StationItem) {
                            add(" - ")
                        }
                    }
                }
            }
        }
    }


    // Each part is matched by value, so any part equal to iconInlineId becomes inline content.
    // AnnotatedString parts keep their spans, and all other parts are appended as text.
    return buildAnnotatedString {
        parts.forEach { part ->
            when (part) {
                // " - " is the alternate text recorded for the placeholder, so the underlying text
                // reads as a station separator.
                iconInlineId -> appendInlineContent(iconInlineId, " - ")
                is AnnotatedString -> append(part)
                else -> append(part.toString())
            }
        }
    }
}
