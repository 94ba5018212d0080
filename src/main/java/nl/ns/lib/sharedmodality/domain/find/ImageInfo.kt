/*
 * Single-field wrapper holding an image base URL.
 */
package nl.ns.lib.sharedmodality.domain.find

data class ImageInfo(
    val baseUrl: String,
)
