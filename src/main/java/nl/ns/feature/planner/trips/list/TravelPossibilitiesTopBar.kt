/*
 * Renders the trips list header as a fully opaque text top app bar with the localized title and a
 * clickable settings icon. Both the settings tap and the app bar's back callback are forwarded to
 * TravelPossibilitiesTopBarInteraction, so the bar keeps no state of its own.
 */
package nl.ns.feature.planner.trips.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.appbar.NesTextTopAppBarFullyOpaque
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButtonDefaults
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.icons.R as IconsR
import nl.ns.nessie.theme.NesTheme

/**
 * The default interaction has no-op callbacks, so omitting it yields a bar whose taps do nothing,
 * as in the preview.
 */
@Composable
fun TravelPossibilitiesTopBar(
    modifier: Modifier = Modifier,
    interaction: TravelPossibilitiesTopBarInteraction = TravelPossibilitiesTopBarInteraction(),
) {
    // The icon is made clickable directly, so defaultMinSize gives it at least button-sized touch
    // dimensions.
    NesTextTopAppBarFullyOpaque(
        stringResource(R.string.travel_planner_trips_list_title),
        modifier,
        true,
        {
            // Settings icon that opens the travel preferences
            NesIcon(
                IconsR.drawable.ic_nes_32x32_settings,
                Modifier
                    .clickable { interaction.onPreferencesClick() }
                    .defaultMinSize(NesButtonDefaults.iconMinWidth, NesButtonDefaults.minHeight),
                tint = NesTheme.colors.textDefault,
            )
        },
        interaction.onBackClick,
    )
}

@PreviewDayNight
@Composable
fun TravelPossibilitiesTopBarPreview() {
    NesTheme {
        TravelPossibilitiesTopBar()
    }
}
