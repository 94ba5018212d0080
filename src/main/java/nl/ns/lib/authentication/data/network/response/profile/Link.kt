/*
 * Serializable link holding a URI string and a map of string parameters.
 */
package nl.ns.lib.authentication.data.network.response.profile

import java.util.HashMap

import kotlinx.serialization.Serializable

@Serializable
data class Link(val uri: String, val params: HashMap<String, String>)
