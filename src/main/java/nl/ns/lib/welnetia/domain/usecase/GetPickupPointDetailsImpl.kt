/*
 * Wraps the repository lookup in a Result: a returned location becomes Success, and anything
 * thrown becomes an Unknown server error.
 */
package nl.ns.lib.welnetia.domain.usecase

import nl.ns.framework.result.Result
import nl.ns.framework.result.ServerErrorEntity
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation
import nl.ns.lib.welnetia.domain.repository.PickUpPointRepository

class GetPickupPointDetailsImpl(private val pickUpPointRepository: PickUpPointRepository): GetPickupPointDetails {
    override suspend operator fun invoke(pickUpLocation: WelneTiaLocation.PickUpPointLocation): Result<WelneTiaLocation.PickUpPointLocation> {
        return try {
            Result.Success(pickUpPointRepository.getPickUpPoint(pickUpLocation))
        } catch (t: Throwable) {
            Result.Error(ServerErrorEntity.Unknown(t))
        }
    }
}
