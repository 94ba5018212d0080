/*
 * Lays out a trip's stickers as compact Nessie stickers that wrap onto further lines when they do
 * not fit, spaced by the theme's spacing2 both across and down, and adds a preview of the list.
 */
package nl.ns.feature.planner.advice.trip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.core.travelplanner.domain.model.TripSticker
import nl.ns.nessie.components.sticker.NesSticker
import nl.ns.nessie.components.sticker.NesStickerSize
import nl.ns.nessie.components.sticker.NesStickerType.Companion.toNesStickerType
import nl.ns.nessie.theme.NesTheme

@Composable
internal fun TripListItemStickers(stickers: List<TripSticker>, modifier: Modifier = Modifier) {
    // A FlowRow moves stickers that do not fit onto a new line instead of running past the
    // available width.
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing2),
        verticalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing2),
        modifier = modifier
    ) {
        // Stickers are drawn in list order, each with its label unchanged and its sticker type
        // converted to a Nessie type; an empty list gives an empty FlowRow.
        stickers.forEach {
            NesSticker(
                text = it.label,
                type = it.stickerType.toNesStickerType(),
                size = NesStickerSize.Compact
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
internal fun TripListItemStickersPreview() {
    NesTheme {
        TripListItemStickers(stickers = tripSticker())
    }
}
