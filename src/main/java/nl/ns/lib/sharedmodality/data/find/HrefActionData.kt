/*
 * Serializable data holding an Android URL and a web URL; both must be present when decoded.
 */
package nl.ns.lib.sharedmodality.data.find

import kotlinx.serialization.Serializable

@Serializable
data class HrefActionData(
    val androidUrl: String,
    val webUrl: String
)
