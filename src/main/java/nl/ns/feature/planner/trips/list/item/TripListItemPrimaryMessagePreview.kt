/*
 * Builds a PrimaryMessage titled "Title" of type OTHER, with NesProperties of three strings and
 * null as its third argument, and hands it to TripListItemPrimaryMessage.
 */
package nl.ns.feature.planner.trips.list.item

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.PrimaryMessage
import nl.ns.lib.domain_common.model.NesProperties

/**
 * Private, so it cannot be called from outside this file.
 */
@Composable
private fun TripListItemPrimaryMessagePreview() {
    TripListItemPrimaryMessage(
        primaryMessage = PrimaryMessage(
            "Title",
            NesProperties("error", "text-alert-contrast", "alert"),
            null,
            PrimaryMessage.Type.OTHER
        )
    )
}
