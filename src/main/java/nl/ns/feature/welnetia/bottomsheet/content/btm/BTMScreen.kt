/*
 * Renders a stop's departure list as a lazy column: a sticky header with the stop's title, line
 * and platform info, a plan-from button and a departures title, followed by one item per
 * WelneTiaBTMRow whose subtype picks the composable to draw. BTMScreen hands its inputs to
 * addListContent, which registers the sticky header first and then the rows. Every Departure row
 * measures its countdown against the one `now` passed down from BTMScreen, so all rows in a
 * composition share a reference time. createTravelRequest separately turns a location into a
 * TravelRequest whose FROM stop is that location, and the previews feed fixed row lists into
 * BTMScreen.
 */
package nl.ns.feature.welnetia.bottomsheet.content.btm

import android.annotation.SuppressLint
import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.time.Duration
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import nl.ns.feature.welnetia.bottomsheet.fundamentals.localBottomSheetHeaderEndPadding
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.departures.domain.btm.BtmDepartureTime
import nl.ns.lib.departures.domain.btm.BtmRouteType
import nl.ns.lib.locations.Stop
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation.NavigatableLocation
import nl.ns.lib.mivatec.domain.model.TravelRequest
import nl.ns.lib.mivatec.domain.usecase.ModifyTravelRequest
import nl.ns.lib.mivatec.domain.usecase.ModifyTravelRequest.ModifyAction.ChangeLocation
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.loader.NesLoader
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

/**
 * Tag on the loading box, so UI tests can find the loading state in the list.
 */
internal const val NEARBY_ME_BTM_LOADING_LIST_TEST_TAG = "nearby_me_btm_loading_list"

/**
 * Loading row: a full-width box whose loader overrides the box's TopStart alignment with its own
 * Center alignment, so it sits centred horizontally.
 */
@Composable
private fun DepartureTimeLoading() =
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .testTag(tag = NEARBY_ME_BTM_LOADING_LIST_TEST_TAG),
        contentAlignment = Alignment.TopStart,
    ) {
        NesLoader(modifier = Modifier.align(Alignment.Center))
    }

/**
 * `now` is evaluated only when a caller omits it, at each call, so countdowns change only when the
 * caller recomposes this screen or passes a new time. onPlanFromButtonClicked reaches the header
 * button unchanged, as onChangeLocation.
 */
@Suppress("LongMethod")
@Composable
internal fun BTMScreen(
    location: NavigatableLocation?,
    departureTimes: List<WelneTiaBTMRow>,
    onPlanFromButtonClicked: () -> Unit,
    now: ZonedDateTime = ZonedDateTime.now()
) = LazyColumn(modifier = Modifier.padding(horizontal = 16.dp), content = {
    addListContent(list = departureTimes, location = location, now = now, onChangeLocation = onPlanFromButtonClicked)
})

/**
 * With a null location the sticky header's column has no children, and the empty row list adds no
 * items, so nothing visible is drawn.
 */
@PreviewDayNight
@Composable
internal fun BTMScreenEmptyPreview() {
    NesTheme {
        BTMScreen(
            location = null,
            departureTimes = emptyList(),
            onPlanFromButtonClicked = {}
        )
    }
}

/**
 * Shows the row order a loading line uses: its header, then the Loading row, then a Separator.
 */
@PreviewDayNight
@Composable
internal fun BTMScreenLoadingPreview() {
    NesTheme {
        BTMScreen(
            location = null,
            departureTimes = listOf(
                WelneTiaBTMRow.Header(
                    icon = nl.ns.feature.welnetia.R.drawable.bus,
                    routeShortName = "63"
                ),
                WelneTiaBTMRow.Loading,
                WelneTiaBTMRow.Separator
            ),
            onPlanFromButtonClicked = {}
        )
    }
}

/**
 * Three departures whose actual time lies 1, 0 and 2 minutes after the planned one, so the delay
 * suffix can be seen shown (+1, +2) and hidden (0).
 */
