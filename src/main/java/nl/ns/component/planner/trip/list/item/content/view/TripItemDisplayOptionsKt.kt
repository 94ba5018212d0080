/*
 * Renders a row of compact trip properties (price, transfers, duration, overcheck, punctuality,
 * departure track, crowdedness) for a trip list item. TripItemDisplayOptions walks the requested
 * options and hands each one to TripItemDisplayOption, which picks one renderer per option. Each
 * renderer derives its text, accessibility description and color from the Trip. When data is
 * missing it falls back to a placeholder text with the style's disabled color. The price renderer
 * gets its CurrencyFormatter through Koin, so it needs a Koin context; the price previews start
 * one with formattingModule. The remaining previews show each option in its normal, missing and
 * edge states.
 */
package nl.ns.component.planner.trip.list.item.content.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import java.math.BigInteger
import kotlin.math.roundToInt
import kotlin.collections.lastOrNull
import nl.ns.component.common.util.formatting.CurrencyFormatter
import nl.ns.component.common.util.formatting.formattingModule
import nl.ns.component.planner.formatter.FormattedDuration
import nl.ns.component.planner.track.redesign.getTrackContentDescription
import nl.ns.component.planner.trip.TripDuration
import nl.ns.component.planner.trip.TripPropertyIconWithText
import nl.ns.component.planner.trip.TripPropertyText
import nl.ns.component.planner.trip.TripTransferCount
import nl.ns.component.planner.trip.list.item.content.LocalTripListItemStyle
import nl.ns.lib.mivatec.domain.options.MivaTecOption
import nl.ns.core.travelplanner.domain.model.CheckinStatus
import nl.ns.core.travelplanner.domain.model.CrowdednessForecast
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_LEG_CANCELLED
import nl.ns.core.travelplanner.domain.model.TEST_LEG_DESTINATION
import nl.ns.core.travelplanner.domain.model.TEST_LEG_ORIGIN
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_DELAYED
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.nessie.components.rush.NesRush
import nl.ns.nessie.components.rush.NesRushSize
import nl.ns.nessie.components.rush.NesRushStatus
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme
import org.koin.compose.KoinApplication
import org.koin.compose.koinInject
import org.koin.core.context.stopKoin
import nl.ns.framework.localization.content.R as ContentR

/**
 * Items appear in the order of the options list, spaced by spacing_3 and centered vertically. A
 * duplicated option is drawn twice, and an empty list yields an empty Row.
 */
@Composable
fun TripItemDisplayOptions(
    trip: Trip,
    options: List<MivaTecOption>,
    modifier: Modifier = Modifier
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing_3),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        options.forEach { option ->
            TripItemDisplayOption(
                trip = trip,
                option = option,
            )
        }
    }
}

/**
 * Maps one option to its renderer. Every renderer reads from the same Trip, and DURATION is pinned
 * to the hours-colon-minutes format.
 */
@Composable
private fun TripItemDisplayOption(trip: Trip, option: MivaTecOption) {
    when (option) {
        MivaTecOption.PRICE -> TripTotalPrice(trip = trip)
        MivaTecOption.TRANSFERS -> TripTransferCount(trip = trip)
        MivaTecOption.DURATION -> TripDuration(trip, FormattedDuration.Type.HoursColonMinutes)
        MivaTecOption.OVERCHECK -> TripOverCheckWarning(trip = trip)
        MivaTecOption.PUNCTUALITY -> TripPunctuality(trip = trip)
        MivaTecOption.PLATFORM -> TripDepartureTrack(trip = trip)
        MivaTecOption.CROWDEDNESS -> TripCrowdedness(trip = trip)
    }
}

/**
 * Shows the fare in cents through the injected formatter. Any non-positive amount is treated as an
 * unknown price.
 */
@Composable
private fun TripTotalPrice(trip: Trip) {
    // A missing fare becomes zero, so a null fare, a zero fare and a negative fare all take the
    // same unknown path. Example: productFare = null gives price 0, which sets isPriceUnknown true
    // and selects the unknown description and the disabled color. The visible text is still the
    // formatted zero.
    val price = trip.productFare?.priceInCents ?: BigInteger.ZERO
    // koinInject resolves from the Koin context active in composition; without one containing a
    // CurrencyFormatter this call cannot resolve.
    val currencyFormatter: CurrencyFormatter = koinInject()
    // Narrow no-break space as separator
    val formattedPrice = currencyFormatter.formatWithSeparator(price, '\u202F')
    val isPriceUnknown = price <= BigInteger.ZERO
    val priceContentDescription = when {
        isPriceUnknown -> stringResource(ContentR.string.travel_planner_trips_list_price_unknown_accessibility)
        else -> stringResource(ContentR.string.travel_planner_trips_list_price_accessibility, formattedPrice)
    }
    TripPropertyText(
        text = formattedPrice,
        contentDescription = priceContentDescription,
        trip = trip,
        color = if (isPriceUnknown) LocalTripListItemStyle.current.disabledTextColor() else Color.Unspecified,
    )
}

