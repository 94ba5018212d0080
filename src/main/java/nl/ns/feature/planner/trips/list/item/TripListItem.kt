/*
 * Renders one trip as a list row in Compose. A style is built from the trip's primary message and
 * cancelled flag and provided through LocalTripListItemStyle. A column then stacks a header row,
 * the modality overview, the primary message and the stickers. The caller chooses whether the
 * header shows departure and arrival times with display options, or only the journey duration.
 * Selection adds a thin border around the whole row and a coloured strip on its start edge. The
 * preview functions render sample trips in day and night themes.
 */
package nl.ns.feature.planner.trips.list.item

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import nl.ns.component.common.util.formatting.formattingModule
import nl.ns.component.planner.times.TrainTimes
import nl.ns.component.planner.times.resolveTrainTimeData
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.feature.planner.trips.list.item.time.JourneyTime
import nl.ns.feature.planner.trips.list.options.OverviewOptionPossibility
import nl.ns.feature.planner.trips.list.options.TripsListCustomizationOptions
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.mivatec.domain.model.Terminus
import nl.ns.nessie.theme.NesTheme
import org.koin.compose.KoinApplication
import org.koin.core.annotation.KoinExperimentalAPI
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.stopKoin

/**
 * A [Trip] list item that contains times, overview, primary message and stickers.
 *
 * @param trip provides the necessary times, overview, primary message and stickers
 * @param showTrainTimes shows the departure and arrival times with the display options, otherwise the journey duration
 * @param options provides giving reference to place the correct UI interpretation of a [TripsListCustomizationOptions]
 * to discover which option is applicable for UI
 * @param isSelected indicates whether or not the journey is selected
 */
@Composable
fun TripListItem(
    trip: Trip,
    showTrainTimes: Boolean,
    modifier: Modifier = Modifier,
    options: List<OverviewOptionPossibility> = TripsListCustomizationOptions.defaultForDevice().getOptions(3),
    isSelected: Boolean = false,
) {
    // A new style is made on every recomposition from these two trip fields. Providing it through
    // the composition local lets any composable inside the provider read it without taking it as a
    // parameter.
    val style = TripListItemStyle(trip.primaryMessage, trip.shouldUseCancelledColor)
    CompositionLocalProvider(LocalTripListItemStyle provides style) {
        // The caller's modifier goes to the inner Column, not to this Box, so the background and
        // selection border always fill the full width. IntrinsicSize.Min gives the Box a fixed
        // height from its content, so the strip's fillMaxHeight matches the column's height
        // instead of stretching.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .background(NesTheme.colors.bgDefault)
                .selected(isSelected, TripListItemDefaults.selectedBorderColor),
            contentAlignment = Alignment.TopStart,
        ) {
            // Coloured strip on the start edge of a selected item
            if (isSelected) {
                // Box stacks its children in order, so the strip is drawn first and the column's
                // content is drawn over it.
                Box(
                    modifier = Modifier
                        .background(TripListItemDefaults.selectedBorderColor)
                        .width(TripListItemDefaults.selectedStartBorderWidth)
                        .fillMaxHeight(),
                )
            }
            // The caller's modifier comes before the fixed padding in the chain, so any padding
            // the caller adds sits outside the item's own spacing.
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(
                        start = TripListItemDefaults.horizontalPadding,
                        top = TripListItemDefaults.topPadding,
                        end = TripListItemDefaults.horizontalPadding,
                        bottom = TripListItemDefaults.bottomPadding,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // In the times branch, the weight lets TrainTimes take all free width, which
                    // pushes the display options to the end edge of the row.
                    if (showTrainTimes) {
                        val departureTrainTime = trip.resolveTrainTimeData(Terminus.ORIGIN)
                        val destinationTrainTime = trip.resolveTrainTimeData(Terminus.DESTINATION)
                        TrainTimes(
                            departure = departureTrainTime,
                            destination = destinationTrainTime,
                            modifier = Modifier.weight(1f),
                        )

                        TripItemDisplayOptions(trip = trip, options = options)
                    } else {
                        // The actual duration is used first, then the planned one, then 0. For
                        // example, actual null and planned 47 shows 47 minutes, and both null
                        // shows 0.
                        val durationInMinutes =
                            trip.actualDurationInMinutes ?: trip.plannedDurationInMinutes ?: 0
                        JourneyTime(durationInMinutes)
                    }
                }

                // The same flag that picks the cancelled colouring in the style also hides the
                // modality overview, so a cancelled trip shows no legs.
                if (!trip.shouldUseCancelledColor) {
                    TripListItemOverview(
                        modalityListItems = trip.modalityListItems,
                        modifier = Modifier.padding(top = NesTheme.dimens.spacing_2),
                    )
                }

                // The message row, with its top spacing, is added only when the trip has a primary
                // message.
                trip.primaryMessage?.let {
                    TripListItemPrimaryMessage(
                        it,
                        modifier = Modifier.padding(top = NesTheme.dimens.spacing_2),
                    )
                }

                // An empty sticker list adds nothing, so no extra top spacing appears below the
                // last section.
                if (trip.stickers.isNotEmpty()) {
                    TripListItemStickers(
                        stickers = trip.stickers,
                        modifier = Modifier.padding(top = NesTheme.dimens.spacing_2),
                    )
                }
            }
        }
    }
}