@PreviewDayNight
@Composable
internal fun BTMScreenLoadedItemsPreview() {
    NesTheme {
        BTMScreen(
            location = null,
            departureTimes = listOf(
                WelneTiaBTMRow.Header(
                    icon = nl.ns.feature.welnetia.R.drawable.bus,
                    routeShortName = "63"
                ),
                WelneTiaBTMRow.Departure(
                    BtmDepartureTime(
                        realtimeTripId = "2707",
                        routeId = "1874",
                        headsign = "Enschede CS",
                        type = BtmRouteType.BUS,
                        plannedDeparture = ZonedDateTime.now(),
                        actualDeparture = ZonedDateTime.now().plus(Duration.ofMinutes(1)),
                        plannedArrival = ZonedDateTime.now(),
                    )
                ),
                WelneTiaBTMRow.Departure(
                    BtmDepartureTime(
                        realtimeTripId = "2707",
                        routeId = "1874",
                        headsign = "Een hele treurige heel lange headsign",
                        type = BtmRouteType.BUS,
                        plannedDeparture = ZonedDateTime.now(),
                        actualDeparture = ZonedDateTime.now().plus(Duration.ZERO),
                        plannedArrival = ZonedDateTime.now(),
                    )
                ),
                WelneTiaBTMRow.Departure(
                    BtmDepartureTime(
                        realtimeTripId = "2707",
                        routeId = "1874",
                        headsign = "Enschede CS",
                        type = BtmRouteType.BUS,
                        plannedDeparture = ZonedDateTime.now().plusMinutes(2),
                        actualDeparture = ZonedDateTime.now().plusMinutes(2).plus(Duration.ofMinutes(2)),
                        plannedArrival = ZonedDateTime.now().plusMinutes(2),
                    )
                ),
                WelneTiaBTMRow.Separator
            ),
            onPlanFromButtonClicked = {}
        )
    }
}

/**
 * Separator row: a 24 dp spacer followed by a default divider, both emitted in the same list item.
 */
@Composable
private fun DepartureTimeSeparator() = Spacer(Modifier.height(24.dp)).also {
    NesDivider(type = NesDividerType.default)
}

/**
 * Line header row: a 16 dp gap, then the optional icon, an 8 dp gap and the route short name as a
 * heading3. The Image has a null content description, so accessibility services skip it.
 */
@Suppress("CompositionLocalAllowlist")
@SuppressLint("DesignSystem")
@VisibleForTesting
@Composable
internal fun DepartureTimeHeader(header: WelneTiaBTMRow.Header) = Spacer(Modifier.height(16.dp)).also {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // A null icon skips only the image; the 8 dp spacer after it is still drawn, so the name
        // then starts 8 dp in.
        header.icon?.let { icon ->
            Image(
                painter = painterResource(id = icon),
                contentDescription = null
            )
        }
        Spacer(
            modifier = Modifier.width(8.dp)
        )

        NesHeading(
            text = header.routeShortName,
            style = NesTokens.typography.heading3.toTextStyle()
        )
    }
}

/**
 * Builds a Stop from the location's title, stop code, coordinates and a null third argument, wraps
 * it in a ChangeLocation action of type FROM, and returns whatever modifyTravelRequest produces
 * for that action.
 */
internal fun createTravelRequest(
    location: NavigatableLocation,
    modifyTravelRequest: ModifyTravelRequest
): TravelRequest = modifyTravelRequest.invoke(
    ChangeLocation(
        Stop(
            location.description.title,
            location.stopCode,
            null,
            location.lat,
            location.lng
        ),
        ChangeLocation.LocationType.FROM
    )
)

/**
 * The sticky header is registered before the rows, so it is the first item and stays pinned while
 * rows scroll. Rows are then added by index with a null key and null content type, so Compose
 * tracks them by position: if the list is reordered, item state follows the index, not the row.
 */
private fun LazyListScope.addListContent(
    list: List<WelneTiaBTMRow>,
    location: NavigatableLocation?,
    now: ZonedDateTime,
    onChangeLocation: () -> Unit
) = stickyHeader(content = {
    addStickyBtmHeader(location, onChangeLocation)
}).also {
    items(
        count = list.size,
        key = null,
        contentType = { null },
        itemContent = { i ->
            when (val item = list[i]) {
                is WelneTiaBTMRow.Header -> DepartureTimeHeader(item)
                is WelneTiaBTMRow.Departure -> DepartureTime(item, now)
                is WelneTiaBTMRow.Empty -> DepartureTimeEmpty()
                is WelneTiaBTMRow.Loading -> DepartureTimeLoading()
                is WelneTiaBTMRow.Separator -> DepartureTimeSeparator()
            }
        }
    )
}

/**
 * The column is filled with the default content background, so rows scrolling under the pinned
 * header are hidden. A null location leaves the column empty, and with no children it has no
 * height.
 */
@Composable
private fun LazyItemScope.addStickyBtmHeader(
    location: NavigatableLocation?,
    onChangeLocation: () -> Unit
) = Column(
    modifier = Modifier
        .background(NesTokens.colors.contentBackgroundDefault)
        .fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
    content = {
        location?.let { location1 ->
            BtmHeader(
                location = location1,
                onChangeLocation = onChangeLocation
            )
        }
    }
)

