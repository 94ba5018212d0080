/*
 * Draws a trip's modalities as one horizontal row of icon-and-name items, with a plus icon between
 * neighbours. TripListItemOverview first builds a single spoken description for the whole row. It
 * then walks the list once, emitting a separator before every item but the first, followed by the
 * item itself. Icon and text colours come from each item's token properties, with theme colours
 * used when no token colour is set.
 */
package nl.ns.component.planner.trip.list.item.content.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.ns.framework.nessiex.properties.getColorByToken
import nl.ns.core.travelplanner.domain.model.ModalityListItem
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

@Composable
internal fun TripListItemOverview(
    modalityListItems: List<ModalityListItem>,
    modifier: Modifier = Modifier,
) {
    // Screen readers get one description for the whole row, since every icon here passes a null
    // description; for two items this reads as "A <and> B".
    val contentDescription = createContentDescription(modalityListItems)

    Row(
        modifier = modifier.semantics {
            this.contentDescription = contentDescription
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        modalityListItems.forEachIndexed { index, modalityListItem ->
            if (index != 0) TripListItemSeparator(modalityListItem = modalityListItem)
            TripListItemModalityItem(modalityListItem = modalityListItem)
        }
    }
}

@Composable
private fun TripListItemModalityItem(
    modalityListItem: ModalityListItem,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.heightIn(min = 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        val icon = modalityListItem.iconNesProperties?.icon
        // When the item has no icon properties or no icon, only the name is drawn.
        if (icon != null) {
            NesIcon(
                modifier = Modifier.size(24.dp),
                name = icon,
                type = NesIconType.Size32x32,
                contentDescription = null,
                color = getIconColor(item = modalityListItem),
            )
        }

        NesText(
            modifier = Modifier.padding(start = NesLayout.spacing1),
            text = modalityListItem.name,
            style = NesTokens.typography.labelSM.copy(
                textDecoration = if (modalityListItem.nameNesProperties?.styles?.strikethrough == true) {
                    TextDecoration.LineThrough
                } else {
                    TextDecoration.None
                },
            ),
            color = getTextColor(item = modalityListItem),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Composable
private fun TripListItemSeparator(
    modalityListItem: ModalityListItem,
    modifier: Modifier = Modifier,
) {
    // The icon is loaded from a drawable resource rather than by name, with a fixed size of 24 dp.
    NesIcon(
        modifier = modifier.size(24.dp),
        resId = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_plus_xs,
        contentDescription = null,
        tint = getTextColor(item = modalityListItem),
    )
}

@Composable
private fun createContentDescription(
    modalityListItems: List<ModalityListItem>,
): String = buildString {
    // Every item but the last one is followed by "and"; the trailing space is removed by trim().
    modalityListItems.forEachIndexed { index, item ->
        append(item.accessibilityName)
        append(" ")
        // Leaving out the "and" after the last item, plus the final trim, turns an empty list into
        // an empty string.
        if (index != modalityListItems.lastIndex) {
            append(stringResource(id = nl.ns.framework.localization.content.R.string.global_and))
            append(" ")
        }
    }
}.trim()

// Falls back to the theme color when no token color is set
@Composable
private fun getIconColor(item: ModalityListItem) =
    getColorByToken(item.iconNesProperties).let { colorByToken ->
        if (colorByToken == Color.Unspecified) {
            // Icons fall back to the stronger text colour, so they stand out more than the names
            // next to them.
            NesTokens.colors.contentTextStrong
        } else {
            colorByToken
        }
    }

// Falls back to the theme color when no token color is set
@Composable
private fun getTextColor(item: ModalityListItem) =
    getColorByToken(item.nameNesProperties).let { colorByToken ->
        if (colorByToken == Color.Unspecified) {
            // The subtle colour is the fallback for both item names and separator tints.
            NesTokens.colors.contentTextSubtle
        } else {
            colorByToken
        }
    }
