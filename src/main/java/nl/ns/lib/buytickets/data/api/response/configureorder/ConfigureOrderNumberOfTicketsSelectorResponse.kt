/*
 * Serializable model for a number selector with a title, min and max bounds and a current value,
 * plus a ready-made sample instance.
 */
package nl.ns.lib.buytickets.data.api.response.configureorder

import kotlinx.serialization.Serializable
import nl.ns.lib.buytickets.data.api.response.ExplainerResponse

/**
 * subTitle and explainer default to null, so input may omit them. Decoding fails if title,
 * minNumber, maxNumber or value is missing.
 */
@Serializable
data class ConfigureOrderNumberOfTicketsSelectorResponse(
    val title: String,
    val subTitle: String? = null,
    val explainer: ExplainerResponse? = null,
    val minNumber: Int,
    val maxNumber: Int,
    val value: Int
)

/**
 * Sample with value 1 inside the range 0 to 9. The explainer is left at its null default.
 */
val TEST_CONFIGURE_ORDER_NUMBER_OF_TICKETS_SELECTOR_RESPONSE = ConfigureOrderNumberOfTicketsSelectorResponse(
    title = "Adults",
    subTitle = "18+ years",
    minNumber = 0,
    maxNumber = 9,
    value = 1,
)
