/*
 * Turns a CoTravelCodeException into an ErrorModel by copying its title and message, and adds an
 * e-ticket option only when the exception's showEticketOption flag is set. The JvmName annotation
 * fixes the generated class name that Java callers see.
 */
@file:JvmName("ErrorModelKt")

package nl.ns.plugin.cotraveldiscount.error.model

import nl.ns.framework.localization.ResString
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCodeException
import nl.ns.plugin.cotraveldiscount.R

/**
 * The code and activation count are used only when the option is shown. The description defaults
 * to the active discount code block title resource.
 */
internal fun CoTravelCodeException.toErrorModel(
    coTravelCode: String,
    numberOfRemainingActivations: Int,
    discountCodeDescription: ResString = ResString.ResId(R.string.co_travel_active_discount_code_block_title),
): ErrorModel {
    return ErrorModel(
        title = title,
        body = message,
        eTicketOption = when {
            // Example: when showEticketOption is false, eTicketOption is null and the model holds
            // only the title and body.
            showEticketOption -> {
                ETicketOption(
                    coTravelCode = coTravelCode,
                    discountCodeDescription = discountCodeDescription,
                    numberOfRemainingActivations = numberOfRemainingActivations,
                )
            }
            else -> null
        },
    )
}
