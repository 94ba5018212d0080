/*
 * Serializable URI-plus-parameters pair, same shape as the customerinfo Link but a separate type.
 */
package nl.ns.framework.account.network.response.feature

import kotlinx.serialization.Serializable

@Serializable
data class Link(
    val uri: String,
    val params: HashMap<String, String>
)
