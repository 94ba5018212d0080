/*
 * Pairs one eligible product's description with its card data.
 */
package nl.ns.lib.cotraveldiscount.data.api.response

import kotlinx.serialization.Serializable

@Serializable
internal data class EligibleProductResponse(
    val productDescription: String,
    val card: CardResponse,
)
