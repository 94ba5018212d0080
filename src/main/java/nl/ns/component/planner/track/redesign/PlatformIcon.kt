/*
 * Renders a trip's platform as a location tag. The number shown is the actual platform, or the
 * planned one if there is none. The tag's colour variant comes from the travel type and its state
 * from the trip status and platform. Its spoken description is built by getTrackContentDescription
 * in TrackStringUtils, which reads resources through the current Android context.
 */
package nl.ns.component.planner.track.redesign

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.tripdetails.domain.model.TravelType
import nl.ns.lib.tripdetails.domain.model.isTrainType
import nl.ns.lib.tripdetails.domain.model.TripStatus
import nl.ns.lib.tripdetails.domain.model.modality.card.Platform
import nl.ns.lib.tripdetails.domain.model.modality.card.TEST_PLATFORM
import nl.ns.nessie.components.tag.NesTagLocation
import nl.ns.nessie.components.tag.NesTagLocationState
import nl.ns.nessie.components.tag.NesTagLocationVariant
import nl.ns.nessie.theme.NesTheme

@Composable
internal fun PlatformIcon(
    platform: Platform,
    status: TripStatus,
    type: TravelType,
    modifier: Modifier = Modifier
) {
    val actual = platform.actual
    val planned = platform.planned

    // The actual platform wins over the planned one, so a changed platform shows its new number.
    val text = actual ?: planned
    val variant = type.determineVariant()
    val state = status.determineState(platform)

    val context = LocalContext.current
    val localizedDescription = getTrackContentDescription(context, platform, type)

    // The planned platform is passed separately from the description and the state, and a changed
    // state carries the actual number.
    NesTagLocation(
        variant,
        planned,
        localizedDescription ?: text,
        modifier,
        state
    )
}

/**
 * Previews a changed platform, where actual "12" differs from the test platform's planned value.
 */
@Composable
@PreviewDayNight
internal fun ChangedPlatformIconTrainPreview() {
    NesTheme {
        PlatformIcon(TEST_PLATFORM.copy(actual = "12"), TripStatus.NORMAL, TravelType.TRAIN_SLOW, Modifier.padding(2.dp))
    }
}

@Composable
@PreviewDayNight
internal fun PlatformIconTrainOneCharPreview() {
    NesTheme {
        PlatformIcon(TEST_PLATFORM, TripStatus.NORMAL, TravelType.TRAIN_SLOW, Modifier.padding(2.dp))
    }
}

@Composable
@PreviewDayNight
internal fun PlatformIconBTMPreview() {
    NesTheme {
        PlatformIcon(TEST_PLATFORM, TripStatus.NORMAL, TravelType.BUS, Modifier.padding(2.dp))
    }
}

/**
 * The order of the checks matters. A known actual platform makes the state Changed even when the
 * trip is cancelled, so actual "12" with status CANCELLED gives Changed("12"). Cancelled applies
 * only when there is no actual platform.
 */
@Composable
private fun TripStatus.determineState(platform: Platform): NesTagLocationState {
    val actual = platform.actual
    return when {
        actual != null -> NesTagLocationState.Changed(actual)

        this == TripStatus.AFFECTED_BY_CANCELLATION_OR_DELAY || this == TripStatus.CANCELLED -> NesTagLocationState.Cancelled

        else -> NesTagLocationState.Default
    }
}

/**
 * Train types get the blue tag and every other type, such as bus, gets the neutral one.
 */
@Composable
private fun TravelType.determineVariant(): NesTagLocationVariant = if (isTrainType()) {
    NesTagLocationVariant.blue
} else {
    NesTagLocationVariant.neutral
}
