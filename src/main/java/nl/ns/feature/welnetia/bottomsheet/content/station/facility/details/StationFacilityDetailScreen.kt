/*
 * Renders the detail screen for one selected station facility in a bottom sheet.
 * StationFacilityDetailScreen receives a SelectedFacility and passes it to two children in a
 * top-aligned column: a header and an info-images step. The header is a classic Android view
 * hosted in Compose. It reads the bottom-sheet header end padding from a composition local and
 * hands it to the view on each update, together with the facility's place and location. A
 * day-night preview feeds it fixed test data, including seven days of sample opening hours.
 */
package nl.ns.feature.welnetia.bottomsheet.content.station.facility.details

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import nl.ns.feature.welnetia.bottomsheet.content.station.facility.WelneTiaStationFacilityDetailViewModel.SelectedFacility
import nl.ns.feature.welnetia.bottomsheet.content.LocalBottomSheetHeaderEndPadding
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.places.model.OpeningHours
import nl.ns.lib.places.model.details.TEST_LOCATION
import nl.ns.lib.places.model.details.TEST_PLACE_DETAILS
import nl.ns.lib.places.model.details.InfoImage
import nl.ns.lib.places.model.details.Location
import nl.ns.lib.places.model.details.PlaceDetails
import nl.ns.nessie.theme.NesTheme

@PreviewDayNight
@Composable
fun AedFacilityDetailScreenPreview() {
    NesTheme {
        // The test place and location are copied with readable names and descriptions so the
        // preview shows realistic text.
        StationFacilityDetailScreen(
            selectedFacilityData = SelectedFacility(
                facility = TEST_PLACE_DETAILS.copy(name = "AED Amsterdam", description = "Description"),
                location = TEST_LOCATION.copy(
                    description = "Somewhere in Amsterdam",
                    openingHours = createSampleOpeningHours(),
                ),
            )
        )
    }
}

@Composable
internal fun StationFacilityDetailScreen(
    selectedFacilityData: SelectedFacility
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        StationFacilityHeader(selectedFacilityData)
        StationFacilityInfoImages(selectedFacilityData)
    }
}

@Composable
private fun StationFacilityHeader(facility: SelectedFacility) {
    // Read in composable scope because composition locals are not available inside the update
    // lambda. A new value recomposes this function and reruns update with it.
    val bottomSheetHeaderEndPadding = LocalBottomSheetHeaderEndPadding.current
    // factory creates the view once. update runs after it and again whenever facility or padding
    // change, so binding must be repeatable.
    AndroidView(
        factory = ::createDetailView,
        modifier = Modifier.padding(horizontal = 16.dp),
        update = { view ->
            bindDetailView(
                facility = facility,
                bottomSheetHeaderEndPadding = bottomSheetHeaderEndPadding,
                view = view
            )
        }
    )
}

private fun createDetailView(context: Context): StationFacilityDetailView =
    StationFacilityDetailView(context)

private fun bindDetailView(
    facility: SelectedFacility,
    bottomSheetHeaderEndPadding: Dp,
    view: StationFacilityDetailView
) {
    // userLocation is always null here, so the view skips its distance step.
    view.update(
        place = facility.facility,
        location = facility.location,
        userLocation = null,
        bottomSheetHeaderEndPadding = bottomSheetHeaderEndPadding
    )
}

@Composable
private fun StationFacilityInfoImages(facility: SelectedFacility) {
    mergeInfoImages(facility.facility, facility.location.infoImages)
}

/**
 * The order is location images first, then the place's advert images, then the place's info
 * images. For example, one location image, two adverts and one place image give four items in that
 * order. Duplicates are kept.
 */
private fun mergeInfoImages(place: PlaceDetails, infoImages: List<InfoImage>): List<InfoImage> =
    infoImages
        .plus(place.advertImages)
        .plus(place.infoImages)

/**
 * Day numbers run from 1 to 7, each open 09:00 to 17:00, with false passed as the last argument
 * for every day.
 */
internal fun createSampleOpeningHours() =
    List(7) { dayNum ->
        OpeningHours(dayNum + 1, "09:00", "17:00", false)
    }
