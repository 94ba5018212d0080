/*
 * Renders the train-station content of a bottom sheet: a header with the station name and
 * distance, two action buttons, and a scrollable list of facility places showing image, name and
 * open status. WelneTiaBottomSheetTrainStation is the entry point; it gets the view model and
 * ModifyTravelRequest from Koin, collects the UI state and, once a station is present, hands it to
 * StationFacilityScreen. With it goes a TrainStationInteraction whose callbacks turn clicks into
 * bottom-sheet state changes or a travel-planner request. The buttons are passed into
 * StationFacilities as its first lazy item, so they scroll away with the facility list.
 */
package nl.ns.feature.welnetia.bottomsheet.content.station

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import coil3.compose.rememberAsyncImagePainter
import nl.ns.feature.welnetia.R
import nl.ns.feature.welnetia.bottomsheet.content.BottomSheetContentState
import nl.ns.feature.welnetia.bottomsheet.content.LocalBottomSheetHeaderEndPadding
import nl.ns.feature.welnetia.bottomsheet.fundamentals.WelneTiaBottomSheetInteraction
import nl.ns.framework.localization.content.R as ContentR
import nl.ns.framework.localization.content.legacy.R as LegacyR
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.TEST_STATION
import nl.ns.lib.places.model.TEST_OPENING_HOURS
import nl.ns.lib.places.model.details.PlaceDetails
import nl.ns.lib.places.model.details.TEST_LOCATION
import nl.ns.lib.places.model.details.TEST_PLACE_DETAILS
import nl.ns.lib.mivatec.domain.usecase.ModifyTravelRequest
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * Tag on the station name heading so UI tests can find the header.
 */
const val NEARBY_ME_BOTTOM_SHEET_STATION_HEADER_TEST_TAG = "nearby-me-bottom-sheet-station-header"

/**
 * Tag on the root column of StationFacilityScreen for UI tests.
 */
const val TEST_TAG_STATION_FACILITY_SCREEN = "station-facility-screen"

/**
 * Stateless screen body: everything it shows comes from uiState, the scroll position from the
 * caller's LazyListState, and every click goes out through trainStationInteraction.
 */
@Suppress("LongMethod")
@Composable
fun StationFacilityScreen(
    uiState: WelneTiaStationTrainStationViewModel.TrainStationUiState,
    stationFacilitiesListState: LazyListState,
    trainStationInteraction: TrainStationInteraction
) {
    Column(
        modifier = Modifier
            .testTag(TEST_TAG_STATION_FACILITY_SCREEN)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val uiStateStation = uiState.station

        // Callers must pass a state whose station is non-null; the screen throws otherwise.
        // WelneTiaBottomSheetTrainStation only renders it inside station?.let, so that path always
        // satisfies this.
        StationHeader(station = uiStateStation!!, distanceFromUser = uiState.distanceString)

        // A null places list is treated as empty, so the header item and section item still render
        // with no facility rows below them.
        StationFacilities(
            list = uiState.places ?: emptyList(),
            state = stationFacilitiesListState,
            onFacilityClicked = trainStationInteraction.onFacilityClicked
        ) {
            // Passed as the header slot, so the buttons become part of the first lazy item instead
            // of staying pinned above the list.
            StationHeaderButtons(
                trainStationInteraction.onPlanFromHereClicked,
                trainStationInteraction.onGoToDepartureTimesClicked
            )
        }
    }
}

/**
 * Day and night preview with three places: one with two open locations, one with a single open
 * location, and one whose only location is closed and whose long name exercises the one-line
 * ellipsis.
 */
@PreviewDayNight
@Composable
fun StationFacilityScreenPreview() {
    // Both preview facilities share TEST_OPENING_HOURS and differ mainly in isOpen, which drives
    // the open-count text.
    val regularFacility = TEST_LOCATION.copy(
        name = "AKO Den Haag HS",
        lat = 52.070257,
        lng = 4.322504,
        isOpen = true,
        description = "AKO Den Haag HS",
        openingHours = TEST_OPENING_HOURS
    )
    val closedFacility = TEST_LOCATION.copy(
        name = "Albert Heijn To Go",
        lat = 52.070256,
        lng = 4.322503,
        isOpen = false,
        description = "Albert Heijn To Go",
        openingHours = TEST_OPENING_HOURS
    )

    NesTheme {
        // The distance string carries its own leading separator, because StationHeader appends it
        // directly after the station label.
        StationFacilityScreen(
            WelneTiaStationTrainStationViewModel.TrainStationUiState(
                places = listOf(
                    TEST_PLACE_DETAILS.copy(
                        locations = listOf(regularFacility, regularFacility),
                        name = "Ako Den Haag HS"
                    ),
                    TEST_PLACE_DETAILS.copy(
                        locations = listOf(regularFacility),
                        name = "AED"
                    ),
                    TEST_PLACE_DETAILS.copy(
                        locations = listOf(closedFacility),
                        name = "Some name that is way too long"
                    )
                ),
                distanceString = " \u2022 350 m",
                station = TEST_STATION.copy(customName = "Utrecht Centraal")
            ),
            stationFacilitiesListState = LazyListState(0, 0),
            trainStationInteraction = TrainStationInteraction()
        )
    }
}

