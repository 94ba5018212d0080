/*
 * Reduces the eligible-products response to the OV-chipcards that can be offered for a co-travel
 * code.
 */
package nl.ns.lib.cotraveldiscount.data.api.mapper

import nl.ns.lib.cotraveldiscount.data.api.response.CardResponse
import nl.ns.lib.cotraveldiscount.data.api.response.EligibleProductResponse
import nl.ns.lib.cotraveldiscount.data.api.response.EligibleProductsResponse
import nl.ns.lib.cotraveldiscount.domain.model.EligibleCoTravelCodeCard

/**
 * Products whose card is not an OVChipCardResponse are filtered out first, so the cast below
 * cannot fail. An empty product list gives an empty result.
 */
internal fun EligibleProductsResponse.map(): List<EligibleCoTravelCodeCard> =
    eligibleProducts.filter { it.card is CardResponse.OVChipCardResponse }.map { response: EligibleProductResponse ->
        val card = response.card as CardResponse.OVChipCardResponse
        EligibleCoTravelCodeCard(
            productDescription = response.productDescription,
            number = card.ovChipCardNumber,
            isDiscountActive = card.isDiscountActive
        )
    }
