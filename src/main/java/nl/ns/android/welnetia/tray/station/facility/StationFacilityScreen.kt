/*
 * Renders a station detail sheet: a header with the station name, a distance line, two action
 * buttons and a divider, followed by a titled, lazily scrolling list of facility rows.
 * StationFacilityScreen takes the UI state, a caller-owned LazyListState and an interaction
 * object, and passes the interaction callbacks down to the header buttons and to each row's click
 * handler. Each row combines an image picked from the header image, the icon URL or a placeholder,
 * a one-line name, and an opening-status text built from the number of open locations. The state
 * must already hold a station, while a null places list simply yields no rows.
 */
package nl.ns.android.welnetia.tray.station.facility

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
import coil.compose.rememberAsyncImagePainter
import nl.ns.feature.welnetia.bottomsheet.content.LocalBottomSheetHeaderEndPadding
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.lib.locations.Station
import nl.ns.lib.places.data.model.LinkResponse
import nl.ns.lib.places.data.model.details.Location
import nl.ns.lib.places.data.model.details.PlaceDetails
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Set on the root Column so UI tests can locate this screen.
 */
const val TEST_TAG_STATION_FACILITY_SCREEN = "station-facility-screen"

@Composable
internal fun StationFacilityScreen(
    uiState: WelneTiaStationFacilityViewModel.StationFacilityUiState,
    stationFacilitiesState: LazyListState,
    stationFacilityInteraction: StationFacilityInteraction,
) {
    Column(
        modifier = Modifier
            .testTag(TEST_TAG_STATION_FACILITY_SCREEN)
            .padding(horizontal = 16.dp),
    ) {
        // The non-null assertion throws during composition if station is null, so this screen may
        // only be shown once the state carries a station.
        val station = uiState.station!!
        StationHeader(
            station = station,
            distanceString = uiState.distanceString,
            onPlanFromHereButtonClicked = stationFacilityInteraction.onPlanFromHereButtonClicked,
            onGoToDepartureTimesClicked = stationFacilityInteraction.onGoToDepartureTimesClicked,
        )
        Spacer(Modifier.height(32.dp))
        // orEmpty turns a null places list into an empty one, so the facilities heading still
        // appears, just with no rows beneath it.
        StationFacilities(
            places = uiState.places.orEmpty(),
            onFacilityClicked = stationFacilityInteraction.onFacilityClicked,
            stationFacilitiesState = stationFacilitiesState,
        )
    }
}

@PreviewDayNight
@Composable
internal fun StationFacilityScreenPreview() {
    // Preview data: this Location is used twice in one PlaceDetails and once in another, so the
    // preview shows both a multi-location entry and a single-location entry.
    val aed = Location(
        name = "AKO Den Haag HS",
        lat = 52.070257,
        lng = 4.322504,
        address = "Yes",
        thumbnail = LinkResponse("nl.ns.lib.places.data.model.Link"),
        openingsHoursLabel = "AKO Den Haag HS",
        openingsHours = dummyOpeningHours,
        categories = listOf(),
        numberOfOpenLocations = null,
        totalItems = null,
    )

    val aheadtogo = Location(
        name = "Albert Heijn To Go",
        lat = 52.070256,
        lng = 4.322503,
        address = "No",
        thumbnail = LinkResponse("nl.ns.lib.places.data.model.Link"),
        openingsHoursLabel = "Albert Heijn To Go",
        openingsHours = dummyOpeningHours,
        categories = listOf(),
        numberOfOpenLocations = null,
        totalItems = null,
    )

    NesTheme {
        val details = PlaceDetails(locations = listOf(aed, aed), name = "Ako Den Haag HS")
        val detailsSecond = PlaceDetails(locations = listOf(aed), name = "AED")
        // The long name exercises the single-line ellipsis in StationFacilityName.
        val detailsThird =
            PlaceDetails(locations = listOf(aheadtogo), name = "Some name that is way too long")
        StationFacilityScreen(
            uiState = WelneTiaStationFacilityViewModel.StationFacilityUiState(
                places = listOf(
                    details,
                    detailsSecond,
                    detailsThird,
                ),
                station = Station(
                    names = Station.Names(
                        long = "Utrecht Centraal",
                    ),
                ),
                distanceString = " • 350 m",
            ),
            stationFacilitiesState = LazyListState(),
            stationFacilityInteraction = StationFacilityInteraction(),
        )
    }
}

