/*
 * Contract for checking a card number's activation eligibility, where success carries only Unit.
 */
package nl.ns.lib.cotraveldiscount.domain.usecase

interface CheckActivationEligibility {
    suspend operator fun invoke(ovChipCardNumber: String): Result<Unit>
}
