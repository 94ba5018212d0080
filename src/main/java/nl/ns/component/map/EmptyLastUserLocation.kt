/*
 * A last-known-location source that never has a location, because every call returns null.
 */
package nl.ns.component.map

import nl.ns.lib.userlocation.domain.GetLastUserLocation
import nl.ns.lib.userlocation.domain.UserLocation

public class EmptyLastUserLocation internal constructor() : GetLastUserLocation {

    override suspend fun invoke(): UserLocation? = null
}