/**
 * The OV-chipkaart icon is always drawn with empty text, so only the color and the spoken
 * description tell the two states apart. A trip with no legs makes any() false and shows the
 * not-required state.
 */
@Composable
private fun TripOverCheckWarning(trip: Trip) {
    // Only the destination's checkin status of each leg is checked. One OVERCHECK destination
    // anywhere in the trip is enough to mark the trip as requiring it.
    val overcheckRequired = trip.legs.any { leg ->
        leg.destination.checkinStatus == CheckinStatus.OVERCHECK
    }
    val icon: Int = R.drawable.ic_nes_cropped_ov_chipkaart
    val contentDescription: String =
        if (overcheckRequired) stringResource(ContentR.string.travel_planner_trips_list_overcheck_accessibility)
        else stringResource(ContentR.string.travel_planner_trips_list_no_overcheck_accessibility)
    val color: Color =
        if (overcheckRequired) Color.Unspecified
        else LocalTripListItemStyle.current.disabledTextColor()

    TripPropertyIconWithText(
        iconRes = icon,
        text = "",
        contentDescription = contentDescription,
        color = color,
        trip = trip,
    )
}

/**
 * Shows a rounded percentage for punctuality, or a placeholder with the disabled color when no
 * value is found.
 */
@Composable
private fun TripPunctuality(trip: Trip) {
    // Prefers the trip-level value. Only when that is null does it fall back to the last leg's
    // punctuality, and with no legs the result stays null.
    val actualPunctuality = trip.punctuality ?: trip.legs.lastOrNull()?.punctuality
    val formattedPunctualityText: String
    val punctualityContentDescription: String
    if (actualPunctuality != null) {
        // roundToInt rounds ties upward, so 87.5 becomes 88, which yields the text "88%" and the
        // same number in the description.
        val punctuality = actualPunctuality.roundToInt()
        formattedPunctualityText = "$punctuality%"
        punctualityContentDescription =
            stringResource(id = ContentR.string.travel_planner_trips_list_actual_punctuality_accessibility, punctuality)
    } else {
        formattedPunctualityText = "? %"
        punctualityContentDescription =
            stringResource(id = ContentR.string.travel_planner_trips_list_actual_punctuality_unknown_accessibility)
    }

    TripPropertyText(
        text = formattedPunctualityText,
        contentDescription = punctualityContentDescription,
        trip = trip,
        color = if (actualPunctuality == null) LocalTripListItemStyle.current.disabledTextColor() else Color.Unspecified
    )
}

/**
 * Chooses one leg whose origin track represents the whole trip and colors the track by its
 * availability and whether it changed.
 */
@Composable
private fun TripDepartureTrack(trip: Trip) {
    // First train leg, or first alternative transport leg with known stations on both ends
    val firstTrainLeg = trip.legs.find {
        // An alternative transport leg counts only when both its origin and destination have a
        // non-empty uicCode, so it ranks alongside real train legs.
        it.isTrain ||
            (it.alternativeTransport && !it.origin.uicCode.isNullOrEmpty() && !it.destination.uicCode.isNullOrEmpty())
    }
    // The fallback is the first public transit leg that is not a train. It is used only when no
    // train-like leg exists.
    val firstPublicTransitLeg = trip.legs.find { it.isPublicTransit && !it.isTrain }
    val firstLeg = firstTrainLeg ?: firstPublicTransitLeg

    val track = firstLeg?.origin?.track
    val plannedTrack = firstLeg?.origin?.plannedTrack
    // A null current track against a non-null planned track also counts as changed. The color
    // check below tests null first, so that case shows the disabled color, not the error color.
    val isTrackChanged = track != plannedTrack

    val formattedTrackText = track ?: "?"
    // isTrainTrack is true when the train-like leg was chosen. When no leg qualifies, both lookups
    // are null, so the comparison is also true. An unknown track reaches the description as an
    // empty string.
    val trackContentDescription = getTrackContentDescription(
        track = track.orEmpty(),
        isTrainTrack = firstLeg == firstTrainLeg,
        isChangedTrack = isTrackChanged,
        isArrival = false,
    )

    TripPropertyIconWithText(
        iconRes = R.drawable.ic_nes_16x16_platform,
        contentDescription = trackContentDescription,
        color = when {
            track == null -> LocalTripListItemStyle.current.disabledTextColor()
            // Example: track "5" with planned track "2" gives isTrackChanged true and
            // errorTextColor. Track "5" with planned track "5" keeps the default color.
            isTrackChanged -> LocalTripListItemStyle.current.errorTextColor()
            else -> Color.Unspecified
        },
        text = formattedTrackText,
        trip = trip,
    )
}

