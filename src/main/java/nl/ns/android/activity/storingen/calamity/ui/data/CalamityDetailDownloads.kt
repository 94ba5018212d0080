/*
 * Groups a titled list of download entries for a calamity's detail view.
 */
package nl.ns.android.activity.storingen.calamity.ui.data

data class CalamityDetailDownloads(
    val title: String?,
    val downloads: List<ClickableCalamityDetailItem.CalamityDetailDownload>,
)
