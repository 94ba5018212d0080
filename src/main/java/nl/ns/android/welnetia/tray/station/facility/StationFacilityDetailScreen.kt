/*
 * Shows one selected station facility as a header above a list of info images, both drawn by
 * classic Android views hosted through AndroidView. StationFacilityDetailScreen takes a
 * SelectedFacility and passes it to two composables. The header receives its facility and location
 * along with the bottom sheet's end padding. The image list joins the location's images with the
 * facility's advert and info images.
 */
package nl.ns.android.welnetia.tray.station.facility

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import nl.ns.android.activity.vertrektijden.v5.station.formule.PlaceInfoImageView
import nl.ns.feature.welnetia.bottomsheet.content.LocalBottomSheetHeaderEndPadding
import nl.ns.feature.welnetia.bottomsheet.content.station.facility.WelneTiaStationFacilityDetailViewModel.SelectedFacility
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.places.model.OpeningHours
import nl.ns.lib.places.model.details.InfoImage
import nl.ns.lib.places.model.details.PlaceDetails
import nl.ns.nessie.theme.NesTheme

@PreviewDayNight
@Composable
fun AedFacilityDetailScreenPreview() {
    NesTheme {
    }
}

/**
 * The header is placed first, so the images always appear below it.
 */
@Composable
fun StationFacilityDetailScreen(selectedFacilityData: SelectedFacility) {
    Column(modifier = Modifier.fillMaxWidth()) {
        StationFacilityHeader(selectedFacilityData)
        StationFacilityInfoImages(selectedFacilityData)
    }
}

@Composable
private fun StationFacilityHeader(facility: SelectedFacility) {
    // Read during composition and passed into the view's update, so the header's end spacing
    // follows whatever the bottom sheet provides.
    val padding = LocalBottomSheetHeaderEndPadding.current
    // factory builds StationFacilityDetailView once. update runs after that and again on
    // recomposition, pushing the current facility, location and padding into the same view.
    AndroidView(
        modifier = Modifier.padding(horizontal = 16.dp),
        update = {
            it.update(
                place = facility.facility,
                location = facility.location,
                alignment = null,
                padding = padding,
            )
        },
        factory = {
            StationFacilityDetailView(it)
        },
    )
}

@Composable
private fun StationFacilityInfoImages(facility: SelectedFacility) {
    // Order is location images, then advert images, then facility info images. For example, 1, 2
    // and 0 images give a list of three in that order, and duplicates stay.
    val images = facility.location.infoImages.combineImages(facility.facility)
    Column(
        modifier = Modifier
            .background(NesTheme.colors.bgDefault)
            .fillMaxHeight()
            .fillMaxWidth()
            .padding(top = 16.dp),
    ) {
        // With no images, only the background column and its top padding remain.
        if (images.isNotEmpty()) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
            ) {
                // Each image gets its own PlaceInfoImageView, which is updated with both the
                // facility and that image.
                items(images) { image ->
                    AndroidView(
                        factory = { context -> PlaceInfoImageView(context) },
                        modifier = Modifier.fillMaxWidth(),
                        update = { view -> view.update(facility.facility, image) },
                    )
                }
            }
        }
    }
}

private fun List<InfoImage>.combineImages(place: PlaceDetails): List<InfoImage> {
    return this + place.advertImages + place.infoImages
}

private fun createSampleOpeningHours() = (1..7).map { day ->
    OpeningHours(
        day = day,
        open = "09:00",
        close = "17:00",
        closed = false,
    )
}
