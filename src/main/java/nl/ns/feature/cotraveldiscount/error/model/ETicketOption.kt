package nl.ns.feature.cotraveldiscount.error.model

import java.io.Serializable
import nl.ns.framework.localization.ResString

/**
 * Represents a common travel discount entity.
 *
 * @property coTravelCode The code associated with the common travel discount.
 * @property numberOfRemainingActivations The number of remaining activations.
 */
data class ETicketOption(
    val coTravelCode: String,
    val discountCodeDescription: ResString,
    val numberOfRemainingActivations: Int,
) : Serializable
