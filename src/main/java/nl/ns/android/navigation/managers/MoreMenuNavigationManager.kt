/*
 * Turns a more-menu destination into an Intent for the matching screen and starts it from the held
 * activity. Every branch feeds one shared launch call, so each screen opens with the same scene
 * transition options. Two service screens reuse ServiceActivity with a different ServiceType and
 * are started with FLAG_ACTIVITY_CLEAR_TOP. No result is read back from any of these screens.
 */
package nl.ns.android.navigation.managers

import android.content.Intent

import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat

import nl.ns.android.activity.choosetaxi.ChooseTaxiActivity
import nl.ns.android.activity.news.NewsListActivity
import nl.ns.android.activity.ovfiets.OvFietsInfoActivity
import nl.ns.android.activity.service.ServiceActivity
import nl.ns.android.activity.service.ServiceType
import nl.ns.android.activity.settings.SettingsActivity
import nl.ns.android.activity.trainradar.TrainRadarActivity
import nl.ns.android.activity.travelassistance.overview.TravelAssistanceBookingOverviewActivity
import nl.ns.android.feedbackKto.ui.FeedbackKtoActivity
import nl.ns.component.common.helper.ActivityTransitionHelper
import nl.ns.component.navigation.destinations.MoreMenuDestination
import nl.ns.feature.directcontact.reportdisturbance.ReportDisturbanceActivity
import nl.ns.feature.moremenu.MoreMenuActivity

internal class MoreMenuNavigationManager(
    private val activity: ComponentActivity,
) {
    fun navigateTo(destination: MoreMenuDestination) {
        // The when is used as a value with no else branch, so each MoreMenuDestination must have a
        // branch here or the code does not compile.
        val intent = when (destination) {
            MoreMenuDestination.AppSupport ->
                ServiceActivity.getIntent(activity, ServiceType.ABOUT_APP).apply {
                    // With FLAG_ACTIVITY_CLEAR_TOP, a ServiceActivity already in the task is
                    // brought forward and the screens above it are closed, instead of a second
                    // copy being stacked on top.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }

            MoreMenuDestination.ChooseTaxi -> Intent(activity, ChooseTaxiActivity::class.java)

            MoreMenuDestination.CustomerService ->
                ServiceActivity.getIntent(activity, ServiceType.CUSTOMER_SERVICE).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }

            // The string "menuButton" is handed to FeedbackKtoActivity as a fixed argument for
            // every launch from this menu.
            MoreMenuDestination.Ehijr ->
                FeedbackKtoActivity.getIntent(activity, "menuButton")

            MoreMenuDestination.Home -> Intent(activity, MoreMenuActivity::class.java)

            MoreMenuDestination.News -> Intent(activity, NewsListActivity::class.java)

            MoreMenuDestination.OvFietsInfo -> Intent(activity, OvFietsInfoActivity::class.java)

            MoreMenuDestination.ReportDisturbance -> Intent(activity, ReportDisturbanceActivity::class.java)

            MoreMenuDestination.Settings -> Intent(activity, SettingsActivity::class.java)

            MoreMenuDestination.TrainRadar -> Intent(activity, TrainRadarActivity::class.java)

            MoreMenuDestination.TravelAssistance -> Intent(activity, TravelAssistanceBookingOverviewActivity::class.java)
        }
        // The options bundle comes from ActivityTransitionHelper, whose name says it builds a
        // scene transition that leaves the toolbar and status bar out of the animation.
        ContextCompat.startActivity(
            activity,
            intent,
            ActivityTransitionHelper.createSceneTransitionAnimationAndExcludeToolAndStatusBar(activity).toBundle(),
        )
    }
}
