package nl.ns.feature.planner.trip.ui.redesign.ehijr

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.component.planner.trip.list.item.TripCard
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.theme.NesTheme

@Composable
fun TripDetailsEnHoeIsJeReisCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // The click handler is added to the caller's modifier, so the whole card is clickable even
    // when onClick is the default no-op.
    TripCard(
        modifier = modifier.clickable { onClick() },
        content = { EnHoeIsJeReisCardContent() },
    )
}

@PreviewDayNight
@Composable
fun TripDetailsEnHoeIsJeReisCardPreview() {
    // NesTheme supplies the theme values for both the day and night previews.
    NesTheme {
        TripDetailsEnHoeIsJeReisCard()
    }
}
