/*
 * Wraps a user-location flow so each collection drops locations within 3 meters of the last one
 * passed on.
 */
package nl.ns.component.map

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import nl.ns.framework.coordinates.LatLng
import nl.ns.lib.userlocation.domain.UserLocation

class DistanceFilteredUserLocationFlow(
    private val flow: Flow<UserLocation>,
    private val lastLatLng: Ref.ObjectRef<LatLng?>
) : Flow<UserLocation> {
    override suspend fun collect(collector: FlowCollector<UserLocation>) {
        // The same lastLatLng reference goes to every collection, so a later collect starts from
        // the last position already passed on, not from null.
        flow.collect(DistanceFilterCollector(collector, lastLatLng))
    }
}
