/*
 * Renders the ride part of a taxi booking overview from a single Ride, showing its values as given
 * without computing or storing anything. The section's body is a rounded card with the date, the
 * time and the departure-to-arrival route, followed by a passenger-count row. Each of the two
 * blocks is merged into one accessibility node.
 */
package nl.ns.plugin.taxi.booking.ui.bookingoverview

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.route.NesBoneType
import nl.ns.nessie.components.route.NesRoute
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.plugin.taxi.booking.domain.model.Ride
import nl.ns.plugin.taxi.booking.ui.common.TaxiSection

/**
 * Wraps the ride details in a TaxiSection titled from the ride, with its divider switched on.
 */
@Composable
fun BookingOverviewYourRideSection(ride: Ride) {
    TaxiSection(
        title = ride.title,
        showDivider = true,
        content = { RideDetails(ride) }
    )
}

/**
 * Emits the card and then the passenger row as siblings, so the row sits outside the card's
 * background and its placement follows the layout that TaxiSection gives its content.
 */
@Composable
private fun RideDetails(ride: Ride) {

    Box(
        modifier = Modifier
            .background(
                if (isSystemInDarkTheme()) {
                    NesTokens.colors.contentBackgroundElevated
                } else {
                    NesTokens.colors.contentBackgroundBase
                },
                RoundedCornerShape(12.dp)
            ).padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {

        // Date, time and route are read out as a single accessibility node
        Box(
            modifier = Modifier.semantics(mergeDescendants = true) { },
            contentAlignment = Alignment.TopStart
        ) {
            // Box stacks its children at the top start, so the date and the row below overlap
            // unless the row keeps its 24dp top padding.
            NesText(
                text = ride.date,
                style = NesTokens.typography.labelSM,
                color = NesTokens.colors.contentTextSubtle,
            )

            Row(
                modifier = Modifier.padding(top = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The 4dp top padding moves the time down relative to the route column beside it.
                NesText(
                    text = ride.time,
                    style = NesTokens.typography.bodyDefaultStrong,
                    color = NesTokens.colors.contentTextDefault,
                    modifier = Modifier.padding(top = 4.dp)
                )
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Departure is placed before arrival, giving the route its top-to-bottom
                    // order.
                    NesRoute(
                        location = ride.from,
                        boneType = NesBoneType.Departure,
)

                    NesRoute(
                        location = ride.to,
                        boneType = NesBoneType.Arrival,
)
                }
            }
        }
    }
    NumberOfPassengersSection(ride)
}

@Composable
private fun NumberOfPassengersSection(ride: Ride) {
    // Full width with SpaceBetween pushes the title to the start and the count to the end, and
    // merged semantics reads both as one phrase.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp)
            .semantics(mergeDescendants = true) { },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Baseline alignment on both texts takes precedence over CenterVertically, so the strong
        // and regular styles share one text baseline.
        NesText(
            text = ride.numberOfPassengersTitle,
            style = NesTokens.typography.bodyDefaultStrong,
            modifier = Modifier.alignByBaseline(),
            color = NesTokens.colors.contentTextDefault,
        )

        NesText(
            text = ride.numberOfPassengersText,
            style = NesTokens.typography.bodyDefault,
            modifier = Modifier.alignByBaseline(),
            color = NesTokens.colors.contentTextSubtle,
        )
    }
}
