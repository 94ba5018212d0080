/*
 * Serializable error content: a title, body text and an e-ticket option that is null when none
 * applies.
 */
package nl.ns.plugin.cotraveldiscount.error.model

import java.io.Serializable

data class ErrorModel(
    val title: String,
    val body: String,
    val eTicketOption: ETicketOption?,
) : Serializable
