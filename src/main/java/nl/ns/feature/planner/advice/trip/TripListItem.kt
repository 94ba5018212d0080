/*
 * Renders one trip as a card in a trip list, with a preview per sample trip. TripListItem first
 * publishes a style, built from the trip's primary message and cancellation flag, to everything
 * below it. It then stacks an optional selection bar under a padded column. The column holds a
 * header row, then an overview, message and stickers, each shown only when the trip data calls for
 * it. The previews wrap the item in NesTheme and a full-size Column, and one of them also starts
 * Koin.
 */
package nl.ns.feature.planner.advice.trip

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import nl.ns.component.common.util.formatting.formattingModule
import nl.ns.component.planner.times.TrainTimes
import nl.ns.component.planner.times.resolveTrainTimeData
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.feature.planner.advice.trip.time.JourneyTime
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.mivatec.domain.model.Terminus
import nl.ns.lib.mivatec.domain.options.MivaTecOption
import nl.ns.lib.mivatec.domain.options.MivaTecOptions
import nl.ns.nessie.theme.NesTheme
import org.koin.compose.KoinApplication
import org.koin.core.context.stopKoin

/**
 * Draws a single trip; showTrainTimes picks the header layout and isSelected adds the highlight.
 * selectedMivaTecOptions is only read when train times are shown, and a null value is passed
 * through unchanged. When the caller omits it, the default is computed again on each call from the
 * device defaults.
 */
@Suppress("LongMethod")
@Composable
fun TripListItem(
    trip: Trip,
    showTrainTimes: Boolean,
    modifier: Modifier = Modifier,
    selectedMivaTecOptions: List<MivaTecOption>? =
        MivaTecOptions.defaultForDevice().getOptions(
            3,
        ),
    isSelected: Boolean = false,
) {
    // Child composables can read the trip's message and cancelled flag from LocalTripListItemStyle
    // without taking them as parameters. They must be called inside this block to see this trip's
    // values.
    CompositionLocalProvider(
        LocalTripListItemStyle provides
            TripListItemStyle(
                primaryMessage = trip.primaryMessage,
                shouldUseCancelledColor = trip.shouldUseCancelledColor,
            ),
    ) {
        // The outer Box owns the background and selection border, and IntrinsicSize.Min gives it
        // the height of its content. Without that, the fillMaxHeight bar below would have no
        // finite height to fill inside a scrolling list.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .background(NesTheme.colors.bgDefault)
                    .then(
                        if (isSelected) {
                            // A 1 dp outline in the selection colour; when not selected, the bare
                            // Modifier in the else branch leaves the chain unchanged.
                            Modifier.border(BorderStroke(1.dp, SolidColor(TripListItemDefaults.selectedBorderColor)))
                        } else {
                            Modifier
                        },
                    ),
        ) {
            if (isSelected) {
                // A full-height bar of the same colour along the start edge. Because Box stacks
                // children in order, it sits beneath the Column that follows.
                Box(
                    modifier =
                        Modifier
                            .background(TripListItemDefaults.selectedBorderColor)
                            .width(TripListItemDefaults.selectedStartBorderWidth)
                            .fillMaxHeight(),
                )
            }
            // The caller's modifier applies only to this inner Column, not to the Box. Passing a
            // background or border here would therefore draw inside the padding, not replace the
            // card styling.
            Column(
                modifier =
                    modifier
                        .fillMaxWidth()
                        .padding(
                            start = TripListItemDefaults.horizontalPadding,
                            top = TripListItemDefaults.topPadding,
                            end = TripListItemDefaults.horizontalPadding,
                            bottom = TripListItemDefaults.bottomPadding,
                        ),
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // With train times, the row shows origin and destination times, and weight(1f)
                    // lets them take the free width so the display options keep their natural size
                    // at the end. Without train times, it shows only the duration.
                    if (showTrainTimes) {
                        val origin = resolveTrainTimeData(trip, Terminus.ORIGIN)
                        val destination = resolveTrainTimeData(trip, Terminus.DESTINATION)
                        TrainTimes(
                            origin = origin,
                            destination = destination,
                            modifier = Modifier.weight(1f),
                        )
                        TripItemDisplayOptions(
                            trip = trip,
                            selectedOptions = selectedMivaTecOptions,
                        )
                    } else {
                        // Prefers actual over planned duration. For example, actual null and
                        // planned 45 gives 45, and both null gives 0.
                        val durationMinutes = trip.actualDurationInMinutes ?: trip.plannedDurationInMinutes ?: 0
                        JourneyTime(durationInMinutes = durationMinutes)
                    }
                }
                // Cancelled trips skip the modality overview, leaving only the header, the message
                // and any stickers.
                if (!trip.shouldUseCancelledColor) {
                    TripListItemOverview(
                        modalityListItems = trip.modalityListItems,
                        modifier = Modifier.padding(top = NesTheme.dimens.spacing2),
                    )
                }
                // Only shown when the trip carries a primary message.
                trip.primaryMessage?.let {
                    TripListItemPrimaryMessage(
                        primaryMessage = it,
                        modifier = Modifier.padding(top = NesTheme.dimens.spacing2),
                    )
                }
                // Skipped entirely for an empty sticker list, so no top padding is added.
                if (trip.stickers.isNotEmpty()) TripListItemStickers(stickers = trip.stickers, modifier = Modifier.padding(top = NesTheme.dimens.spacing2))
            }
        }
    }
}

