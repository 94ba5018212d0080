/*
 * Preview of TripListItemStickers with a fixed list of four stickers, padded 8 dp on every side.
 * Each sticker pairs a label with a TripStickerType built from a plain string. It uses plain
 * Preview rather than PreviewLightDark, so only one variant is rendered.
 */
package nl.ns.component.planner.trip.list.item.content.view

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.core.travelplanner.domain.model.TripSticker
import nl.ns.core.travelplanner.domain.model.TripStickerType

@Preview
@Composable
private fun composeTripListItemStickers() {
    // Each sticker uses a different type value, so one preview shows every style side by side.
    TripListItemStickers(
        stickers = listOf(
            TripSticker("Special offer!", TripStickerType("offer")),
            TripSticker("Informational message", TripStickerType("default")),
            TripSticker("Another highlighted message", TripStickerType("highlight")),
            TripSticker("Fire!", TripStickerType("brand"))
        ),
        modifier = Modifier
            .padding(all = 8.dp)
    )
}
