/*
 * Renders a recognizable destination's name as a compact sticker through one localized format
 * string, while screen readers get a second format string built from the same name.
 */
package nl.ns.component.departures.train.recognizable

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import nl.ns.framework.localization.content.R
import nl.ns.lib.departures.domain.train.RecognizableDestination
import nl.ns.nessie.components.sticker.NesSticker
import nl.ns.nessie.components.sticker.NesStickerSize
import nl.ns.nessie.components.sticker.NesStickerType

@Composable
public fun RecognizableDestinationSticker(
    destination: RecognizableDestination,
    modifier: Modifier = Modifier,
) {
    // Resolved here because stringResource is composable and cannot be called inside the
    // non-composable semantics lambda below.
    val accessibilityDescription =
        stringResource(R.string.travel_planner_via_station_reroutes_accessibility_format, destination.name)
    NesSticker(
        text = stringResource(R.string.travel_planner_via_station_format, destination.name),
        modifier = modifier.semantics {
            // Sets the label accessibility services announce for this sticker.
            contentDescription = accessibilityDescription
        },
        NesStickerType.Default,
        NesStickerSize.Compact,
        false,
    )
}
