package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

/**
 * a model for tracking items, with the following properties
 * @property: brand: String - the brand of the item.
 * @property: name: String - the name of the item.
 * @property: id: String - the id of the item.
 * @property: variant: String? - the variant of the item, for example "retour".
 * @property: travelClass: String? - the travel class of the item, for example "FIRST_CLASS".
 * @property: priceInCents: Int - the price of the product in cents.
 * @property: quantity: Int - the quantity of the product.
 * @property: revenueInCents: Int - the revenue of the product in cents.
 *
 */

@Serializable
data class TrackingItem(
    val brand: String,
    val name: String,
    val id: String,
    val variant: String?,
    val travelClass: String?,
    val priceInCents: Int,
    val quantity: Int,
    val revenueInCents: Int,
)
