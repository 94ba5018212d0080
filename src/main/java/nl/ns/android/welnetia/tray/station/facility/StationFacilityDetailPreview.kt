/*
 * Renders a design-tool preview of the facility detail screen. It passes a selected facility built
 * from shared test place details and a test location whose opening hours come from
 * createSampleOpeningHours.
 */
package nl.ns.android.welnetia.tray.station.facility

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.feature.welnetia.bottomsheet.content.station.facility.WelneTiaStationFacilityDetailViewModel
import nl.ns.lib.places.model.details.TEST_LOCATION
import nl.ns.lib.places.model.details.TEST_PLACE_DETAILS

@Suppress("unused")
class StationFacilityDetailPreview {

    /**
     * Holds one shared instance of the preview class.
     */
    companion object {
        val instance = StationFacilityDetailPreview()
    }

    /**
     * invoke is an operator, so instance() calls this preview like a function.
     */
    @Composable
    @Preview
    operator fun invoke() {
        StationFacilityDetailScreen(
            selectedFacilityData = WelneTiaStationFacilityDetailViewModel.SelectedFacility(
                facility = TEST_PLACE_DETAILS.copy(overview = "Heal your heart", name = "AED"),
                location = TEST_LOCATION.copy(openingHours = createSampleOpeningHours()),
            )
        )
    }

}
