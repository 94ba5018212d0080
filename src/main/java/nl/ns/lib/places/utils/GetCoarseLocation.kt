/*
 * Declares a callable that supplies a flow of LatLng positions.
 */
package nl.ns.lib.places.utils

import kotlinx.coroutines.flow.Flow
import nl.ns.framework.coordinates.LatLng

interface GetCoarseLocation {
    operator fun invoke(): Flow<LatLng>
}
