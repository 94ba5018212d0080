package nl.ns.plugin.cotraveldiscount.data.api.response

/**
 * Fixed response that fills only the give-discount success branch, with constant screen identifier
 * and message.
 */
val TEST_GIVE_DISCOUNT_SUCCESSFUL_RESPONSE: GiveOrReceiveDiscountResponse = GiveOrReceiveDiscountResponse(
    giveDiscountSuccessfulResponse = GiveDiscountSuccessfulResponse(
        screenIdentifier = "GiveDiscountSuccessfulScreen",
        message = "Discount successfully given"
    )
)