/**
 * When enabled, a 1 dp border in the strip colour is drawn around the row. When disabled, the
 * receiver is returned unchanged, so no border is drawn. Because this comes after background in
 * the chain, the border is drawn over the background.
 */
private fun Modifier.selected(enabled: Boolean, stripColor: Color): Modifier {
    return if (enabled) {
        this.border(
            BorderStroke(
                1.dp,
                SolidColor(stripColor),
            ),
        )
    } else {
        this
    }
}

@PreviewDayNight
@Composable
fun SelectedTripPreview() {
    NesTheme {
        // This preview uses the default options parameter, which takes three options from the
        // device's default customisation.
        TripListItem(tripWithModalitiesGroup, showTrainTimes = true, isSelected = true)
    }
}

@PreviewDayNight
@Composable
fun TripWithMultipleModalitiesPreview() {
    NesTheme {
        TripListItem(tripWithModalitiesGroup, showTrainTimes = true, options = defaultOptions)
    }
}

@PreviewDayNight
@Composable
fun TripWithReservationRequiredPreview() {
    NesTheme {
        TripListItem(tripWithReservationRequired, showTrainTimes = true, options = defaultOptions)
    }
}

@PreviewDayNight
@Composable
fun AccessibleTripPreview() {
    NesTheme {
        // showTrainTimes is false here, so the header shows only the journey duration and no
        // display options.
        TripListItem(accessibleTrip, showTrainTimes = false, options = defaultOptions)
    }
}

@PreviewDayNight
@Composable
fun TripWithShorterStockWarningPreview() {
    NesTheme {
        TripListItem(tripWithShorterStockWarning, showTrainTimes = true, options = defaultOptions)
    }
}

@PreviewDayNight
@Composable
fun TripWithDelayPreview() {
    NesTheme {
        TripListItem(tripWithDelay, showTrainTimes = true, options = defaultOptions)
    }
}

@PreviewDayNight
@OptIn(
    KoinExperimentalAPI::class,
    KoinInternalApi::class,
)
@Composable
fun TripWithOfferStickerPreview() {
    // stopKoin is called before KoinApplication so that this preview runs in a new Koin context
    // that holds only formattingModule, separate from any context that was already running.
    stopKoin()

    KoinApplication(
        application = {
            modules(formattingModule)
        },
    ) {
        NesTheme {
            TripListItem(tripWithOfferSticker, showTrainTimes = true, options = defaultOptions)
        }
    }
}

@PreviewDayNight
@Composable
fun TripWithMaintenancePreview() {
    NesTheme {
        TripListItem(tripWithMaintenance, showTrainTimes = true, options = defaultOptions)
    }
}

@PreviewDayNight
@Composable
fun CanceledTripPreview() {
    NesTheme {
        // A cancelled trip renders without the modality overview, because shouldUseCancelledColor
        // hides it.
        TripListItem(canceledTrip, showTrainTimes = true, options = defaultOptions)
    }
}

@PreviewDayNight
@Composable
fun TripWithEntireJourneyPreview() {
    NesTheme {
        // With showTrainTimes false, this preview also shows the duration header instead of the
        // departure and arrival times.
        TripListItem(tripWithEntireJourney, showTrainTimes = false, options = defaultOptions)
    }
}
