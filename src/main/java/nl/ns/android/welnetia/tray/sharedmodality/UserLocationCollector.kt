/*
 * Turns each user location emitted by a flow into a distance text toward one fixed destination and
 * writes it into shared LiveData, replacing the previous text on every emission.
 */
package nl.ns.android.welnetia.tray.sharedmodality

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.FlowCollector
import nl.ns.feature.welnetia.bottomsheet.util.getDistanceWithBulletDivider
import nl.ns.lib.domain_common.model.LatLng
import nl.ns.lib.userlocation.domain.UserLocation

internal class UserLocationCollector(
    private val distanceToPoiState: MutableLiveData<String>,
    private val destination: LatLng
) : FlowCollector<UserLocation> {
    override suspend fun emit(value: UserLocation) {
        val userLocation: LatLng = LatLng(
            latitude = value.latitude,
            longitude = value.longitude)
        // LiveData.value must be set on the main thread; the view model collects this in
        // viewModelScope, which runs there.
        distanceToPoiState.value = getDistanceWithBulletDivider(
            startLocation = userLocation,
            destination = destination)
    }
}
