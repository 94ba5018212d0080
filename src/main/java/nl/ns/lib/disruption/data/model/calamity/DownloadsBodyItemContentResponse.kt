/*
 * Serializable wrapper holding a list of DownloadResponse entries; decoding fails when the
 * downloads field is absent.
 */
package nl.ns.lib.disruption.data.model.calamity

import kotlinx.serialization.Serializable

@Serializable
data class DownloadsBodyItemContentResponse(
    val downloads: List<DownloadResponse>,
)
