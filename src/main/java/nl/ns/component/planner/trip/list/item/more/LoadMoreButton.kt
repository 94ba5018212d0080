/*
 * Draws a text-with-arrow row above a default divider, acting as the button that loads earlier or
 * later trips. The enabled flag sets both whether the row is clickable and whether it is
 * highlighted.
 */
package nl.ns.component.planner.trip.list.item.more

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex

import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.theme.NesTokens

@Composable
fun LoadMoreButton(
    text: String,
    isEarlierTrips: Boolean,
    enabled: Boolean,
    contentWindowInsets: WindowInsets,
    onClick: () -> Unit,
) {
    // A zIndex of -1 draws this column beneath siblings it overlaps in the same parent.
    Column(
        modifier = Modifier.zIndex(-1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Modifier order matters here: the background comes first, so the inset padding is also
        // coloured. Clickable comes after the padding, so only the inner content area reacts to
        // taps.
        TextWithArrow(
            modifier = Modifier
                .background(color = NesTokens.colors.contentBackgroundDefault)
                .padding(paddingValues = contentWindowInsets.asPaddingValues())
                .clickable(
                    enabled = enabled,
                    onClick = remember(onClick) { { onClick() } }
                ),
            text = text,
            up = isEarlierTrips,
            highlighted = enabled,
        )
        // The divider sits below the button and is not clickable.
        NesDivider(type = NesDividerType.Default)
    }
}
