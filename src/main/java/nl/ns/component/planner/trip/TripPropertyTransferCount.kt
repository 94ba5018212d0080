/*
 * Shows a trip's transfer count as an icon with short text such as "2×", while screen readers get
 * a localized sentence built from the same number.
 */
package nl.ns.component.planner.trip

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nl.ns.framework.localization.content.R
import nl.ns.core.travelplanner.domain.model.Trip

@Composable
internal fun TripTransferCount(
    trip: Trip,
) {
    // The count is passed as a string argument to the accessibility resource.
    val transferText = stringResource(
        R.string.travel_planner_trips_list_transfer_accessibility,
        trip.transfers.toString()
    )

    TripPropertyIconWithText(
        iconRes = nl.ns.nessie.icons.R.drawable.ic_nes_16x16_transfer,
        text = "${trip.transfers}×",
        contentDescription = transferText,
        trip = trip
    )
}
