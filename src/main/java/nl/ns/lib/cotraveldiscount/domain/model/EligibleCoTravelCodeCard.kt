/*
 * Holds one card's product description, number and whether its discount is active.
 */
package nl.ns.lib.cotraveldiscount.domain.model

data class EligibleCoTravelCodeCard(
    val productDescription: String,
    val number: String,
    val isDiscountActive: Boolean,
)
