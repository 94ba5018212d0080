/*
 * Serializable bank entry with an id and name; a missing icon decodes as null.
 */
package nl.ns.lib.ticket.data.network.response

import kotlinx.serialization.Serializable
import nl.ns.lib.data_common.api.Link

@Serializable
data class BankResponse (
    val id: String,
    val name: String,
    val icon: Link? = null,
)
