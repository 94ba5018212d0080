/*
 * Hosts the Compose journey-legs row inside a classic view: setJourney writes into Compose state,
 * so Content recomposes and renders the converted legs.
 */
package nl.ns.android.activity.trainradar

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import java.time.Clock
import nl.ns.component.common.compose.ProvideClock
import nl.ns.feature.planner.trip.rows.TrainJourneyLegs
import nl.ns.lib.departures.domain.trainjourney.Journey
import nl.ns.nessie.theme.NesTheme

class TrainJourneyLegsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AbstractComposeView(context, attrs) {

    /**
     * Starts as null, so nothing is drawn until setJourney runs.
     */
    private val journeyState = mutableStateOf<Journey?>(null)

    @Composable
    override fun Content() {
        journeyState.value?.let { journey ->
            NesTheme {
                // Supplies the system clock in the device's default time zone.
                ProvideClock(clock = Clock.systemDefaultZone()) {
                    TrainJourneyLegs(journey = journey.toJourneyLegs())
                }
            }
        }
    }

    /**
     * Each call replaces the previous journey.
     */
    fun setJourney(journey: Journey) {
        journeyState.value = journey
    }
}
