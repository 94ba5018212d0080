/*
 * A settings panel with two train detection switches, one for the feature and one for wifi
 * permission, and two buttons that open information screens. On construction it reads the stored
 * preferences once, blocking the calling thread, to set both switches. Listeners then save each
 * change and log an analytics event. The wifi group is shown only while the main switch is on, and
 * the whole view is hidden when the feature flag is off.
 */
package nl.ns.android.activity.settings

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

import nl.ns.feature.settings.ui.traindetection.TrainDetectionMoreInformationActivity
import nl.ns.feature.settings.ui.traindetection.TrainDetectionWifiMoreInformationActivity
import nl.ns.android.featuretoggle.RuntimeBehavior
import nl.ns.component.common.extensions.overrideActivityTransitionCompat
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.lib.featuretoggle.domain.FeatureFlag
import nl.ns.lib.traindetection.domain.TrainDetectionPreferences
import nl.ns.lib.traindetection.domain.usecase.TrainDetectionEnabledState
import nl.ns.spaghetti.databinding.TrainDetectionSettingsViewBinding

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TrainDetectionSettingsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), KoinComponent {
    private val binding = TrainDetectionSettingsViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val trainDetectionPreferences: TrainDetectionPreferences by inject()
    private val analyticsTracker: AnalyticsTracker by inject()

    init {
        // In the layout editor preview this branch is skipped, so the lazily injected dependencies
        // are never resolved there.
        if (!isInEditMode) {
            visibility = if (RuntimeBehavior.isFeatureEnabled(FeatureFlag.SingleValue.TrainDetection)) VISIBLE else GONE
            setText()
            setSwitch()
        }
    }

    @Suppress("MagicNumber")
    private fun setSwitch() {
        with(binding.trainDetectionSwitch) {
            // first() takes the flow's current value and stops collecting. runBlocking makes the
            // constructor wait for that value.
            val state = runBlocking { trainDetectionPreferences.isTrainDetectionWidgetEnabledFlow.first() }
            // Only Enabled checks the switch; any other state leaves it off. The listener is
            // attached after this line, so loading the saved state logs no event and writes
            // nothing back.
            isChecked = state == TrainDetectionEnabledState.Enabled

            // Initial visibility follows the same rule as the listener below, so the wifi group
            // matches the switch from the start.
            binding.wifiSettingsGroup.visibility = if (isChecked) VISIBLE else GONE

            // The analytics value is 1 when switched on and 0 when switched off.
            setOnCheckedChangeListener { _, isChecked ->
                analyticsTracker.trackLegacyEvent(
                    category = ANALYTICS_CATEGORY,
                    action = ANALYTICS_ACTION,
                    label = ANALYTICS_LABEL,
                    value = if (isChecked) 1L else 0L
                )

                trainDetectionPreferences.setTrainDetectionWidgetEnabled(isChecked)
                binding.wifiSettingsGroup.visibility = if (isChecked) VISIBLE else GONE

                // Switching on also requests the introduction. Switching off leaves that flag as
                // it was.
                if (isChecked) {
                    trainDetectionPreferences.setTrainDetectionShowIntroduction(true)
                }
            }
        }

        with(binding.trainDetectionWifiSwitch) {
            val hasWifiPermission = runBlocking { trainDetectionPreferences.hasTrainDetectionWifiPermissionFlow.first() }
            // This is set before the listener at the next step, so restoring the saved permission
            // does not trigger tracking or a write.
            isChecked = hasWifiPermission

            setOnCheckedChangeListener { _, isChecked ->
                analyticsTracker.trackLegacyEvent(
                    category = ANALYTICS_CATEGORY,
                    action = ANALYTICS_ACTION_WIFI,
                    label = ANALYTICS_LABEL,
                    value = if (isChecked) 1L else 0L
                )

                trainDetectionPreferences.setTrainDetectionWifiPermission(isChecked)
            }
        }
    }

    private fun setText() {
        binding.mainReadMoreButton.setOnClickListener {
            val intent = TrainDetectionMoreInformationActivity.getIntent(context)
            (context as? Activity)?.let { activity ->
                activity.startActivity(intent)
                activity.overrideActivityTransitionCompat(0, 0)
            }
        }
        binding.wifiReadMoreButton.setOnClickListener {
            val intent = TrainDetectionWifiMoreInformationActivity.getIntent(context)
            (context as? Activity)?.let { activity ->
                activity.startActivity(intent)
                activity.overrideActivityTransitionCompat(0, 0)
            }
        }
    }

    /**
     * Both switches log under the same category and label and differ only in the action.
     */
    companion object {
        private const val ANALYTICS_CATEGORY = "Settings"
        private const val ANALYTICS_ACTION = "train_detection_enabled"
        private const val ANALYTICS_ACTION_WIFI = "train_detection_wifi_enabled"
        private const val ANALYTICS_LABEL = "changed"
    }
}
