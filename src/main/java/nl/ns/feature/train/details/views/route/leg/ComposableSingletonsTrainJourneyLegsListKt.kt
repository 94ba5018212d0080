/*
 * Holds fixed composable lambdas that render TrainJourneyLegsList with sample legs in several
 * states: unchanged, delayed, cancelled stops, a cancelled departure, extra legs beyond the
 * arrival stop, and actual times set. Each list lambda is paired with a wrapper that passes it as
 * content to ProvideClock. Every wrapper but one calls ProvideClock without a clock argument; the
 * other pins a fixed clock. Every list is realtime, its trailing callback does nothing, and each
 * one starts with the Amsterdam leg retyped as DEPARTURE.
 */
package nl.ns.feature.train.details.views.route.leg

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import java.time.Clock
import nl.ns.component.common.compose.ProvideClock
import nl.ns.lib.travelplanner.domain.TEST_DEPARTURE_TIME
import nl.ns.core.travelplanner.domain.model.JourneyLeg
import nl.ns.core.travelplanner.domain.model.TEST_DEPARTURE_BASE
import nl.ns.lib.travelplanner.domain.model.TEST_JOURNEY_LEG_AMSTEL
import nl.ns.lib.travelplanner.domain.model.TEST_JOURNEY_LEG_AMSTERDAM
import nl.ns.lib.travelplanner.domain.model.TEST_JOURNEY_LEG_ARNHEM
import nl.ns.lib.travelplanner.domain.model.TEST_JOURNEY_LEG_NIJMEGEN
import nl.ns.lib.travelplanner.domain.model.TEST_JOURNEY_LEG_UTRECHT

object `ComposableSingletons$TrainJourneyLegsListKt` {
  /**
   * Empty BoxScope content that emits no UI.
   */
  internal val `lambda$-1315973755`: @Composable BoxScope.() -> Unit = {
  }

  /**
   * Baseline route of Amsterdam (departure), Amstel left unchanged as the middle stop, and Utrecht
   * (arrival).
   */
  internal val `lambda$-756171962`: @Composable () -> Unit = {
    TrainJourneyLegsList(
      listOf(
        TEST_JOURNEY_LEG_AMSTERDAM.copy(
          stopType = JourneyLeg.StopType.DEPARTURE
        ),
        TEST_JOURNEY_LEG_AMSTEL,
        TEST_JOURNEY_LEG_UTRECHT.copy(
          stopType = JourneyLeg.StopType.ARRIVAL
        )
      ),
      isRealtime = true
    ) {
    }
  }

  /**
   * Renders the baseline route without passing a clock.
   */
  internal val `lambda$743509025`: @Composable () -> Unit = {
    ProvideClock(content = `lambda$-756171962`)
  }

  /**
   * Builds the same three legs as the baseline, but is rendered under the fixed clock below.
   */
  internal val `lambda$1165829203`: @Composable () -> Unit = {
    TrainJourneyLegsList(
      listOf(
        TEST_JOURNEY_LEG_AMSTERDAM.copy(
          stopType = JourneyLeg.StopType.DEPARTURE
        ),
        TEST_JOURNEY_LEG_AMSTEL,
        TEST_JOURNEY_LEG_UTRECHT.copy(
          stopType = JourneyLeg.StopType.ARRIVAL
        )
      ),
      isRealtime = true
    ) {
    }
  }

  /**
   * Clock.fixed never advances, so the clock given to ProvideClock stays at TEST_DEPARTURE_TIME's
   * instant and zone.
   */
  internal val `lambda$-988059090`: @Composable () -> Unit = {
    // Pins the preview clock to the test departure time
    val fixedClock = Clock.fixed(TEST_DEPARTURE_TIME.toInstant(), TEST_DEPARTURE_TIME.zone)
    ProvideClock(fixedClock, `lambda$1165829203`)
  }

  /**
   * Delays are set per stop: Amsterdam departs 1 minute late and arrives 2 late, Amstel is 2 late
   * both ways, and Utrecht arrives 2 late. The safe-call copy leaves a null departure or arrival
   * null, so a delay is applied only where that stop time exists.
   */
  internal val `lambda$675935050`: @Composable () -> Unit = {
    TrainJourneyLegsList(
      listOf(
        TEST_JOURNEY_LEG_AMSTERDAM.copy(
          stopType = JourneyLeg.StopType.DEPARTURE,
          departure = TEST_JOURNEY_LEG_AMSTERDAM.departure?.copy(
            delayInMinutes = 1L
          ),
          arrival = TEST_JOURNEY_LEG_AMSTERDAM.arrival?.copy(
            delayInMinutes = 2L
          )
        ),
        TEST_JOURNEY_LEG_AMSTEL.copy(
          departure = TEST_JOURNEY_LEG_AMSTEL.departure?.copy(
            delayInMinutes = 2L
          ),
          arrival = TEST_JOURNEY_LEG_AMSTEL.arrival?.copy(
            delayInMinutes = 2L
          )
        ),
        TEST_JOURNEY_LEG_UTRECHT.copy(
          arrival = TEST_JOURNEY_LEG_UTRECHT.arrival?.copy(
            delayInMinutes = 2L
          ),
          stopType = JourneyLeg.StopType.ARRIVAL
        )
      ),
      isRealtime = true
    ) {
    }
  }

  /**
   * Renders the delayed route without passing a clock.
   */
  internal val `lambda$1160644111`: @Composable () -> Unit = {
    ProvideClock(content = `lambda$675935050`)
  }

