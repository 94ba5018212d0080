package nl.ns.component.map

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import nl.ns.framework.coordinates.LatLng
import nl.ns.lib.userlocation.domain.UserLocation

class DistanceFilterCollector(
    private val collector: FlowCollector<UserLocation>,
    private val lastLatLng: Ref.ObjectRef<LatLng?>
) : FlowCollector<UserLocation> {
    // Passes a location on only when it is more than 3 meters from the last one passed on
    override suspend fun emit(value: UserLocation) {
        val latLng = lastLatLng.element
        // The first location always passes, since nothing has been stored yet; a move of exactly 3
        // meters is dropped.
        if (latLng == null || latLng.distanceToInMeters(value.toLatLng()) > 3f) {
            // Stored before emitting, so the next location is measured against this one.
            lastLatLng.element = value.toLatLng()
            collector.emit(value)

        }
    }
}
