/*
 * Customer email address and its title; decoding fails if either field is missing, because neither
 * has a default.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class CustomerEmailResponse(
    val title: String,
    val emailAddress: String,
)
