/*
 * Lays out a trip's stickers in a wrapping row. Each sticker is shown at compact size, and its
 * type comes from the sticker's raw type value. Spacing between stickers uses the theme's
 * spacing_2 value both across a line and between wrapped lines.
 */
package nl.ns.component.planner.trip.list.item.content.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.core.travelplanner.domain.model.TripSticker
import nl.ns.nessie.components.sticker.NesSticker
import nl.ns.nessie.components.sticker.NesStickerSize
import nl.ns.nessie.components.sticker.NesStickerType
import nl.ns.nessie.theme.NesTheme

@Composable
fun TripListItemStickers(
    stickers: List<TripSticker>,
    modifier: Modifier = Modifier,
) {
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing_2),
        verticalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing_2),
    ) {
        // Stickers appear in list order, and an empty list leaves the FlowRow with no children.
        stickers.forEach {
            NesSticker(
                it.label,
                type = with(NesStickerType) { it.stickerType.value.toNesStickerType() },
                size = NesStickerSize.compact,
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun TripListItemStickersPreview() {
    NesTheme {

    }
}
