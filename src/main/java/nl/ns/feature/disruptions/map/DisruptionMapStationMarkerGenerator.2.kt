package nl.ns.feature.disruptions.map

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Preview
@Composable
fun DisruptionMapStationMarkerPreview() {
    // One marker for every combination of label directions
    val items = mutableListOf<StationMarkerPreviewItem>()
    // The nested loops make one item per horizontal and vertical direction pair, so adding an enum
    // entry adds its markers without further edits.
    for (horizontal in DisruptionMapMajorStationsSource.LabelDirectionHorizontal.entries) {
        for (vertical in DisruptionMapMajorStationsSource.LabelDirectionVertical.entries) {
            // Every marker here is unhighlighted, while the major stations preview draws them all
            // highlighted, so the two previews show both states.
            items.add(StationMarkerPreviewItem(horizontal.name + "," + vertical.name, horizontal, vertical, false))
        }
    }
    NesTheme {
        Surface(color = NesTokens.colors.contentBackgroundDefault) {
            Column {
                for (item in items) {
                    DisruptionMapStationMarker(item.text, item.horizontal, item.vertical, item.highlighted)
                    NesDivider(NesDividerType.Default)
                }
            }
        }
    }
}

@Preview
@Composable
fun DisruptionMapStationMarkerMajorStationsPreview() {
    // Station codes mapped to the names shown on the labels
    val stationNames =
        mapOf(
            "gn" to "Groningen",
            "asn" to "Assen",
            "lw" to "Leeuwarden",
            "hdr" to "Den Helder",
            "zl" to "Zwolle",
            "asd" to "Amsterdam C.",
            "es" to "Enschede",
            "ut" to "Utrecht C.",
            "ah" to "Arnhem C.",
            "gvc" to "Den Haag C.",
            "rtd" to "Rotterdam C.",
            "ht" to "'s-Hertogenbosch",
            "bd" to "Breda",
            "vl" to "Venlo",
            "ehv" to "Eindhoven C.",
            "vs" to "Vlissingen",
            "mt" to "Maastricht",
        )
    // Zoom level 6 is used to fetch stations for this preview; a code missing from stationNames is
    // shown as the raw station code instead of a name.
    val items =
        DisruptionMapMajorStationsSource().getMajorStationsByZoomLevel(6).map { station ->
            StationMarkerPreviewItem(
                stationNames.getOrDefault(station.stationCode, station.stationCode),
                station.y,
                station.x,
                true,
            )
        }
    NesTheme {
        Surface(color = NesTokens.colors.contentBackgroundDefault) {
            Column {
                for (item in items) {
                    DisruptionMapStationMarker(item.text, item.horizontal, item.vertical, item.highlighted)
                    NesDivider(NesDividerType.Default)
                }
            }
        }
    }
}

@Composable
private fun DisruptionMapStationMarker(
    text: String,
    horizontal: DisruptionMapMajorStationsSource.LabelDirectionHorizontal,
    vertical: DisruptionMapMajorStationsSource.LabelDirectionVertical,
    highlighted: Boolean,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The left half names the direction pair so each rendered label can be matched to its
        // placement; the two weight(1f) children split the row evenly.
        NesText(
            text = horizontal.name + ", " + vertical.name,
            modifier = Modifier.weight(1f),
            color = NesTokens.colors.contentTextStrong,
            style = NesTypography.textBase,
        )
        Box(modifier = Modifier.weight(1f)) {
            // The generator is built from the current Android context and creates a new bitmap on
            // every recomposition.
            val context = LocalContext.current
            val bitmapWithAnchor =
                DisruptionMapStationMarkerGenerator(context)
                    .generateLabelBitmap(text, horizontal, vertical, highlighted)
            // An empty contentDescription gives the preview image no accessibility text.
            Image(
                painter = BitmapPainter(bitmapWithAnchor.bitmap.asImageBitmap()),
                contentDescription = "",
                modifier = Modifier.align(Alignment.Center),
            )
        }
    }
}
