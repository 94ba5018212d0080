/*
 * Declares the callbacks the calamity detail screen raises for user actions, letting one handler
 * receive toggles, navigation, link, download and feedback taps.
 */
package nl.ns.feature.disruptions.calamity.compose

import nl.ns.feature.disruptions.calamity.data.ClickableCalamityDetailItem
import nl.ns.lib.disruption.domain.model.DisruptionType

interface CalamityDetailInteraction {
    fun onNotifyMeToggleClicked(checked: Boolean)
    fun onOpenDisruptions(disruptionType: DisruptionType)
    fun onOpenTravelPlanner()
    fun onLinkClicked(url: String)
    fun onDownloadClicked(link: ClickableCalamityDetailItem.CalamityDetailDownload)
    fun onFeedbackButtonClicked()
}
