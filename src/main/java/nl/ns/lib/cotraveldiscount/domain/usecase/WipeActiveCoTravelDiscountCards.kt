package nl.ns.lib.cotraveldiscount.domain.usecase

/**
 * Sealed, so implementations live only in this module.
 */
public sealed interface WipeActiveCoTravelDiscountCards {
    /**
     * Removes all active CoTravel Discount cards.
     */
    public suspend operator fun invoke()
}
