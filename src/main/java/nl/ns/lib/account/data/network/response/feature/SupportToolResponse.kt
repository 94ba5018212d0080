/*
 * Serializable network model of a support tool and whether it is selected.
 */
package nl.ns.lib.account.data.network.response.feature

import kotlinx.serialization.Serializable

@Serializable
data class SupportToolResponse(
    val id: String,
    val name: String,
    val selected: Boolean,
    val code: String,
)
