/*
 * Serializable title and body text pair for an order-processing screen.
 */
package nl.ns.lib.buytickets.domain.usecase

import kotlinx.serialization.Serializable

@Serializable
data class ProcessOrderScreenTexts(
    val title: String,
    val text: String
)
