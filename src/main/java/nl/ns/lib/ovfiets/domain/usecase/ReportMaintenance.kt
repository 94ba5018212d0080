/*
 * Passes a maintenance request for one bicycle and card straight to the repository, returning its
 * Result.
 */
package nl.ns.lib.ovfiets.domain.usecase

import nl.ns.lib.ovfiets.domain.OvFietsRepository

public class ReportMaintenance(private val ovFietsRepository: OvFietsRepository) {

    public suspend operator fun invoke(cardNumber: String, bicycleId: String): Result<Unit> =
        ovFietsRepository.reportMaintenance(cardNumber, bicycleId)
}
