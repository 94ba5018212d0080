/*
 * Callbacks that the calamity detail screen raises for user actions; the screen passes one
 * implementation unchanged to its success content.
 */
package nl.ns.android.activity.storingen.calamity.ui.compose

import nl.ns.android.activity.storingen.calamity.ui.data.ClickableCalamityDetailItem
import nl.ns.lib.disruption.domain.model.DisruptionType

interface CalamityDetailInteraction {
    fun onOpenDisruptions(disruptionType: DisruptionType)
    fun onOpenTravelPlanner()
    fun onFeedbackButtonClicked()
    fun onLinkClicked(url: String)
    fun onDownloadClicked(link: ClickableCalamityDetailItem.CalamityDetailDownload)
    /**
     * Receives the toggle's new checked state.
     */
    fun onNotifyMeToggleClicked(checked: Boolean)
}
