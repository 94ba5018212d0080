/*
 * Pairs a URI string with a map of string parameters, decodable through kotlinx.serialization.
 */
package nl.ns.lib.account.data.network.response.customerinfo

import kotlinx.serialization.Serializable

@Serializable
data class Link(
    val uri: String,
    val params: HashMap<String, String>
)
