package nl.ns.framework.account.network.response.accountinfo

import kotlinx.serialization.Serializable

/**
 * The body of a rejected account info update; refs name the fields that were refused.
 */
@Serializable
data class UpdateAccountInfoErrorResponse(
    val errorCode: String? = null,
    val errorDescription: String? = null,
    val refs: List<String> = emptyList(),
)
