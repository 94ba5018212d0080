@file:JvmName("ErrorModelKt")

package nl.ns.feature.cotraveldiscount.error.model

import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCodeException

/**
 * Extension function to convert [CoTravelCodeException] to [ErrorModel].
 *
 * @param coTravelCode The common travel code associated with the error.
 * @param numberOfRemainingActivations The number of remaining activations for the error.
 * @return A [ErrorModel] representation of the [CoTravelCodeException].
 */
fun CoTravelCodeException.toErrorModel(
    coTravelCode: String,
    numberOfRemainingActivations: Int,
    discountCodeDescription: ResString = ResString.ResId(R.string.co_travel_active_discount_code_block_title),
): ErrorModel {
    // The e-ticket option is built only when the exception's showEticketOption flag is set;
    // otherwise it is null, so the code, activation count and description arguments are then
    // ignored. Title and body come straight from the exception.
    return ErrorModel(
        title = title,
        body = message,
        eTicketOption = if (showEticketOption) ETicketOption(
            coTravelCode = coTravelCode,
            numberOfRemainingActivations = numberOfRemainingActivations,
            discountCodeDescription = discountCodeDescription,
        ) else null,
    )
}
