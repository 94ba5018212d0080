/*
 * Keeps the bullet list in LiveData, built once from the string provider when the view model is
 * constructed. It also sends a select-content analytics event when asked.
 */
package nl.ns.android.bicyclereservation.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import nl.ns.framework.analytics.AnalyticsTracker

class BicycleReservationInfoViewModel(
    stringProvider: BicycleReservationStringProvider,
    val analyticsTracker: AnalyticsTracker
) : ViewModel() {

    data class State(
        val bullets: List<CharSequence>
    )

    /**
     * The state is set only here, so every observer receives these same bullets.
     */
    private val mutableState = MutableLiveData(
        State(bullets = stringProvider.getBullets())
    )
    val state: LiveData<State> = mutableState

    fun trackScreen() {
        analyticsTracker.trackSelectContent(
            "button",
            "bicycle_reservation_info"
        )
    }

}
