package nl.ns.feature.cotraveldiscount.error.model

import java.io.Serializable

/**
 * Represents a data model for error information.
 *
 * This data class encapsulates information about an error, including a title,
 * a description (body), and an optional [ETicketOption] associated with the error.
 *
 * @property title The title or summary of the error.
 * @property body The detailed description or message associated with the error.
 * @property eTicketOption The optional e-ticket option related to the error.
 *
 */
data class ErrorModel(
    val title: String,
    val body: String,
    val eTicketOption: ETicketOption?,
) : Serializable
