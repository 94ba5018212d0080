/*
 * Groups the calamity's link entries under an optional section title.
 */
package nl.ns.feature.disruptions.calamity.data

data class CalamityDetailLinks(
    val title: String?,
    val links: List<ClickableCalamityDetailItem.CalamityDetailLink>,
)
