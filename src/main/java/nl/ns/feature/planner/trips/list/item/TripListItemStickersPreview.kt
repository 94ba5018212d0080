/*
 * Passes four TripSticker values, each with its own TripStickerType key and null as its third
 * argument, to TripListItemStickers with 8 dp of padding.
 */
package nl.ns.feature.planner.trips.list.item

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.core.travelplanner.domain.model.TripSticker
import nl.ns.core.travelplanner.domain.model.TripStickerType

@Composable
fun TripListItemStickersPreview() {
    TripListItemStickers(
        stickers = listOf(
            TripSticker("Special offer!", TripStickerType("offer"), null),
            TripSticker("Informational message", TripStickerType("default"), null),
            TripSticker("Another highlighted message", TripStickerType("highlight"), null),
            TripSticker("Fire!", TripStickerType("brand"), null)
        ),
        modifier = Modifier.padding(8.dp)
    )
}
