/*
 * Forwards a defect report for one bicycle, tied to the card number, to the repository unchanged.
 */
package nl.ns.lib.ovfiets.domain.usecase

import nl.ns.lib.ovfiets.domain.OvFietsRepository

public class ReportDefect(private val ovFietsRepository: OvFietsRepository) {

    public suspend operator fun invoke(cardNumber: String, bicycleId: String): Result<Unit> =
        ovFietsRepository.reportDefect(cardNumber, bicycleId)
}
