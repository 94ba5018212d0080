/*
 * Hosts the journey-legs Compose UI inside a classic Android View. The journey is kept in Compose
 * state, so each updateJourney call recomposes Content, which turns it into legs and hands them,
 * with an expanded flag and a mid-journey flag, to JourneyLegsContent. The click listener is a
 * plain field, not state, so it is only read when Content next recomposes.
 */
package nl.ns.feature.train.details.views.route

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import java.time.ZonedDateTime
import nl.ns.core.travelplanner.domain.model.JourneyLeg
import nl.ns.lib.departures.domain.trainjourney.Journey
import nl.ns.lib.departures.domain.trainjourney.JourneyStop
import nl.ns.nessie.theme.NesTheme

class TrainJourneyLegsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AbstractComposeView(context, attrs) {
    private var onLegClickListener: (JourneyLeg) -> Unit = {}
    /**
     * Nothing is rendered while this is null, which is the case until updateJourney is first
     * called.
     */
    private var journey: Journey? by mutableStateOf(null)

    @Composable
    override fun Content() {
        journey?.toJourneyLegs()?.let { legs ->
            val expanded = remember {
                mutableStateOf(false)
            }
            NesTheme {
                JourneyLegsContent(
                    legs = legs,
                    expanded = expanded.value,
                    midJourney = legs.isMidJourney,
                    onToggle = { expanded.value = expanded.value.not() },
                    onLegClick = onLegClickListener,
                )
            }
        }
    }

    /**
     * This reads the current journey directly and is null before the first updateJourney call.
     */
    val destinationStop: JourneyStop?
        get() = journey?.getDestinationStop()

    fun setOnJourneyLegClickedListener(onLegClick: (JourneyLeg) -> Unit) {
        onLegClickListener = onLegClick
    }

    fun updateJourney(journey: Journey) {
        this.journey = journey
    }
}

// A journey of at least five legs where some legs are already passed and the final arrival is not yet in the past.
private val List<JourneyLeg>.isMidJourney: Boolean
    get() {
        // Example: with six legs, two of them passed, a last arrival of 10:30 and a current time
        // of 10:00, the result is true. A last leg without an arrival gives false. An arrival
        // exactly at the current time still counts as not yet passed.
        if (count() < 5 || none(JourneyLeg::hasBeenPassed)) return false
        return last().arrival?.let { arrival ->
            return@let !ZonedDateTime.now().isAfter(arrival.dateTime)
        } == true
    }
