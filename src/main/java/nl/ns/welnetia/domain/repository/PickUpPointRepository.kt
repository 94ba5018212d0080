/*
 * Declares a suspending lookup that takes a pick-up point location and returns another.
 */
package nl.ns.welnetia.domain.repository

import nl.ns.welnetia.domain.model.WelneTiaLocation

internal interface PickUpPointRepository {
    suspend fun getPickUpPoint(pickUpPointLocation: WelneTiaLocation.PickUpPointLocation): WelneTiaLocation.PickUpPointLocation
}
