/*
 * Holds serializable data for a ticket-count selector: texts, an optional explainer, and a count
 * with its bounds.
 */
package nl.ns.lib.buytickets.domain.model.configureorder

import kotlinx.serialization.Serializable
import nl.ns.lib.buytickets.domain.model.Explainer

/**
 * Null subTitle and explainer fields must still be present or nullable-defaulted when serialized.
 */
@Serializable
data class ConfigureOrderNumberOfTicketsSelector(
    val title: String,
    val subTitle: String?,
    val explainer: Explainer?,
    val minNumber: Int,
    val maxNumber: Int,
    val value: Int,
)
