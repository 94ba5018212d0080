/*
 * Contract for generating a code for a card number, returned as a String rather than a
 * CoTravelCode.
 */
package nl.ns.lib.cotraveldiscount.domain.usecase

interface GenerateCoTravelCodeAsBusinessUser {
    suspend operator fun invoke(ovChipCardNumber: String): Result<String>
}
