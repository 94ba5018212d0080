/*
 * Exposes the user's location as a StateFlow that starts at null. It is filled from low-accuracy
 * updates requested every 30 seconds.
 */
package nl.ns.android.activity.mytrips.itineraries

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.Duration
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import nl.ns.lib.userlocation.domain.GetUserLocation
import nl.ns.lib.userlocation.domain.UserLocation

class MyItineraryViewModel(
    getUserLocation: GetUserLocation
) : ViewModel() {

    /**
     * WhileSubscribed with no timeout stops the upstream location flow when the last collector
     * leaves and restarts it for the next one.
     */
    val userLocation: StateFlow<UserLocation?> = getUserLocation(updateInterval = Duration.ofSeconds(30), requestHighAccuracy = false)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
}
