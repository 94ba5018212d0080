/*
 * Hosts the Compose public transport summary for a trip inside an Android View, which lets XML
 * layouts embed it while callers push the trip in through setTrip.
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

class TripDetailsPublicTransportSummaryView(context: Context, attrs: AttributeSet?) : AbstractComposeView(context, attrs) {
    private val tripState: MutableState<Trip?> = mutableStateOf(null)

    @Composable
    override fun Content() {
        // Content stays empty while no trip is set, and each new trip written by setTrip triggers
        // recomposition with the theme applied.
        tripState.value?.let { trip ->
            NesTheme {
                TripDetailsPublicTransportSummary(trip = trip)
            }
        }
    }

    fun setTrip(trip: Trip) {
        tripState.value = trip
    }
}
