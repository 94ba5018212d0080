/*
 * Serializable bank record; only iconUrl is optional, and it defaults to null.
 */
package nl.ns.lib.buytickets.legacy.domain.model

import java.io.Serializable

data class Bank(
    val id: String,
    val name: String,
    val iconUrl: String? = null
) : Serializable
