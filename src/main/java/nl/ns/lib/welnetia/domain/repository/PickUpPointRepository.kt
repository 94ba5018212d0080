/*
 * Declares a suspending lookup that returns details for a given pick-up point location.
 */
package nl.ns.lib.welnetia.domain.repository

import nl.ns.lib.welnetia.domain.model.WelneTiaLocation

interface PickUpPointRepository {
    suspend fun getPickUpPoint(pickUpPointLocation: WelneTiaLocation.PickUpPointLocation): WelneTiaLocation.PickUpPointLocation
}