/**
 * Stacks, in order: stop title, line and platform info, plan-from button, divider and the
 * departures title, with fixed spacers between them. The title's end padding is read from
 * localBottomSheetHeaderEndPadding, which is provided by a composable higher in the tree.
 */
@Composable
private fun BtmHeader(
    location: NavigatableLocation,
    onChangeLocation: () -> Unit
) {
    NesHeading(
        text = location.description.title,
        modifier = Modifier.padding(end = localBottomSheetHeaderEndPadding.current),
        style = NesTokens.typography.heading3.toTextStyle()
    )
    Spacer(Modifier.height(10.dp))
    BTMLineAndPlatformHeader(
        location = location
    )
    Spacer(Modifier.height(16.dp))
    // Clicking calls onChangeLocation directly, which is BTMScreen's onPlanFromButtonClicked.
    NesButton(
        text = stringResource(R.string.welnetia_detail_plan_from),
        type = NesButtonType.primary,
        onClick = onChangeLocation
    )
    Spacer(Modifier.height(24.dp))
    NesDivider(type = NesDividerType.default)
    Spacer(Modifier.height(32.dp))
    NesHeading(
        text = stringResource(R.string.welnetia_detail_station_departures_title),
        style = NesTokens.typography.heading2.toTextStyle()
    )
    Spacer(Modifier.height(8.dp))
}

/**
 * A departure row: a fixed 32 dp indent, then headsign, time and countdown. The weights .5, .25
 * and .25 split the width left after the indent, so the headsign gets half of it.
 */
@Composable
private fun DepartureTime(departure: WelneTiaBTMRow.Departure, now: ZonedDateTime = ZonedDateTime.now()) =
    with(departure.departure) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Spacer(Modifier.width(32.dp))
            NesText(
                text = headsign,
                style = NesTokens.typography.labelDefault,
                color = NesTokens.colors.contentTextStrong,
                modifier = Modifier.weight(.5f)
            )

            NesText(
                text = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = NesTokens.colors.contentTextStrong
                        )
                    ) {
                        // Planned time in 24-hour form, e.g. 14:05, always in the strong text
                        // colour.
                        append(plannedDeparture.format(DateTimeFormatter.ofPattern("HH:mm")))
                    }

                    // toMinutes truncates, so a delay of 59 seconds shows no suffix and one of 90
                    // seconds shows "+1"; zero or negative delays never show one.
                    if (departureDelay.toMinutes() >= 1) {
                        withStyle(
                            SpanStyle(
                                color = NesTokens.colors.systemCriticalDefault
                            )
                        ) {
                            append("+${departureDelay.toMinutes()}")
                        }
                    }
                },
                style = NesTokens.typography.labelDefault,
                modifier = Modifier.weight(.25f),
                textAlign = TextAlign.Start
            )

            // Any value below 1, including 0 or a negative count for a departure already due, is
            // shown as "<1"; 7 is shown as "7".
            val minutes = getTimeTillDepartureInMinutes(now).let { if (it < 1) "<1" else "$it" }
            // Both spans come from typography tokens, so one Text can draw a large numeral and a
            // small unit label side by side.
            val numeralSpan = NesTokens.typography.heading3.toTextStyle().toSpanStyle()
            val labelSpan = NesTokens.typography.labelXSStrong.toTextStyle().toSpanStyle()
            NesText(
                text = buildAnnotatedString {
                    withStyle(numeralSpan.copy(color = NesTokens.colors.contentTextDefault)) {
                        append(minutes)
                    }

                    withStyle(labelSpan.copy(color = NesTokens.colors.contentTextDefault)) {
                        // The leading space separates the unit abbreviation from the number, e.g.
                        // "7 " followed by the localized minutes abbreviation.
                        append(" ${stringResource(id = R.string.global_minutes_abbreviated)}")
                    }
                },
                modifier = Modifier.weight(.25f),
                style = NesTokens.typography.heading3.toTextStyle(),
                textAlign = TextAlign.End
            )
        }
    }

/**
 * Shown for an Empty row, with a localized message in body text.
 */
@Composable
private fun DepartureTimeEmpty() =
    NesText(
        text = stringResource(id = R.string.welnetia_detail_stop_empty_departures),
        style = NesTokens.typography.bodyDefault,
        color = NesTokens.colors.contentTextStrong
    )