/**
 * Emitted into the lazy list's first item: the primary plan-from button, the tertiary
 * departure-times button, and a divider that separates them from the facility rows.
 */
@Composable
private fun StationHeaderButtons(
    onPlanFromHereClicked: () -> Unit,
    onGoToDepartureTimesClicked: () -> Unit
) {
    NesButton(
        text = stringResource(ContentR.string.welnetia_detail_plan_from),
        type = NesButtonType.primary,
        onClick = { onPlanFromHereClicked() }
    )
    Spacer(modifier = Modifier.height(8.dp))
    NesButton(
        text = stringResource(ContentR.string.welnetia_detail_station_show_departuretimes),
        type = NesButtonType.tertiary,
        onClick = { onGoToDepartureTimesClicked() }
    )
    Spacer(modifier = Modifier.height(8.dp))
    NesDivider(NesDividerType.default)
}

/**
 * Chooses the image in fixed precedence: header image first, then icon URL, and only when both are
 * null the bundled placeholder; the result is cropped into an 80 dp square.
 */
@Composable
private fun StationFacilityImage(place: PlaceDetails) {
    val imageSize = Modifier.size(80.dp)
    val painter = when {
        place.headerImage != null -> rememberAsyncImagePainter(place.headerImage!!)
        place.getIconUrl() != null -> rememberAsyncImagePainter(place.getIconUrl())
        else -> painterResource(R.drawable.placeholder)
    }

    Image(
        painter = painter,
        contentDescription = null,
        modifier = imageSize,
        contentScale = ContentScale.Crop
    )
}

@Composable
private fun StationFacilityName(place: PlaceDetails) {
    // Limited to one line with an ellipsis so long place names cannot push the opening information
    // down.
    NesText(
        text = place.name,
        modifier = Modifier.padding(
            start = 16.dp,
            top = 8.dp,
            end = 12.dp
        ),
        color = NesTokens.colors.contentTextDefault,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = NesTokens.typography.heading4.toTextStyle()
    )
}

@Composable
private fun StationFacilityOpeningInformation(place: PlaceDetails) {
    // Fixed 24 dp high row that right-aligns the open-status text followed by a chevron hinting
    // that the row opens more detail.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(24.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        OpenLocationsText(place = place)
        Spacer(modifier = Modifier.width(12.dp))
        NesIcon(
            resId = nl.ns.nessie.icons.R.drawable.ic_nes_16x16_chevron_right,
            modifier = Modifier
                .size(16.dp)
                .align(Alignment.CenterVertically),
            tint = NesTokens.colors.contentTextGentle
        )
    }
}

@Composable
private fun OpenLocationsText(place: PlaceDetails) {
    // Computed once and reused by every branch below.
    val openLocations = place.getNumberOfOpenLocations()
    // Branches are checked in order: no opening hours gives empty text even if locations exist.
    // Otherwise 0 gives the closed text, 1 gives the open-now text, and above 1 a plural count
    // plus the open-now text; the last branch is reached only for a negative count.
    val text = when {
        place.hasNoOpeningsHours() -> buildAnnotatedString { append("") }
        openLocations == 0 -> buildAnnotatedString {
            withStyle(
                style = SpanStyle(color = NesTokens.colors.contentTextSubtle)
            ) {
                append(stringResource(ContentR.string.station_and_stops_closed))
            }
        }
        openLocations == 1 -> buildAnnotatedString {
            withStyle(
                style = SpanStyle(color = NesTokens.colors.brandTertiaryDefault)
            ) {
                append(stringResource(ContentR.string.station_and_stops_open_now))
            }
        }
        // Example: with 3 open locations the plural resource is picked for quantity 3 and
        // formatted with 3, shown in the subtle colour, then a space and the open-now string in
        // the brand colour.
        openLocations > 1 -> buildAnnotatedString {
            val openPlacesText = pluralStringResource(
                LegacyR.plurals.station_place_now,
                openLocations,
                openLocations
            )

            withStyle(
                style = NesTokens.typography.labelDefault.toTextStyle().toSpanStyle().copy(
                    color = NesTokens.colors.contentTextSubtle
                )
            ) {
                append(openPlacesText)
            }
            withStyle(style = SpanStyle(color = NesTokens.colors.brandTertiaryDefault)) {
                append(" " + stringResource(ContentR.string.station_and_stops_open_now))
            }
        }
        else -> buildAnnotatedString { append(stringResource(LegacyR.string.locations_available)) }
    }

    // The span colours set above override the text colour, while labelDefault provides the base
    // style.
    NesText(
        text = text,
        style = NesTokens.typography.labelDefault
    )
}

