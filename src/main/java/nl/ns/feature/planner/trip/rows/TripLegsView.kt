/*
 * Hosts the TripLegs composable inside a classic Android view, so the legs can appear in
 * view-based layouts. The setters write into Compose state, so each call recomposes the content.
 */
package nl.ns.feature.planner.trip.rows

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import kotlin.jvm.JvmOverloads
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.nessie.theme.NesTheme

/**
 * View wrapper for the TripLegs Composable.
 */
class TripLegsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AbstractComposeView(context, attrs) {

    /**
     * Starts as null, so nothing is drawn until setTrip supplies a trip.
     */
    private val trip = mutableStateOf<Trip?>(null)
    private val travelAssistanceEnabled = mutableStateOf(false)

    @Composable
    override fun Content() {
        // With no trip set, the composition stays empty and NesTheme is never entered.
        trip.value?.let { trip ->
            NesTheme {
                TripLegs(
                    trip = trip,
                    travelAssistanceEnabled = travelAssistanceEnabled.value,
                    false,
                )
            }
        }
    }

    fun setTrip(trip: Trip?) {
        // Passing null clears the rendered legs on the next recomposition.
        this.trip.value = trip
    }

    fun setTravelAssistanceEnabled(isEnabled: Boolean) {
        this.travelAssistanceEnabled.value = isEnabled
    }
}
