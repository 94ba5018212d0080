/*
 * Contract for deactivating a card's discount, where success carries only Unit.
 */
package nl.ns.lib.cotraveldiscount.domain.usecase

interface DeactivateCoTravelDiscount {
    suspend operator fun invoke(ovChipCardNumber: String): Result<Unit>
}
