/*
 * Renders one planned trip as a full-width list card in Jetpack Compose, built from the Trip's
 * times, modalities, primary message and stickers. TripListItem first provides a TripListItemStyle
 * to everything inside it. When the item is selected, it draws a thin outline and a solid strip
 * along the start edge. It then stacks a header row and up to three optional sections in a column.
 * The preview functions below wrap their content in NesTheme, and one of them starts a Koin
 * context first.
 */
package nl.ns.component.planner.trip.list.item.content

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import nl.ns.component.common.util.formatting.formattingModule
import nl.ns.component.planner.times.TrainTimes
import nl.ns.component.planner.times.resolveTrainTimeData
import nl.ns.component.planner.trip.list.item.content.view.JourneyTime
import nl.ns.component.planner.trip.list.item.content.view.TripItemDisplayOptions
import nl.ns.component.planner.trip.list.item.content.view.TripListItemOverview
import nl.ns.component.planner.trip.list.item.content.view.TripListItemPrimaryMessage
import nl.ns.component.planner.trip.list.item.content.view.TripListItemStickers
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.mivatec.domain.model.Terminus
import nl.ns.lib.mivatec.domain.options.MivaTecOption
import nl.ns.lib.mivatec.domain.options.MivaTecOptions
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import org.koin.compose.KoinApplication
import org.koin.core.context.stopKoin

/**
 * The default for options is computed again on each call that omits it. A null value is passed
 * down as an empty list. showTrainTimes chooses between a header with departure and arrival times
 * and a header with only the journey duration.
 */
@Composable
fun TripListItem(
    trip: Trip,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    options: List<MivaTecOption>? = MivaTecOptions.defaultForDevice().getOptions(3),
    showTrainTimes: Boolean = false
) {
    // The style takes its values from the trip's primary message and its cancelled flag, so every
    // composable in this subtree can read the same styling through LocalTripListItemStyle.
    CompositionLocalProvider(
        LocalTripListItemStyle provides TripListItemStyle(
            trip.primaryMessage,
            trip.shouldUseCancelledColor
        )
    ) {
        // Unselected items get a plain Modifier, so no outline is drawn and the border adds no
        // size.
        val selectedStateModifier = if (isSelected) Modifier.border(
            border = BorderStroke(
                width = 1.dp,
                brush = SolidColor(TripListItemUi.selectedBorderColor)
            )
        ) else Modifier

        // IntrinsicSize.Min sets the Box height to its content's minimum intrinsic height. This
        // lets the fillMaxHeight start strip match the column's height instead of taking unbounded
        // height.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .background(NesTokens.colors.contentBackgroundDefault)
                .then(selectedStateModifier),
            contentAlignment = Alignment.TopStart
        ) {
            // With TopStart alignment, the strip and the column overlap at the start edge. The
            // column is declared later, so it is drawn on top of the strip.
            if (isSelected) {
                Box(
                    modifier = Modifier
                        .background(color = TripListItemUi.selectedBorderColor)
                        .width(width = TripListItemUi.selectedStartBorderWidth)
                        .fillMaxHeight()
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = TripListItemUi.horizontalPadding,
                        top = TripListItemUi.topPadding,
                        end = TripListItemUi.horizontalPadding,
                        bottom = TripListItemUi.bottomPadding
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Origin and destination times are both resolved from the same trip.
                    // weight(1f) gives TrainTimes whatever row width the display options leave
                    // free.
                    if (showTrainTimes) {
                        TrainTimes(
                            departureTimeUiData = trip.resolveTrainTimeData(Terminus.ORIGIN),
                            arrivalTimeUiData = trip.resolveTrainTimeData(Terminus.DESTINATION),
                            modifier = Modifier.weight(1.0f),
                        )
                        TripItemDisplayOptions(trip, options.orEmpty())
                    } else {
                        // The duration falls back from actual to planned to 0. For example, actual
                        // null and planned 45 shows 45 minutes, and both null shows 0.
                        JourneyTime(
                            trip.actualDurationInMinutes ?: trip.plannedDurationInMinutes ?: 0
                        )
                    }
                }

                // Cancelled trips skip the modality overview, leaving only the header, message and
                // stickers.
                if (!trip.shouldUseCancelledColor) {
                    TripListItemOverview(
                        trip.modalityListItems,
                        modifier = Modifier.padding(top = NesTheme.dimens.spacing_2)
                    )
                }

                // The message section is added only when a primary message exists. Like the
                // overview and the stickers, it sits spacing_2 below the section before it.
                trip.primaryMessage?.let {
                    TripListItemPrimaryMessage(
                        primaryMessage = it,
                        modifier = Modifier.padding(top = NesTheme.dimens.spacing_2)
                    )
                }

                // An empty sticker list adds nothing, so no spacing is left behind.
                if (trip.stickers.isNotEmpty()) {
                    TripListItemStickers(
                        stickers = trip.stickers,
                        modifier = Modifier.padding(top = NesTheme.dimens.spacing_2)
                    )
                }
            }
        }
    }
}

@PreviewDayNight
@Composable
fun TripWithMultipleModalitiesPreview() {
    NesTheme {
    }
}

@PreviewDayNight
@Composable
fun TripWithReservationRequiredPreview() {
    NesTheme {
    }
}

@PreviewDayNight
@Composable
fun SelectedTripPreview() {
    NesTheme {
    }
}

@PreviewDayNight
@Composable
fun TripWithDelayPreview() {
    NesTheme {
    }
}

@PreviewDayNight
@Composable
fun TripWithShorterStockWarningPreview() {
    NesTheme {
    }
}

@PreviewDayNight
@Composable
fun TripWithOfferStickerPreview() {
    // The sticker content needs the formatting module, so a fresh Koin context is started
    stopKoin()
    // Calling stopKoin first removes any running global Koin context, so this preview's context
    // that loads formattingModule can start without conflict.
    KoinApplication(application = { modules(formattingModule) }) {
    }
}

@PreviewDayNight
@Composable
fun AccessibleTripPreview() {
    NesTheme {
    }
}

@PreviewDayNight
@Composable
fun CanceledTripPreview() {
    NesTheme {
    }
}

@PreviewDayNight
@Composable
fun TripWithMaintenancePreview() {
    NesTheme {
    }
}

@PreviewDayNight
@Composable
fun TripWithEntireJourneyPreview() {
    NesTheme {
    }
}
