/*
 * Carries out the navigation and dialog actions of the train detection home widget for the given
 * Activity. Each screen change starts the target activity with its getIntent factory, then calls
 * overrideActivityTransitionCompat with zero for both transition animations. Dialogs are built
 * with MaterialAlertDialogBuilder and shown at once. The class holds no state, so each call works
 * only from its arguments.
 */
package nl.ns.android.activity.home.widget.traindetection

import android.app.Activity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import nl.ns.component.common.extensions.overrideActivityTransitionCompat
import nl.ns.feature.planner.home.components.widget.card.router.TrainDetectionWidgetRouter
import nl.ns.feature.settings.SettingsActivity
import nl.ns.feature.settings.ui.traindetection.TrainDetectionMoreInformationActivity
import nl.ns.feature.train.details.TrainDetailsActivity
import nl.ns.framework.localization.content.R
import nl.ns.lib.departures.domain.model.JourneyInfo

class TrainDetectionWidgetRouterImpl : TrainDetectionWidgetRouter {

    override fun openSettings(activity: Activity) {
        activity.startActivity(SettingsActivity.getIntent(activity))
        activity.overrideActivityTransitionCompat(0, 0)
    }

    /**
     * The positive button only closes the dialog. The negative button leads to settings by calling
     * openSettings with the same activity.
     */
    override fun showNoThanksHintSettingsDialog(activity: Activity) {
        val materialDialogBuilder = MaterialAlertDialogBuilder(activity)
        materialDialogBuilder.setMessage(R.string.widget_train_detection_not_shown_anymore_and_settings_hint)
            .setPositiveButton(R.string.global_close) { _, _ -> }
            .setNegativeButton(R.string.widget_train_detection_button_settings) { _, _ ->
                openSettings(activity)
            }
            .show()
    }

    override fun showTrainDetails(activity: Activity, journeyInfo: JourneyInfo) {
        activity.startActivity(TrainDetailsActivity.getIntent(activity, journeyInfo))
        activity.overrideActivityTransitionCompat(0, 0)
    }

    /**
     * The caller's callbacks run only on the two button clicks. If the dialog is dismissed another
     * way, such as by back or an outside tap, neither callback runs, since no cancel listener is
     * set.
     */
    override fun showWifiUseDialog(activity: Activity, yesCallBack: () -> Unit, noCallBack: () -> Unit) {
        MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.widget_train_detection_wifi_popup_title)
            .setMessage(R.string.widget_train_detection_wifi_privacy_information)
            .setPositiveButton(R.string.widget_train_detection_wifi_popup_yes_continue) { _, _ -> yesCallBack() }
            .setNegativeButton(R.string.widget_train_detection_wifi_popup_no_thanks) { _, _ -> noCallBack() }
            .show()
    }

    override fun startMoreInfoActivity(activity: Activity) {
        activity.startActivity(TrainDetectionMoreInformationActivity.getIntent(activity))
        activity.overrideActivityTransitionCompat(0, 0)
    }
}
