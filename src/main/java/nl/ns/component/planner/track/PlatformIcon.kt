/*
 * Shows a platform tag for one node of a trip leg, or nothing when the node has no track. The
 * tag's colour comes from the leg's product type, its state from whether the leg is cancelled and
 * whether the actual track differs from the planned one, and its label prefers the planned track.
 * The spoken text comes from the Context extension in TrackStringUtils, with the bare track as
 * fallback. The preview functions call NesTagLocation directly with fixed values, so they need no
 * Leg or TripNode.
 */
package nl.ns.component.planner.track

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.ProductType
import nl.ns.core.travelplanner.domain.model.TripNode
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.tag.NesTagLocation
import nl.ns.nessie.components.tag.NesTagLocationState
import nl.ns.nessie.components.tag.NesTagLocationVariant
import nl.ns.nessie.theme.NesTheme

@Composable
fun PlatformIcon(leg: Leg, node: TripNode, modifier: Modifier = Modifier) {
    // Copied into a local so the null check below smart-casts it to a non-null String.
    val track = node.track
    // With no track nothing is emitted. The label shows the planned track whenever one is set, so
    // a changed platform shows the old number plus the new one in the Changed state. The content
    // description falls back to the track when the product is null or not public transit.
    if (track != null) {
        // The passed-in modifier is applied to the tag.
        NesTagLocation(
            modifier = modifier,
            variant = determineVariant(leg.getProductType()),
            state = determineState(leg, node),
            location = node.plannedTrack ?: track,
            contentDescription = LocalContext.current.getTrackContentDescription(node, leg.product) ?: track,
        )
    }
}

/**
 * Each preview pairs a variant with a state: blue stands for a train, neutral for any other
 * product, with hard-coded labels.
 */
@PreviewDayNight
@Composable
fun PlatformIconTrainCancelledPreview() {
    NesTheme {
        NesTagLocation(
            modifier = Modifier,
            variant = NesTagLocationVariant.blue,
            state = NesTagLocationState.Cancelled,
            location = "12",
            contentDescription = "12",
        )
    }
}

@PreviewDayNight
@Composable
fun PlatformIconTrainChangedPreview() {
    NesTheme {
        NesTagLocation(
            modifier = Modifier,
            variant = NesTagLocationVariant.blue,
            state = NesTagLocationState.Changed("3"),
            location = "2",
            contentDescription = "2",
        )
    }
}

@PreviewDayNight
@Composable
fun PlatformIconBtmChangedPreview() {
    NesTheme {
        NesTagLocation(
            modifier = Modifier,
            variant = NesTagLocationVariant.neutral,
            state = NesTagLocationState.Changed("B"),
            location = "A",
            contentDescription = "A",
        )
    }
}

@PreviewDayNight
@Composable
fun PlatformIconBtmCancelledPreview() {
    NesTheme {
        NesTagLocation(
            modifier = Modifier,
            variant = NesTagLocationVariant.neutral,
            state = NesTagLocationState.Cancelled,
            location = "A",
            contentDescription = "A",
        )
    }
}

@PreviewDayNight
@Composable
fun PlatformIconBTMPreview() {
    NesTheme {
        NesTagLocation(
            modifier = Modifier,
            variant = NesTagLocationVariant.neutral,
            state = NesTagLocationState.Default,
            location = "A",
            contentDescription = "A",
        )
    }
}

@PreviewDayNight
@Composable
fun PlatformIconTrainOneCharPreview() {
    NesTheme {
        NesTagLocation(
            modifier = Modifier,
            variant = NesTagLocationVariant.blue,
            state = NesTagLocationState.Default,
            location = "5",
            contentDescription = "5",
        )
    }
}

@Composable
private fun determineState(leg: Leg, node: TripNode) = when {
    // Cancellation is checked first, so a cancelled leg shows Cancelled even when its track has
    // also changed.
    leg.cancelled -> NesTagLocationState.Cancelled
    // Example: planned "2", actual "3" gives Changed("3") with label "2", as in the train changed
    // preview. An actual track that is null or equal to the planned one falls through to Default.
    // The !! re-reads the property checked on the same line.
    node.actualTrack != null && node.actualTrack != node.plannedTrack -> NesTagLocationState.Changed(node.actualTrack!!)
    else -> NesTagLocationState.Default
}

@Composable
private fun determineVariant(type: ProductType) = when (type) {
    // Only TRAIN gets blue; every other product type shares the neutral style.
    ProductType.TRAIN -> NesTagLocationVariant.blue
    else -> NesTagLocationVariant.neutral
}
