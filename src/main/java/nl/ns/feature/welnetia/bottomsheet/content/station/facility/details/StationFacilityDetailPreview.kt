/*
 * Compose preview sample that renders StationFacilityDetailScreen with test place details, two
 * overridden text fields, and a test location whose opening hours come from
 * createSampleOpeningHours.
 */
package nl.ns.feature.welnetia.bottomsheet.content.station.facility.details

import androidx.compose.runtime.Composable
import nl.ns.lib.places.model.details.TEST_LOCATION
import nl.ns.lib.places.model.details.TEST_PLACE_DETAILS

@Composable
fun renderStationFacilityDetail() {
    StationFacilityDetailScreen(
        selectedFacility = WelneTiaStationFacilityDetailViewModel.SelectedFacility(
            facility = TEST_PLACE_DETAILS.copy(
                facilityRequiresApp2 = "Heal your heart",
                address2 = "AED"
            ),
            location = TEST_LOCATION.copy(openingHours = createSampleOpeningHours())
        )
    )
}
