/*
 * Carries a co-travel code, its description and remaining activations for an ErrorModel's e-ticket
 * option.
 */
package nl.ns.plugin.cotraveldiscount.error.model

import java.io.Serializable
import nl.ns.framework.localization.ResString

data class ETicketOption(
    val coTravelCode: String,
    val discountCodeDescription: ResString,
    val numberOfRemainingActivations: Int,
) : Serializable