  /**
   * Amstel and Utrecht are cancelled, while the Amsterdam departure stays intact.
   */
  internal val `lambda$971902158`: @Composable () -> Unit = {
    TrainJourneyLegsList(
      listOf(
        TEST_JOURNEY_LEG_AMSTERDAM.copy(
          stopType = JourneyLeg.StopType.DEPARTURE
        ),
        TEST_JOURNEY_LEG_AMSTEL.copy(
          isCancelled = true
        ),
        TEST_JOURNEY_LEG_UTRECHT.copy(
          isCancelled = true,
          stopType = JourneyLeg.StopType.ARRIVAL
        )
      ),
      isRealtime = true
    ) {
    }
  }

  /**
   * Renders the route with cancelled later stops without passing a clock.
   */
  internal val `lambda$-2080225367`: @Composable () -> Unit = {
    ProvideClock(content = `lambda$971902158`)
  }

  /**
   * Only the Amsterdam departure leg is cancelled; the other stops are unchanged.
   */
  internal val `lambda$-1802203511`: @Composable () -> Unit = {
    TrainJourneyLegsList(
      listOf(
        TEST_JOURNEY_LEG_AMSTERDAM.copy(
          stopType = JourneyLeg.StopType.DEPARTURE,
          isCancelled = true
        ),
        TEST_JOURNEY_LEG_AMSTEL,
        TEST_JOURNEY_LEG_UTRECHT.copy(
          stopType = JourneyLeg.StopType.ARRIVAL
        )
      ),
      isRealtime = true
    ) {
    }
  }

  /**
   * Renders the route with the cancelled departure without passing a clock.
   */
  internal val `lambda$-1434091868`: @Composable () -> Unit = {
    ProvideClock(content = `lambda$-1802203511`)
  }

  /**
   * Utrecht's departure is replaced outright by TEST_DEPARTURE_BASE, planned at 11:05 on
   * TEST_DEPARTURE_TIME's date and zone. withHour and withMinute keep the seconds and nanos.
   * Utrecht keeps its own stop type, and Arnhem becomes the arrival.
   */
  internal val `lambda$-256667229`: @Composable () -> Unit = {
    TrainJourneyLegsList(
      listOf(
        TEST_JOURNEY_LEG_AMSTERDAM.copy(
          stopType = JourneyLeg.StopType.DEPARTURE
        ),
        TEST_JOURNEY_LEG_AMSTEL.copy(
          isCancelled = true
        ),
        TEST_JOURNEY_LEG_UTRECHT.copy(
          departure = TEST_DEPARTURE_BASE.copy(
            plannedDateTime = TEST_DEPARTURE_TIME
              .withHour(11)
              .withMinute(5)
          ),
          isCancelled = true
        ),
        TEST_JOURNEY_LEG_ARNHEM.copy(
          stopType = JourneyLeg.StopType.ARRIVAL
        )
      ),
      isRealtime = true
    ) {
    }
  }

  /**
   * Renders the four-leg route ending in Arnhem without passing a clock.
   */
  internal val `lambda$1236627966`: @Composable () -> Unit = {
    ProvideClock(content = `lambda$-256667229`)
  }

  /**
   * Utrecht is marked ARRIVAL even though cancelled Arnhem and unchanged Nijmegen follow it.
   * Amstel and Utrecht are cancelled too.
   */
  internal val `lambda$-275364546`: @Composable () -> Unit = {
    TrainJourneyLegsList(
      listOf(
        TEST_JOURNEY_LEG_AMSTERDAM.copy(
          stopType = JourneyLeg.StopType.DEPARTURE
        ),
        TEST_JOURNEY_LEG_AMSTEL.copy(
          isCancelled = true
        ),
        TEST_JOURNEY_LEG_UTRECHT.copy(
          isCancelled = true,
          stopType = JourneyLeg.StopType.ARRIVAL
        ),
        TEST_JOURNEY_LEG_ARNHEM.copy(
          isCancelled = true
        ),
        TEST_JOURNEY_LEG_NIJMEGEN
      ),
      isRealtime = true
    ) {
    }
  }

  /**
   * Renders the five-leg route without passing a clock.
   */
  internal val `lambda$-1227853757`: @Composable () -> Unit = {
    ProvideClock(content = `lambda$-275364546`)
  }

  /**
   * Only actual times are set: Amstel departs at 10:26 and Utrecht arrives at 11:05, both on
   * TEST_DEPARTURE_TIME's date. Planned times stay as in the test legs, so actual and planned can
   * differ.
   */
  internal val `lambda$1841228550`: @Composable () -> Unit = {
    TrainJourneyLegsList(
      listOf(
        TEST_JOURNEY_LEG_AMSTERDAM.copy(
          stopType = JourneyLeg.StopType.DEPARTURE
        ),
        TEST_JOURNEY_LEG_AMSTEL.copy(
          departure = TEST_JOURNEY_LEG_AMSTEL.departure?.copy(
            actualDateTime = TEST_DEPARTURE_TIME
              .withHour(10)
              .withMinute(26)
          )
        ),
        TEST_JOURNEY_LEG_UTRECHT.copy(
          arrival = TEST_JOURNEY_LEG_UTRECHT.arrival?.copy(
            actualDateTime = TEST_DEPARTURE_TIME
              .withHour(11)
              .withMinute(5)
          ),
          stopType = JourneyLeg.StopType.ARRIVAL
        )
      ),
      isRealtime = true
    ) {
    }
  }

  /**
   * Renders the route with actual times without passing a clock.
   */
  internal val `lambda$888739339`: @Composable () -> Unit = {
    ProvideClock(content = `lambda$1841228550`)
  }
}
