/*
 * Sends the user from the train detection widget to other screens and shows its two dialogs,
 * always working on an Activity the caller passes in. The class keeps no state of its own. Each
 * screen launch calls startActivity and then overrideActivityTransitionCompat with zeros, so that
 * order must be kept for the override to apply to the launch just made. The wifi dialog returns
 * the user's choice through callbacks, while the no-thanks dialog can route to settings itself
 * through openSettings.
 */
package nl.ns.android.ui.home.widget.traindetection

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import nl.ns.android.activity.settings.SettingsActivity
import nl.ns.android.activity.traindetection.TrainDetectionMoreInformationActivity
import nl.ns.android.activity.vertrektijden.TrainDetailsActivity
import nl.ns.component.common.extensions.overrideActivityTransitionCompat
import nl.ns.framework.localization.content.R
import nl.ns.lib.departures.domain.model.JourneyInfo

class TrainDetectionWidgetRouter {

    fun openSettings(activity: Activity) {
        activity.startActivity(Intent(activity, SettingsActivity::class.java))
        // Zero for both animation arguments, applied to the transition that startActivity has just
        // begun.
        activity.overrideActivityTransitionCompat(0, 0)
    }

    fun showNoThanksHintSettingsDialog(activity: Activity) {
        val alertDialogBuilder = MaterialAlertDialogBuilder(activity)
        // The Close button's listener is empty, so it only dismisses the dialog; the settings
        // button reuses openSettings.
        alertDialogBuilder.setMessage(R.string.widget_train_detection_not_shown_anymore_and_settings_hint)
            .setPositiveButton(R.string.global_close) { _: DialogInterface, _: Int ->
            }.setNegativeButton(R.string.widget_train_detection_button_settings) { _: DialogInterface, _: Int ->
                openSettings(activity)
            }.show()
    }

    fun showTrainDetails(activity: Activity, journeyInfo: JourneyInfo) {
        activity.startActivity(TrainDetailsActivity.getIntent(activity, journeyInfo))
        activity.overrideActivityTransitionCompat(0, 0)
    }

    /**
     * Only the two button listeners invoke the callbacks, so a dialog dismissed any other way
     * calls neither.
     */
    fun showWifiUseDialog(
        activity: Activity,
        yesCallBack: () -> Unit,
        noCallBack: () -> Unit
    ) {
        val alertDialogBuilder = MaterialAlertDialogBuilder(activity)
        alertDialogBuilder
            .setTitle(R.string.widget_train_detection_wifi_popup_title)
            .setMessage(R.string.widget_train_detection_wifi_privacy_information)
            .setPositiveButton(R.string.widget_train_detection_wifi_popup_yes_continue) { _, _ ->
                yesCallBack.invoke()
            }
            .setNegativeButton(R.string.widget_train_detection_wifi_popup_no_thanks) { _, _ ->
                noCallBack.invoke()
            }.show()
    }

    fun startMoreInfoActivity(activity: Activity) {
        activity.startActivity(TrainDetectionMoreInformationActivity.getIntent(activity))
        activity.overrideActivityTransitionCompat(0, 0)
    }
}
