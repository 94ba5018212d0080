/*
 * Models a price as integer cents with optional leading and trailing text.
 */
package nl.ns.feature.products.domain.model

data class Price(
    val leadingText: String?,
    val trailingText: String?,
    val priceInCents: Int,
)