/**
 * Lazy list of one header item, one untitled section item, then one clickable row per place in
 * list order; each row is padded by 8 dp above and below.
 */
@Composable
private fun StationFacilities(
    list: List<PlaceDetails>,
    state: LazyListState,
    onFacilityClicked: (PlaceDetails) -> Unit,
    header: @Composable () -> Unit
) {
    LazyColumn(
        state = state
    ) {
        // The caller's header plus 32 dp of space share a single lazy item, so they scroll
        // together.
        item {
            header()
            Spacer(modifier = Modifier.height(32.dp))
        }
        item {
            NesSection(sectionTitle = null)
        }
        // Rows have no explicit key, so they are identified by position in the list.
        items(list) { place ->
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The whole row is the click target and reports the place unchanged to the
                        // caller.
                        onFacilityClicked(place)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                StationFacilityImage(
                    place = place
                )
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    StationFacilityName(place = place)
                    Spacer(modifier = Modifier.height(4.dp))
                    StationFacilityOpeningInformation(place)
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * Station name heading, then a subtitle made of the station label followed by the distance; a null
 * distance leaves only the label.
 */
@Composable
private fun StationHeader(
    station: Station,
    distanceFromUser: String?
) {
    // End padding comes from LocalBottomSheetHeaderEndPadding so the heading can leave room for
    // whatever the enclosing sheet draws at its end.
    NesHeading(
        text = station.name,
        modifier = Modifier
            .padding(end = LocalBottomSheetHeaderEndPadding.current)
            .testTag(NEARBY_ME_BOTTOM_SHEET_STATION_HEADER_TEST_TAG),
        color = NesTokens.colors.contentTextDefault,
        style = NesTokens.typography.heading3.toTextStyle()
    )
    NesText(
        text = stringResource(LegacyR.string.station_ns) + (distanceFromUser ?: ""),
        style = NesTokens.typography.labelDefault,
        color = NesTokens.colors.contentTextSubtle
    )
    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * Renders nothing while uiState.station is null, which is what lets StationFacilityScreen assume a
 * non-null station.
 */
@Composable
fun WelneTiaBottomSheetTrainStation(bottomSheetInteraction: WelneTiaBottomSheetInteraction) {
    KoinAndroidContext {
        // The list scroll state is read from this view model, so the position lives as long as the
        // view model rather than this composition.
        val viewModel = koinViewModel<WelneTiaStationTrainStationViewModel>()
        val modifyTravelRequest: ModifyTravelRequest = koinInject()
        val uiState = viewModel.uiState.collectAsState().value
        // Plan-from-here runs ModifyTravelRequest with the station as the FROM location and opens
        // the travel planner with its result; departure times switch the sheet to departures using
        // the station's UIC code value and name.
        uiState.station?.let { station ->
            StationFacilityScreen(
                uiState = uiState,
                stationFacilitiesListState = viewModel.stationFacilitiesListState,
                trainStationInteraction = TrainStationInteraction(
                    onPlanFromHereClicked = {
                        bottomSheetInteraction.onOpenTravelPlanner(
                            modifyTravelRequest(
                                ModifyTravelRequest.ModifyAction.ChangeLocation(
                                    station,
                                    ModifyTravelRequest.ModifyAction.ChangeLocation.LocationType.FROM
                                )
                            )
                        )
                    },
                    onGoToDepartureTimesClicked = {
                        bottomSheetInteraction.onBottomSheetStateChanged(
                            BottomSheetContentState.TrainStationDepartures(
                                station.uicCode.value,
                                station.name
                            )
                        )
                    },
                    onFacilityClicked = { place ->
                        viewModel.onFacilityClicked(place)
                        uiState.welneTiaStation?.let { welneTiaStation ->
                            val lastRequestId = welneTiaStation.stopCode
                            // Facility clicks always notify the view model first, then navigate
                            // only when welneTiaStation is present, passing its stop code as
                            // lastRequestId. A single location goes straight to its detail using
                            // the first location; this branch is tested first.
                            if (place.hasOnlyOneLocation()) {
                                bottomSheetInteraction.onBottomSheetStateChanged(
                                    BottomSheetContentState.TrainStationFacilityDetail(
                                        lastRequestId,
                                        welneTiaStation,
                                        place,
                                        place.locations.first()
                                    )
                                )
                            } else if (place.hasMoreThanOneLocation()) {
                                // Several locations open the location list for the place; if
                                // neither location check holds, the sheet state is left unchanged.
                                bottomSheetInteraction.onBottomSheetStateChanged(
                                    BottomSheetContentState.TrainStationFacilityLocations(
                                        lastRequestId,
                                        welneTiaStation,
                                        place
                                    )
                                )
                            }
                        }
                    }
                )
            )
        }
    }
}
