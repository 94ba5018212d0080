package nl.ns.lib.disruption.domain.model.calamity

/**
 * Object with information related to the download
 *
 * @property title name of the download item
 * @property url url where the file can be downloaded
 * @property mimeType format of file
 * @property lastModified time stamp when the file was last changed
 * @property contentLength size of the file
 */
public data class Download(
    val title: String?,
    val url: String?,
    val mimeType: String?,
    val lastModified: String?,
    val contentLength: Int,
)