@Composable
private fun TripCrowdedness(trip: Trip) {
    // Cancelled trips show no crowd forecast
    val crowdForecast = if (!trip.shouldUseCancelledColor) {
        trip.crowdForecast
    } else {
        null
    }
    // Both a null forecast and any value not listed fall through to the unknown status, drawn as a
    // cropped 16dp icon.
    NesRush(
        status = when (crowdForecast) {
            CrowdednessForecast.LOW -> NesRushStatus.calm
            CrowdednessForecast.MEDIUM -> NesRushStatus.average
            CrowdednessForecast.HIGH -> NesRushStatus.busy
            CrowdednessForecast.UNKNOWN -> NesRushStatus.unknown
            else -> NesRushStatus.unknown
        },
        modifier = Modifier.size(16.dp),
        size = NesRushSize.Cropped,
    )
}

/**
 * Renders every option entry in one row. The PRICE entry needs a CurrencyFormatter from Koin,
 * which this preview does not set up.
 */
@Preview(showBackground = true)
@Composable
fun TripItemDisplayOptionsDefaultPreview() {
    NesTheme {
        TripItemDisplayOptions(
            trip = TEST_TRIP,
            options = MivaTecOption.entries,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun TripItemDisplayOptionsDurationPreview() {
    NesTheme {
        TripItemDisplayOptions(
            trip = TEST_TRIP,
            options = listOf(MivaTecOption.DURATION),
        )
    }
}

/**
 * Uses the delayed test trip to show how the duration renders for a delayed trip.
 */
@Preview(showBackground = true)
@Composable
fun TripItemDisplayOptionsDurationDelayPreview() {
    NesTheme {
        TripItemDisplayOptions(
            trip = TEST_TRIP_DELAYED,
            options = listOf(MivaTecOption.DURATION),
        )
    }
}

@Preview(showBackground = true)
@Composable
fun TripItemDisplayOptionsDurationUnknownPreview() {
    NesTheme {
        TripItemDisplayOptions(
            trip = TEST_TRIP,
            options = listOf(MivaTecOption.DURATION),
        )
    }
}

@Preview(showBackground = true)
@Composable
fun TripItemDisplayOptionsTransfersPreview() {
    NesTheme {
        TripItemDisplayOptions(
            trip = TEST_TRIP,
            options = listOf(MivaTecOption.TRANSFERS),
        )
    }
}

@Preview(showBackground = true)
@Composable
fun TripItemDisplayOptionsPricePreview() {
    // Clears any globally started Koin first, so that KoinApplication can start a fresh one with
    // formattingModule for the injected CurrencyFormatter.
    stopKoin()
    KoinApplication(
        application = {
            modules(formattingModule)
        },
        content = {
            NesTheme {
                TripItemDisplayOptions(
                    trip = TEST_TRIP,
                    options = listOf(MivaTecOption.PRICE),
                )
            }
        }
    )
}

@Preview(showBackground = true)
@Composable
fun TripItemDisplayOptionsPriceUnknownPreview() {
    stopKoin()
    KoinApplication(
        application = {
            modules(formattingModule)
        },
        content = {
            NesTheme {
                // Dropping the fare makes the price zero, which shows the unknown description and
                // the disabled color.
                TripItemDisplayOptions(
                    trip = TEST_TRIP.copy(productFare = null),
                    options = listOf(MivaTecOption.PRICE),
                )
            }
        }
    )
}

@Preview(showBackground = true)
@Composable
fun TripItemDisplayOptionsOvercheckPreview() {
    NesTheme {
        TripItemDisplayOptions(
            trip = TEST_TRIP,
            options = listOf(MivaTecOption.OVERCHECK),
        )
    }
}

@Preview(showBackground = true)
@Composable
fun TripItemDisplayOptionsOvercheckRequiredPreview() {
    NesTheme {
        // A single leg whose destination requires overcheck turns the icon to the default color
        // with the overcheck description.
        TripItemDisplayOptions(
            trip = TEST_TRIP.copy(
                legs = listOf(
                    TEST_LEG.copy(
                        destination = TEST_LEG_DESTINATION.copy(
                            checkinStatus = CheckinStatus.OVERCHECK,
                        ),
                    ),
                ),
            ),
            options = listOf(MivaTecOption.OVERCHECK),
        )
    }
}

@Preview(showBackground = true)
@Composable
fun TripItemDisplayOptionsPunctualityPreview() {
    NesTheme {
        TripItemDisplayOptions(
            trip = TEST_TRIP,
            options = listOf(MivaTecOption.PUNCTUALITY),
        )
    }
}

@Preview(showBackground = true)
@Composable
fun TripItemDisplayOptionsPunctualityUnknownPreview() {
    NesTheme {
        // With trip punctuality cleared, TripPunctuality falls back to the last leg's value, so
        // the "? %" placeholder appears only if that value is null as well.
        TripItemDisplayOptions(
            trip = TEST_TRIP.copy(punctuality = null),
            options = listOf(MivaTecOption.PUNCTUALITY),
        )
    }
}

@Preview(showBackground = true)
@Composable
fun TripItemDisplayOptionsPlatformPreview() {
    NesTheme {
        TripItemDisplayOptions(
            trip = TEST_TRIP,
            options = listOf(MivaTecOption.PLATFORM),
        )
    }
}

@Preview(showBackground = true)
@Composable
fun TripItemDisplayOptionsPlatformUnknownPreview() {
    NesTheme {
        // The only leg's origin has neither an actual nor a planned track, aiming at the "?" text
        // with the disabled color.
        TripItemDisplayOptions(
            trip = TEST_TRIP.copy(legs = listOf(TEST_LEG.copy(origin = TEST_LEG_ORIGIN.copy(actualTrack = null, plannedTrack = null)))),
            options = listOf(MivaTecOption.PLATFORM),
        )
    }
}

@Preview(showBackground = true)
@Composable
fun TripItemDisplayOptionsPlatformChangedPreview() {
    NesTheme {
        // Only the planned track is overridden so that it can differ from the current track, the
        // case TripDepartureTrack draws with errorTextColor.
        TripItemDisplayOptions(
            trip = TEST_TRIP.copy(legs = listOf(TEST_LEG.copy(origin = TEST_LEG_ORIGIN.copy(plannedTrack = "2")))),
            options = listOf(MivaTecOption.PLATFORM),
        )
    }
}

@Preview(showBackground = true)
@Composable
fun TripItemDisplayOptionsCrowdForecastLowPreview() {
    NesTheme {
        TripItemDisplayOptions(
            trip = TEST_TRIP.copy(crowdForecast = CrowdednessForecast.LOW),
            options = listOf(MivaTecOption.CROWDEDNESS),
        )
    }
}

@Preview(showBackground = true)
@Composable
fun TripItemDisplayOptionsCrowdForecastMediumPreview() {
    NesTheme {
        TripItemDisplayOptions(
            trip = TEST_TRIP.copy(crowdForecast = CrowdednessForecast.MEDIUM),
            options = listOf(MivaTecOption.CROWDEDNESS),
        )
    }
}

@Preview(showBackground = true)
@Composable
fun TripItemDisplayOptionsCrowdForecastHighPreview() {
    NesTheme {
        TripItemDisplayOptions(
            trip = TEST_TRIP.copy(crowdForecast = CrowdednessForecast.HIGH),
            options = listOf(MivaTecOption.CROWDEDNESS),
        )
    }
}

@Preview(showBackground = true)
@Composable
fun TripItemDisplayOptionsCrowdForecastUnknownPreview() {
    NesTheme {
        TripItemDisplayOptions(
            trip = TEST_TRIP.copy(crowdForecast = CrowdednessForecast.UNKNOWN),
            options = listOf(MivaTecOption.CROWDEDNESS),
        )
    }
}

@Preview(showBackground = true)
@Composable
fun TripItemDisplayOptionsCrowdForecastCanceledPreview() {
    NesTheme {
        // The forecast is UNKNOWN and the only leg is cancelled, so either the cancelled check or
        // the UNKNOWN mapping leads to the unknown rush status.
        TripItemDisplayOptions(
            trip = TEST_TRIP.copy(
                legs = listOf(TEST_LEG_CANCELLED),
                crowdForecast = CrowdednessForecast.UNKNOWN,
            ),
            options = listOf(MivaTecOption.CROWDEDNESS),
        )
    }
}
