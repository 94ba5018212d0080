package nl.ns.lib.ticket.domain.model

import java.io.Serializable

/**
 * Serializable so that a bank can be passed between screens; the icon is optional.
 */
data class Bank(
    val id: String,
    val name: String,
    val iconUrl: String? = null
) : Serializable
