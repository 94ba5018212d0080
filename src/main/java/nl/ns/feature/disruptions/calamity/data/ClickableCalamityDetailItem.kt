/*
 * Models tappable calamity detail entries: plain links, or downloads with optional file metadata.
 */
package nl.ns.feature.disruptions.calamity.data

sealed class ClickableCalamityDetailItem {
    abstract val title: String
    abstract val url: String

    data class CalamityDetailLink(
        override val title: String,
        override val url: String
    ) : ClickableCalamityDetailItem()

    /**
     * A download also carries a nullable mimeType and lastModified, and a non-null contentLength.
     */
    data class CalamityDetailDownload(
        override val title: String,
        override val url: String,
        val mimeType: String?,
        val lastModified: String?,
        val contentLength: Int
    ) : ClickableCalamityDetailItem()
}
