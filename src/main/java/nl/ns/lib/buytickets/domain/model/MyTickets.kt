/*
 * Serializable grouping of a title and text with one Button value.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class MyTickets(
    val title: String,
    val text: String,
    val button: Button,
)
