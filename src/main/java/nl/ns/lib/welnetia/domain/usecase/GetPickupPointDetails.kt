/*
 * Contract for fetching a pick-up point's details, with the outcome wrapped in a Result.
 */
package nl.ns.lib.welnetia.domain.usecase

import nl.ns.framework.result.Result
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation

interface GetPickupPointDetails {
    suspend operator fun invoke(pickUpLocation: WelneTiaLocation.PickUpPointLocation): Result<WelneTiaLocation.PickUpPointLocation>
}
