/*
 * Holds ready-made composable lambdas that render TripListItem against fixed test trips, one per
 * trip state such as maintenance, delay, cancellation, reservation, bike, accessibility or
 * multi-modal travel. Each property only forwards to a matching private content function, and that
 * function picks the fixture, the selection flag and any options. The theme preview reuses the
 * price-deal lambda inside NesTheme, so a change to that lambda shows up in both.
 */
package nl.ns.component.planner.trip.list.item.content

import androidx.compose.runtime.Composable
import nl.ns.lib.mivatec.domain.options.MivaTecOption
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_ACCESSIBLE
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_BIKE
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_CANCELED
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_DELAYED
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_MAINTENANCE
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_MULTI_MODAL
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_WITH_NS_PRICE_TIME_DEAL_DISCOUNT
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_WITH_RESERVATION
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_WITH_SHORTER_STOCK_WARNING
import nl.ns.nessie.theme.NesTheme

/**
 * The properties are initialised once with the object, so every caller shares the same lambda
 * instances instead of building new ones on each composition.
 */
object ComposableSingletonsTripListItemKt {

    internal val multiModalPreview: @Composable () -> Unit = { multiModalPreviewContent() }

    internal val reservationPreview: @Composable () -> Unit = { reservationPreviewContent() }

    internal val tripPreview: @Composable () -> Unit = { tripPreviewContent() }

    internal val delayedPreview: @Composable () -> Unit = { delayedPreviewContent() }

    internal val shorterStockWarningPreview: @Composable () -> Unit = { shorterStockWarningPreviewContent() }

    internal val nsPriceDealPreview: @Composable () -> Unit = { nsPriceDealPreviewContent() }

    internal val nesThemePreview: @Composable () -> Unit = { nesThemePreviewContent() }

    internal val accessiblePreview: @Composable () -> Unit = { accessiblePreviewContent() }

    internal val canceledPreview: @Composable () -> Unit = { canceledPreviewContent() }

    internal val maintenancePreview: @Composable () -> Unit = { maintenancePreviewContent() }

    internal val bikePreview: @Composable () -> Unit = { bikePreviewContent() }
}

@Composable
private fun maintenancePreviewContent() {
    TripListItem(
        trip = TEST_TRIP_MAINTENANCE,
        isSelected = false
    )
}

@Composable
private fun tripPreviewContent() {
    // This is the only preview that renders the item in its selected state; every other content
    // function passes false.
    TripListItem(
        trip = TEST_TRIP,
        isSelected = true
    )
}

@Composable
private fun accessiblePreviewContent() {
    TripListItem(
        trip = TEST_TRIP_ACCESSIBLE,
        isSelected = false
    )
}

@Composable
private fun reservationPreviewContent() {
    TripListItem(
        trip = TEST_TRIP_WITH_RESERVATION,
        isSelected = false
    )
}

@Composable
private fun canceledPreviewContent() {
    TripListItem(
        trip = TEST_TRIP_CANCELED,
        isSelected = false
    )
}

@Composable
private fun delayedPreviewContent() {
    TripListItem(
        trip = TEST_TRIP_DELAYED,
        isSelected = false
    )
}

@Composable
private fun multiModalPreviewContent() {
    TripListItem(
        trip = TEST_TRIP_MULTI_MODAL,
        isSelected = false
    )
}

@Composable
private fun bikePreviewContent() {
    TripListItem(
        trip = TEST_TRIP_BIKE,
        isSelected = false
    )
}

@Composable
private fun nesThemePreviewContent() {
    // Goes through the object property instead of calling nsPriceDealPreviewContent directly, so
    // it shows exactly what nsPriceDealPreview shows, with the theme tokens supplied around it.
    NesTheme(
        content = ComposableSingletonsTripListItemKt.nsPriceDealPreview
    )
}

@Composable
private fun shorterStockWarningPreviewContent() {
    TripListItem(
        trip = TEST_TRIP_WITH_SHORTER_STOCK_WARNING,
        isSelected = false
    )
}

@Composable
private fun nsPriceDealPreviewContent() {
    // Unlike the other previews, this one sets options explicitly to price, transfers and
    // crowdedness; the rest leave options at TripListItem's default.
    TripListItem(
        trip = TEST_TRIP_WITH_NS_PRICE_TIME_DEAL_DISCOUNT,
        isSelected = false,
        options = listOf(
            MivaTecOption.PRICE,
            MivaTecOption.TRANSFERS,
            MivaTecOption.CROWDEDNESS,
        ),
    )
}
