package nl.ns.android.activity.storingen.calamity.ui.data

/**
 * Item for Calamity detail.
 *
 * @property title Detail title.
 * @property url Detail url.
 */
sealed class ClickableCalamityDetailItem {
    /**
     * Every subtype overrides this, so code holding only the sealed base can read the label
     * without checking whether the item is a link or a download.
     */
    abstract val title: String
    /**
     * Also shared by both subtypes.
     */
    abstract val url: String

    /**
     * The detail is a clickable link.
     */
    data class CalamityDetailLink(
        override val title: String,
        override val url: String
    ) : ClickableCalamityDetailItem()

    /**
     * The detail is a downloadable.
     *
     * @property mimeType Document mime type.
     * @property lastModified Last modified date.
     * @property contentLength Document length.
     */
    data class CalamityDetailDownload(
        override val title: String,
        override val url: String,
        val mimeType: String?,
        val lastModified: String?,
        val contentLength: Int
    ) : ClickableCalamityDetailItem()
}
