package nl.ns.feature.planner.trip.rows.sharedmodality

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_OV_FIETS
import nl.ns.core.travelplanner.domain.model.TEST_SHARED_MODALITY_OV_BIKE
import nl.ns.feature.planner.trip.models.TEST_TRIP_ROW

/**
 * Previews a trip row whose leg carries the bike product and bike shared modality, with clicks
 * ignored.
 */
internal val SharedModalityBikeRowPreview: @Composable () -> Unit = {
  TripRowSharedModality(tripRow = TEST_TRIP_ROW.copy(leg = TEST_LEG.copy(product = TEST_PRODUCT_OV_FIETS,
      sharedModality = TEST_SHARED_MODALITY_OV_BIKE)), onClick = {})
}