@Composable
private fun StationFacilities(
    places: List<PlaceDetails>,
    onFacilityClicked: (PlaceDetails) -> Unit,
    stationFacilitiesState: LazyListState,
) {
    NesHeadingFullyOpaque(
        text = stringResource(id = R.string.welnetia_detail_station_facilities_title),
        style = NesTypography.headingBold3xl,
    )
    Spacer(modifier = Modifier.height(8.dp))
    // Scroll position lives in the caller-supplied state, so it is kept across recompositions of
    // this function and can be read or set by the caller.
    LazyColumn(state = stationFacilitiesState) {
        // Each item gets an 8dp spacer above and below, so consecutive rows are 16dp apart and the
        // first row sits 8dp below the heading spacer.
        items(places) { place ->
            Spacer(modifier = Modifier.height(8.dp))
            // The whole row is the click target, and the tapped PlaceDetails is handed back
            // unchanged through onFacilityClicked.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        onFacilityClicked(place)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                StationFacilityImage(place)
                Column {
                    StationFacilityName(place)
                    Spacer(modifier = Modifier.height(4.dp))
                    StationFacilityOpeningInformation(place)
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

@Composable
internal fun StationFacilityImage(place: PlaceDetails) {
    val modifier = Modifier.size(80.dp)

    // The header image takes precedence over the icon URL, and the placeholder drawable is used
    // only when both are null. For example, a place with an iconUrl but no headerImage loads the
    // icon URL.
    val painter = when {
        // The null check and the uri read are separate accesses to headerImage, so the second
        // access asserts non-null.
        place.headerImage != null -> rememberAsyncImagePainter(place.headerImage!!.uri)
        place.iconUrl != null -> rememberAsyncImagePainter(place.iconUrl)
        else -> painterResource(id = nl.ns.spaghetti.R.drawable.placeholder)
    }
    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop,
    )
}

@Composable
internal fun StationFacilityName(place: PlaceDetails) {
    // No soft wrap, a limit of one line and ellipsis overflow keep every row the same height,
    // however long the name is.
    NesText(
        text = place.name,
        modifier = Modifier.padding(
            start = 16.dp,
            top = 8.dp,
            end = 12.dp
        ),
        color = NesTheme.colors.textDefault,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1,
        style = NesTypography.headingBoldLg,
    )
}

@Composable
internal fun StationFacilityOpeningInformation(
    place: PlaceDetails
) {
    // End arrangement pushes the status text and the chevron to the right edge, inside a fixed
    // 24dp-high row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(24.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        OpenLocationsText(place)
        Spacer(modifier = Modifier.width(12.dp))
        NesIcon(
            resId = nl.ns.nessie.icons.R.drawable.ic_nes_16x16_chevron_right,
            modifier = Modifier
                .size(16.dp)
                .align(Alignment.CenterVertically),
            color = NesTheme.colors.textGhost
        )
    }
}

@Composable
private fun OpenLocationsText(place: PlaceDetails) {
    // When hasNoOpeningsHours reports true, the text is empty and the row shows only the chevron.
    val openingText = if (place.hasNoOpeningsHours()) {
        buildAnnotatedString {
            append("")
        }
    } else {
        // The count selects the text: 0 gives the closed label in the subtle colour, 1 gives the
        // open-now label in the CTA colour, above 1 gives a pluralised count followed by open-now,
        // and any other value falls through to the generic available-locations label.
        when (val openLocations = place.numberOfOpenLocations) {
            0 -> buildAnnotatedString {
                withStyle(
                    SpanStyle(
                        color = NesTheme.colors.textSubtle,
                    )
                ) {
                    append(stringResource(id = R.string.station_and_stops_closed))
                }
            }

            1 -> buildAnnotatedString {
                withStyle(
                    SpanStyle(
                        color = NesTheme.colors.textCtaDefault,
                    )
                ) {
                    append(stringResource(id = R.string.station_and_stops_open_now))
                }
            }

            else -> {
                if (openLocations > 1) {
                    // The count is passed twice, once to pick the plural form and once as the
                    // format argument. For 3 open locations, the quantity form for 3 is chosen and
                    // 3 is inserted into it.
                    val open = pluralStringResource(
                        id = nl.ns.component.common.legacy.ui.R.plurals.station_place_now,
                        openLocations,
                        openLocations
                    )
                    buildAnnotatedString {
                        // The count span copies textBase's span style with the subtle colour, and
                        // the open-now span that follows switches to the CTA colour.
                        withStyle(
                            NesTypography.textBase.toSpanStyle().copy(
                                color = NesTheme.colors.textSubtle
                            )
                        ) {
                            append(open)
                        }
                        withStyle(
                            SpanStyle(
                                color = NesTheme.colors.textCtaDefault,
                            )
                        ) {
                            // The leading space separates the open-now label from the count span
                            // before it, because the two spans are joined with no other gap.
                            append(" " + stringResource(id = R.string.station_and_stops_open_now))
                        }
                    }
                } else {
                    buildAnnotatedString {
                        // Reached only when the count is neither 0, 1 nor above 1, and then no
                        // colour styling is applied.
                        append(stringResource(id = nl.ns.component.common.legacy.ui.R.string.locations_available))
                    }
                }
            }
        }
    }
    // Wrapping is turned off, so the status stays on one line next to the chevron.
    NesText(
        text = openingText,
        softWrap = false,
        style = NesTypography.textBase
    )
}

@Composable
private fun StationHeader(
    station: Station,
    distanceString: String?,
    onPlanFromHereButtonClicked: () -> Unit,
    onGoToDepartureTimesClicked: () -> Unit,
) {
    // The end padding comes from LocalBottomSheetHeaderEndPadding, so a long station name stops
    // short of that reserved space.
    NesHeadingFullyOpaque(
        text = station.name,
        modifier = Modifier.padding(end = LocalBottomSheetHeaderEndPadding.current),
        color = NesTheme.colors.textHeading,
        style = NesTypography.headingBoldXl,
    )
    NesText(
        text = stringResource(id = nl.ns.component.common.legacy.ui.R.string.station_ns) + (distanceString ?: ""),
        color = NesTheme.colors.textSubtle,
        style = NesTypography.textBase,
    )
    Spacer(modifier = Modifier.height(16.dp))
    // The primary button calls onPlanFromHereButtonClicked, and the tertiary button below it calls
    // onGoToDepartureTimesClicked.
    NesButton(
        text = stringResource(id = R.string.welnetia_detail_plan_from),
        type = NesButtonType.Primary
    ) {
        onPlanFromHereButtonClicked()
    }
    Spacer(modifier = Modifier.height(8.dp))
    NesButton(
        text = stringResource(id = R.string.welnetia_detail_station_show_departuretimes),
        type = NesButtonType.Tertiary
    ) {
        onGoToDepartureTimesClicked()
    }
    Spacer(modifier = Modifier.height(8.dp))
    // The divider ends the header, and the caller adds a 32dp spacer after it before the
    // facilities list.
    NesDivider(type = NesDividerType.Default)
}
