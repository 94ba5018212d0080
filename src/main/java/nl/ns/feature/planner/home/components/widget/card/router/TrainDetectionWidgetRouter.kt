/*
 * Navigation actions that a train-detection widget card can request, each given the host Activity.
 * The Wi-Fi dialog reports the user's answer through the yes or no callback.
 */
package nl.ns.feature.planner.home.components.widget.card.router

import android.app.Activity
import nl.ns.lib.departures.domain.model.JourneyInfo

interface TrainDetectionWidgetRouter {
    fun startMoreInfoActivity(activity: Activity)
    fun showTrainDetails(activity: Activity, journeyInfo: JourneyInfo)
    fun showNoThanksHintSettingsDialog(activity: Activity)
    fun showWifiUseDialog(activity: Activity, yesCallBack: () -> Unit, noCallBack: () -> Unit)

    fun openSettings(activity: Activity)
}
