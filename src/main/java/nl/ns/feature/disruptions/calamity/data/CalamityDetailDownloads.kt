/*
 * Groups the download entries shown for a calamity under an optional section title.
 */
package nl.ns.feature.disruptions.calamity.data

data class CalamityDetailDownloads(
    val title: String?,
    val downloads: List<ClickableCalamityDetailItem.CalamityDetailDownload>,
)
