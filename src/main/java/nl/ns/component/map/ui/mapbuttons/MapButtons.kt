/*
 * Draws a vertical strip of tappable map icons in the design system's theme. MapButtons lays out a
 * list of MapButtonData as a 48dp-wide column with rounded corners and a background, and puts a
 * divider between neighbouring buttons. Each MapButton turns one data item into a clickable icon
 * box, with an optional count badge near its top-right corner. The previews show one button with a
 * badge, one without, and a strip of three buttons.
 */
package nl.ns.component.map.ui.mapbuttons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.badge.NesBadge
import nl.ns.nessie.components.badge.NesBadgeVariant
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

/**
 * Each button's test tag is this prefix followed by the icon resource id in decimal, so an id of
 * 42 gives "nearby-me-map-button-42". Two buttons in one strip that share an icon would get the
 * same tag.
 */
const val NEARBY_ME_MAP_BUTTON_TEST_TAG_PREFIX = "nearby-me-map-button-"

@Composable
internal fun MapButton(
    buttonData: MapButtonData,
    modifier: Modifier = Modifier
) {
    // The interaction source is remembered so it survives recomposition. It is paired with
    // indication = null, so a tap gives no ripple or highlight and only runs onClick.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = buttonData.onClick
            )
            .testTag(NEARBY_ME_MAP_BUTTON_TEST_TAG_PREFIX + buttonData.icon),
        contentAlignment = Alignment.TopStart
    ) {
        Icon(
            painter = painterResource(buttonData.icon),
            contentDescription = buttonData.contentDescription,
            modifier = Modifier.padding(8.dp),
            tint = NesTheme.colors.textCtaDefault
        )
        // The badge is composed only when badgeValue is non-null. It sits in the box's top-right
        // corner, shifted 4dp left and 4dp down so it overlaps the icon.
        buttonData.badgeValue?.let {
            NesBadge(
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = (-4).dp, y = 4.dp),
                variant = NesBadgeVariant.important,
                count = it
            )
        }
    }
}

@Preview
@Composable
fun MapButtonWithBadgePreview() {
    // The fully qualified NesTheme is the same theme as the imported one.
    nl.ns.nessie.theme.NesTheme {
        MapButton(
            MapButtonData(
                icon = R.drawable.filter,
                onClick = {},
                badgeValue = 2,
                contentDescription = null
            )
        )
    }
}

@Preview
@Composable
fun MapButtonWithoutBadgePreview() {
    nl.ns.nessie.theme.NesTheme {
        MapButton(
            MapButtonData(
                icon = R.drawable.my_location,
                onClick = {},
                contentDescription = null
            )
        )
    }
}

@Composable
internal fun MapButtons(
    modifier: Modifier = Modifier,
    models: List<MapButtonData>
) {

    // The clip comes before the background so the background is cut to the rounded corners.
    // Reversing the two would leave square corners.
    Column(
        modifier = modifier
            .width(48.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(NesTokens.colors.contentBackgroundDefault),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A divider follows every item except the last. With three models there are dividers after
        // index 0 and index 1, and none after index 2. An empty list gives an empty,
        // background-only column.
        models.forEachIndexed { index, mapButtonData: MapButtonData ->
            MapButton(mapButtonData)
            if (index != models.lastIndex) {
                NesDivider(
                    type = NesDividerType.default,
                    modifier = Modifier.padding(horizontal = 12.dp),
                )
            }
        }
    }
}

@PreviewDayNight
@Composable
fun MapButtonsMultiplePreview() {
    nl.ns.nessie.theme.NesTheme {
        // Three badge-free buttons are rendered in both day and night modes through
        // PreviewDayNight.
        MapButtons(
            models = listOf(
                MapButtonData(
                    icon = R.drawable.my_location,
                    onClick = {},
                    contentDescription = null
                ),
                MapButtonData(
                    icon = R.drawable.intercity,
                    onClick = {},
                    contentDescription = null
                ),
                MapButtonData(
                    icon = R.drawable.wand,
                    onClick = {},
                    contentDescription = null
                )
            )
        )
    }
}
