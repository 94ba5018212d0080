/*
 * Fetches the full details of one pickup point through the repository and turns the outcome into a
 * Result, so callers receive success or error as a value instead of handling an exception.
 */
package nl.ns.welnetia.domain.usecase

import nl.ns.lib.domain_common.Result
import nl.ns.lib.domain_common.ServerErrorEntity
import nl.ns.welnetia.domain.model.WelneTiaLocation
import nl.ns.welnetia.domain.repository.PickUpPointRepository

/**
 * Keeps no state of its own, so each call goes to the repository again and nothing is cached
 * between calls.
 */
internal class GetPickupPointDetailsImpl(
    private val pickUpPointRepository: PickUpPointRepository
) : GetPickupPointDetails {
    /**
     * A thrown fetch failure is reported as Result.Error. Every failure is wrapped as
     * ServerErrorEntity.Unknown.
     */
    override suspend operator fun invoke(pickUpLocation: WelneTiaLocation.PickUpPointLocation): Result<WelneTiaLocation.PickUpPointLocation> =
        runCatching { pickUpPointRepository.getPickUpPoint(pickUpLocation) }
            .fold(
                onSuccess = {
                    Result.Success(it)
                },
                onFailure = {
                    Result.Error(error = ServerErrorEntity.Unknown(it))
                }
            )
}
