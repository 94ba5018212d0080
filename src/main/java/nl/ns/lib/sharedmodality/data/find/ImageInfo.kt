/*
 * Serializable wrapper around one base URL string, which must be present when decoded.
 */
package nl.ns.lib.sharedmodality.data.find

import kotlinx.serialization.Serializable

@Serializable
data class ImageInfo(
    val baseUrl: String
)
