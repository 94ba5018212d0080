/*
 * Holds a decoded section for giving or receiving a co-travel discount, with a title, description,
 * terms and one or two buttons.
 */
package nl.ns.plugin.cotraveldiscount.data.api.response

import kotlinx.serialization.Serializable

/**
 * Only the receive button has a default, so input without it still decodes as null; every other
 * property must be present.
 */
@Serializable
internal data class GiveOrReceiveCoTravelDiscountSectionResponse(
    val title: String,
    val giveCoTravelDiscountButton: CoTravelDiscountButtonResponse,
    val receiveCoTravelDiscountButton: CoTravelDiscountButtonResponse? = null,
    val description: String,
    val termsAndConditions: TermsAndConditionsResponse
)
