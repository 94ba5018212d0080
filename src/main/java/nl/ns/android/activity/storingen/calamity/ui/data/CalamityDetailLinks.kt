/*
 * Groups a titled list of link entries for a calamity's detail view.
 */
package nl.ns.android.activity.storingen.calamity.ui.data

data class CalamityDetailLinks(
    val title: String?,
    val links: List<ClickableCalamityDetailItem.CalamityDetailLink>,
)
