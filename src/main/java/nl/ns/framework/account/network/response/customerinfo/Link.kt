/*
 * Serializable value pairing a URI string with a string-to-string parameter map.
 */
package nl.ns.framework.account.network.response.customerinfo

import kotlinx.serialization.Serializable

@Serializable
data class Link(
    val uri: String,
    val params: HashMap<String, String>
)
