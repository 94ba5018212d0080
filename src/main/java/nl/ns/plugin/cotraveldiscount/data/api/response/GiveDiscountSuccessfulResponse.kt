/*
 * Decodes a successful give-discount screen's template and title, and defines one fixed wrapped
 * instance of it.
 */
package nl.ns.plugin.cotraveldiscount.data.api.response

import kotlinx.serialization.Serializable

@Serializable
internal data class GiveDiscountSuccessfulResponse(
    val template: String,
    val title: String,
) : ScreenResponse

/**
 * Fixed value whose screenResponse is a success screen with literal template and title strings.
 */
internal val TEST_GIVE_DISCOUNT_SUCCESSFUL_RESPONSE: GiveOrReceiveDiscountResponse = GiveOrReceiveDiscountResponse(
    screenResponse = GiveDiscountSuccessfulResponse(
        template = "GiveCoTravelDiscountScreen",
        title = "Discount successfully given"
    )
)
