package nl.ns.framework.account.network.response.feature

import kotlinx.serialization.Serializable

/**
 * A support tool of travel assistance; every field is required.
 */
@Serializable
data class SupportToolResponse(
    val id: String,
    val name: String,
    val selected: Boolean,
    val code: String,
)
