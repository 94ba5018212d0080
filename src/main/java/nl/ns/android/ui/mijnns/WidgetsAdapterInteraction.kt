/*
 * Answers the OvFietsWidgetView interaction callbacks by delegating to the owning MijnNsActivity,
 * using its binding, view model and notification-settings launcher; the activation error goes into
 * the view model's snackbar state, while the repair confirmation is shown directly with the legacy
 * NsSnackBar.
 */
package nl.ns.android.ui.mijnns

import nl.ns.component.common.extensions.ActivityUtils
import nl.ns.component.common.legacy.ui.snackbar.NsSnackBar
import nl.ns.component.common.legacy.ui.snackbar.NsSnackBarType
import nl.ns.component.widgets.mijnns.compose.ovfiets.OvFietsWidgetView
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.message.toast.NesMessageToastType

class WidgetsAdapterInteraction(
    private val activity: MijnNsActivity
) : OvFietsWidgetView.OvFietsWidgetViewInteraction {

    /**
     * These are getters, not stored values, so each use reads the activity's current binding and
     * viewModel.
     */
    private val binding get() = activity.binding
    private val viewModel get() = activity.viewModel

    override fun onOvFietsActivationClickListener() = activity.showOvFietsActivationBottomSheet()

    override fun onOvFietsRepairClickListener() {
        NsSnackBar.make(
            binding.container,
            NsSnackBarType.SUCCESS,
            R.string.widget_ovfiets_trip_info_activated_currently_inactive_maintenance_defect_succes_message
        ).show()
    }

    /**
     * Opens settings for one notification channel; the overload without channelId below opens the
     * app-wide notification settings, both through the same launcher.
     */
    override fun openNotificationsAppChannelSettings(channelId: String) {
        activity.openNotificationsSettingsResultHandler.launch(
            ActivityUtils.appNotificationSettingsIntent(activity, channelId)
        )
    }

    override fun openNotificationsAppSettings() {
        activity.openNotificationsSettingsResultHandler.launch(
            ActivityUtils.appNotificationSettingsIntent(activity)
        )
    }

    /**
     * The null actionLabel means that, if shown by showSnackbarContent, this error appears with
     * SnackbarDuration.Short.
     */
    override fun showErrorOvFietsActivating() {
        viewModel.snackbar.value = SnackbarContent(
            message = ResString.ResId(R.string.widget_ov_bike_one_click_onboarding_failed),
            type = NesMessageToastType.error,
            actionLabel = null
        )
    }
}
