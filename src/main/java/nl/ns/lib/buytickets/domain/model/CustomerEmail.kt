/*
 * Serializable pair of a title and an email address, both required strings.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class CustomerEmail(
    val title: String,
    val emailAddress: String,
)
