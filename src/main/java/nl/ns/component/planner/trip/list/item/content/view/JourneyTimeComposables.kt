/*
 * Previews of JourneyTime, each placed in a Box filled with the theme's default content background
 * so it is seen against its usual surface. PreviewLightDark renders every function in both a light
 * and a dark variant.
 */
package nl.ns.component.planner.trip.list.item.content.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import nl.ns.nessie.theme.NesTokens

@PreviewLightDark
@Composable
private fun composeJourneyTimeSmall() {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier.background(
            color = NesTokens.colors.contentBackgroundDefault
        )
    ) {
        JourneyTime(amount = 30)
    }
}

@PreviewLightDark
@Composable
private fun composeJourneyTimeLarge() {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier.background(
            color = NesTokens.colors.contentBackgroundDefault
        )
    ) {
        // This preview has the same setup as the small one. Only the amount passed in differs, 65
        // instead of 30.
        JourneyTime(amount = 65)
    }
}
