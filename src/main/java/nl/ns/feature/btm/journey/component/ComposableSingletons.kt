/*
 * Holds a composable lambda that renders BtmJourneyHeader with a test departure, overridden to bus
 * route 77 with a fixed headsign, and a test interaction, as ready-made sample content.
 */
package nl.ns.feature.btm.journey.component

import androidx.compose.runtime.Composable
import nl.ns.feature.btm.journey.TEST_BTM_JOURNEY_INTERACTION
import nl.ns.lib.departures.domain.btm.BtmRouteType
import nl.ns.lib.departures.domain.btm.TEST_BTM_DEPARTURE_TIME

internal object ComposableSingletons {

  internal val lambda = @Composable {
    BtmJourneyHeader(
      departureTime = TEST_BTM_DEPARTURE_TIME.copy(
        routeShortName = "77",
        headsign = "Nieuwegein-C via Utrecht CS",
        type = BtmRouteType.BUS,
      ),
      interaction = TEST_BTM_JOURNEY_INTERACTION,
    )
  }
}
