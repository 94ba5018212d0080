package nl.ns.framework.account.network.response.feature

import kotlinx.serialization.Serializable

/**
 * Texts that explain a token's status, with an optional button.
 */
@Serializable
data class TokenStatusDescriptionResponse(
    val description: String? = null,
    val title: String? = null,
    val message: String? = null,
    val buttonTitle: String? = null,
    val buttonDestination: String? = null,
)
