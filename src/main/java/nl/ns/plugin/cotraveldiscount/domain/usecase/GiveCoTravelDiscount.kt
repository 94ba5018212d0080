/*
 * Contract for giving co-travel discount for a card number, card type and business-login flag.
 */
package nl.ns.plugin.cotraveldiscount.domain.usecase

interface GiveCoTravelDiscount {

    suspend operator fun invoke(
        ovChipCardNumber: String,
        cardType: String,
        businessLoggedIn: Boolean,
    ): Result<GiveCoTravelDiscountResult>
}
