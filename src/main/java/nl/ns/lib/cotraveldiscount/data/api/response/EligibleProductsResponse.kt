/*
 * Holds the eligible products decoded from the products key.
 */
package nl.ns.lib.cotraveldiscount.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class EligibleProductsResponse(
    @SerialName("products")
    val eligibleProducts: List<EligibleProductResponse> = emptyList(),
)
