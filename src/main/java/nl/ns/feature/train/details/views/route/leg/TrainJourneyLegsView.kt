/*
 * Lets view-based screens host the Compose journey-legs list. The journey is held in Compose
 * state, so each setJourney call recomposes Content. Content turns the journey into legs and
 * renders them under the app theme with the system default clock.
 */
package nl.ns.feature.train.details.views.route.leg

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import java.time.Clock
import nl.ns.component.common.compose.ProvideClock
import nl.ns.core.travelplanner.domain.model.JourneyLeg
import nl.ns.feature.train.details.views.route.TrainJourneyLegs
import nl.ns.lib.departures.domain.trainjourney.Journey
import nl.ns.lib.departures.domain.trainjourney.JourneyStop
import nl.ns.nessie.theme.NesTheme

class TrainJourneyLegsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AbstractComposeView(context, attrs) {

    private val journeyState = mutableStateOf<Journey?>(null)
    private var onJourneyLegClick: (JourneyLeg) -> Unit = {}
    val destinationStop: JourneyStop?
        get() = journeyState.value?.destinationStop

    @Composable
    override fun Content() {
        // Nothing is drawn until setJourney has been called.
        val journey = journeyState.value ?: return
        NesTheme {
            ProvideClock(clock = Clock.systemDefaultZone()) {
                TrainJourneyLegs(journey.toJourneyLegs(), onLegClick = onJourneyLegClick)
            }
        }
    }

    fun setJourney(journey: Journey) {
        journeyState.value = journey
    }

    /**
     * The listener is a plain field, not state, so changing it does not recompose. Set it before
     * the journey so the first composition uses it.
     */
    fun setOnJourneyLegClickedListener(onLegClick: (JourneyLeg) -> Unit) {
        onJourneyLegClick = onLegClick

    }
}
