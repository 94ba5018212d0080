/*
 * Draws a trip's means of transport as one horizontal row, each item an optional icon and a
 * one-line name, with a plus icon between neighbours. The row gets a single content description
 * built from every item's accessibility name. Icon and text colours come from each item's colour
 * tokens and fall back to theme colours when a token yields no colour.
 */
package nl.ns.feature.planner.advice.trip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import nl.ns.core.travelplanner.domain.model.ModalityListItem
import nl.ns.feature.planner.trips.list.R
import nl.ns.framework.nessiex.properties.getColorByToken
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun TripListItemOverview(modalityListItems: List<ModalityListItem>, modifier: Modifier = Modifier) {
    // This is built during composition because createContentDescription reads a string resource.
    val contentDescription = createContentDescription(modalityListItems)
    Row(
        modifier = modifier.semantics(mergeDescendants = false) {
            this.contentDescription = contentDescription
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the first item has no separator before it, so three items give two plus icons.
        modalityListItems.forEachIndexed { index, modalityListItem ->
            if (index != 0) TripListItemSeparator(modalityListItem)
            TripListItemModalityItem(modalityListItem)
        }
    }
}

@Composable
private fun TripListItemModalityItem(modalityListItem: ModalityListItem, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is drawn only when the item has icon properties with an icon. It uses the 32x32
        // size variant but is sized to a 24dp box.
        modalityListItem.iconNesProperties?.icon?.let { iconType ->
            NesIcon(
                modifier = Modifier.size(24.dp),
                iconType = iconType,
                size = NesIconType.Size32x32,
                contentDescription = null,
                iconColor = getIconColor(modalityListItem),
            )
        }

        NesText(
            text = modalityListItem.name,
            modifier = Modifier.padding(start = 4.dp, end = 2.dp),
            textStyle = NesTypography.textSm.copy(
                textDecoration = if (modalityListItem.nameNesProperties?.styles?.strikethrough == true) {
                    TextDecoration.LineThrough
                } else {
                    TextDecoration.None
                }
            ),
            color = getTextColor(modalityListItem),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
private fun TripListItemSeparator(
    modalityListItem: ModalityListItem,
    modifier: Modifier = Modifier
) {
    // The separator takes the text colour of the item that follows it.
    NesIcon(
        iconRes = R.drawable.ic_modality_plus_grey_24dp,
        contentDescription = null,
        iconColor = getTextColor(modalityListItem),
        modifier = modifier.width(24.dp),
    )
}

@Composable
private fun createContentDescription(list: List<ModalityListItem>): String {
    val contentDescription = StringBuilder()
    val last = list.lastOrNull()
    // For the accessibility names Train and Bus, the text becomes "Train and Bus", with "and" as
    // the localized word. The test uses equals, so an item equal to the last one also gets no
    // "and".
    list.forEach { item ->
        contentDescription.append(item.accessibilityName).append(" ")
        if (item != last) {
            contentDescription.append(stringResource(nl.ns.framework.localization.content.R.string.global_and)).append(" ")
        }
    }
    // trim drops the space left after the last name, and an empty list gives an empty string.
    return contentDescription.toString().trim()
}

@Composable
private fun getIconColor(modalityListItem: ModalityListItem): Color {
    // Unspecified means the icon token gave no colour, so the body text colour is used instead.
    val color = modalityListItem.iconNesProperties.getColorByToken()
    if (color != Color.Unspecified) return color

    return NesTheme.colors.textBody
}

@Composable
private fun getTextColor(modalityListItem: ModalityListItem): Color {
    // When the name token gives no colour, the subtle text colour is used.
    val color = modalityListItem.nameNesProperties.getColorByToken()
    if (color != Color.Unspecified) return color

    return NesTheme.colors.textSubtle
}
