/*
 * Read-only contract for ride intent data, which RideModalityInfo implements with plain
 * constructor values.
 */
package nl.ns.lib.sharedmodality.domain.use.model

import nl.ns.lib.domain_common.model.LatLng

interface RideIntentDataBase {
    val bookingContext: String
    val provider: String
    val modalityType: String
    val initialVehicleLocation: LatLng
}
