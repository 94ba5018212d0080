/*
 * Declares a suspending, callable lookup that wraps a pick-up point's details in a Result.
 */
package nl.ns.welnetia.domain.usecase

import nl.ns.lib.domain_common.Result
import nl.ns.welnetia.domain.model.WelneTiaLocation

internal interface GetPickupPointDetails {
    suspend operator fun invoke(pickUpLocation: WelneTiaLocation.PickUpPointLocation): Result<WelneTiaLocation.PickUpPointLocation>
}
