/*
 * Draws the track for a leg's origin or destination, using either PlatformIcon or TripRowTrack.
 * The ShowRedesignedPlatformIcons flag, read from a Koin-injected FeatureFlagRepository, makes the
 * choice, but inspection mode always falls back to TripRowTrack.
 */
package nl.ns.feature.planner.trip.rows.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalInspectionMode
import nl.ns.component.planner.track.PlatformIcon
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.TripOriginDestination
import nl.ns.lib.featuretoggle.domain.FeatureFlag
import nl.ns.lib.featuretoggle.domain.repository.FeatureFlagRepository
import org.koin.compose.koinInject

@Composable
fun PlatformIndicator(leg: Leg, destination: TripOriginDestination) {
    // The feature flag repository is only resolved outside of previews
    if (!LocalInspectionMode.current && koinInject<FeatureFlagRepository>().get(FeatureFlag.SingleValue.ShowRedesignedPlatformIcons)) {
        // This branch is reached only outside inspection mode and with the flag on.
        PlatformIcon(leg, destination)
    } else {
        // This branch also covers the flag being off; in inspection mode, && stops at the first
        // operand, so koinInject is never called.
        TripRowTrack(leg, destination)
    }
}
