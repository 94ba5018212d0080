/*
 * Describes a downloadable file; only contentLength is required, and every other field becomes
 * null when it is absent.
 */
package nl.ns.lib.disruption.data.model.calamity

import kotlinx.serialization.Serializable

@Serializable
data class DownloadResponse(
    val title: String? = null,
    val url: String? = null,
    val mimeType: String? = null,
    val lastModified: String? = null,
    val contentLength: Int,
)
