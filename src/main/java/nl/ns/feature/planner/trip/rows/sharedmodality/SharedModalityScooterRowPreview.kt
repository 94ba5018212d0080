/*
 * Previews a shared scooter trip row with clicks ignored. The leg is built from TEST_LEG_CANCELLED
 * with the scooter product, and that product's notes come from TestProductNotesCanceled.
 */
package nl.ns.feature.planner.trip.rows.sharedmodality

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.SharedModality
import nl.ns.core.travelplanner.domain.model.TEST_LEG_CANCELLED
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_SCOOTER
import nl.ns.core.travelplanner.domain.model.TestProductNotesCanceled
import nl.ns.feature.planner.trip.models.TEST_TRIP_ROW

/**
 * The notes' head and text and the modality's icon and name are fixed preview strings.
 */
internal val SharedModalityScooterRowPreview: @Composable () -> Unit = {
  TripRowSharedModality(tripRow = TEST_TRIP_ROW.copy(leg = TEST_LEG_CANCELLED.copy(product =
      TEST_PRODUCT_SCOOTER.copy(notes = TestProductNotesCanceled(head = "Shared scooter",
          text = "Drive 7 minutes")), sharedModality = SharedModality(icon = "scooter-share",
      name = "Shared scooter"))), onClick = {})
}