//region PREVIEWS
@PreviewDayNight
@Composable
fun TripWithMultipleModalitiesPreview() {
    NesTheme {
        Column(modifier = Modifier.fillMaxSize()) {
            // Each preview puts the item above PreviewHorizontalDivider inside a full-size Column.
            TripListItem(trip = modifiedTripStub, showTrainTimes = true)
            PreviewHorizontalDivider()
        }
    }
}

@PreviewDayNight
@Composable
fun TripWithReservationRequiredPreview() {
    NesTheme {
        Column(modifier = Modifier.fillMaxSize()) {
            TripListItem(trip = reservationRequiredTripStub, showTrainTimes = true)
            PreviewHorizontalDivider()
        }
    }
}

@PreviewDayNight
@Composable
fun SelectedTripPreview() {
    NesTheme {
        Column(modifier = Modifier.fillMaxSize()) {
            // The same trip as the reservation preview, but with isSelected set, to show the
            // border and start bar.
            TripListItem(
                trip = reservationRequiredTripStub,
                showTrainTimes = true,
                isSelected = true,
            )
            PreviewHorizontalDivider()
        }
    }
}

@PreviewDayNight
@Composable
fun TripWithDelayPreview() {
    NesTheme {
        Column(modifier = Modifier.fillMaxSize()) {
            TripListItem(trip = tripWithDelayStub, showTrainTimes = true)
            PreviewHorizontalDivider()
        }
    }
}

@PreviewDayNight
@Composable
fun TripWithShorterStockWarningPreview() {
    NesTheme {
        Column(modifier = Modifier.fillMaxSize()) {
            TripListItem(trip = shorterStockTripItem, showTrainTimes = true)
            PreviewHorizontalDivider()
        }
    }
}

@PreviewDayNight
@Composable
fun CanceledTripPreview() {
    NesTheme {
        Column(modifier = Modifier.fillMaxSize()) {
            TripListItem(trip = canceledTrip, showTrainTimes = true)
            PreviewHorizontalDivider()
        }
    }
}

@PreviewDayNight
@Composable
fun AccessibleTripPreview() {
    NesTheme {
        Column(modifier = Modifier.fillMaxSize()) {
            TripListItem(trip = accessibleTrip, showTrainTimes = true)
            PreviewHorizontalDivider()
        }
    }
}

@PreviewDayNight
@Composable
fun TripWithOfferStickerPreview() {
    // Stops any Koin context already running before KoinApplication starts one with only
    // formattingModule loaded. This is the only preview in the file that sets up Koin.
    stopKoin()
    KoinApplication(
        application = { modules(formattingModule) },
    ) {
        NesTheme {
            Column(modifier = Modifier.fillMaxSize()) {
                TripListItem(
                    trip = offeredTrip,
                    showTrainTimes = true,
                )
                PreviewHorizontalDivider()
            }
        }
    }
}

@PreviewDayNight
@Composable
fun TripWithMaintenancePreview() {
    NesTheme {
        Column(modifier = Modifier.fillMaxSize()) {
            // Uses the tripWithMaintenance sample, rendered with train times.
            TripListItem(trip = tripWithMaintenance, showTrainTimes = true)
            PreviewHorizontalDivider()
        }
    }
}

@PreviewDayNight
@Composable
fun TripWithEntireJourneyPreview() {
    NesTheme {
        Column(modifier = Modifier.fillMaxSize()) {
            // Despite the preview's name, this one renders the incidentTrip sample.
            TripListItem(trip = incidentTrip, showTrainTimes = true)
            PreviewHorizontalDivider()
        }
    }
}
//endregion
