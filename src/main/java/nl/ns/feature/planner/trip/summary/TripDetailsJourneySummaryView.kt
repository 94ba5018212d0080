/*
 * Wraps the Compose trip journey summary in a classic Android View, so layouts can inflate it
 * through the Context and AttributeSet constructor and callers can hand it a trip imperatively.
 */
package nl.ns.feature.planner.trip.summary

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.nessie.theme.NesTheme

class TripDetailsJourneySummaryView(context: Context, attrs: AttributeSet?) : AbstractComposeView(context, attrs) {
    /**
     * Starts null, so nothing is drawn until setTrip runs; because this is Compose state, each
     * write recomposes Content.
     */
    private val tripState: MutableState<Trip?> = mutableStateOf(null)

    @Composable
    override fun Content() {
        tripState.value?.let { trip ->
            NesTheme {
                TripDetailsJourneySummary(trip = trip)
            }
        }
    }

    fun setTrip(trip: Trip) {
        tripState.value = trip
    }
}
