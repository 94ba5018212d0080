/*
 * Adds a settings panel for train detection: a main switch, a Wi-Fi permission switch grouped
 * below it, and read-more links that open explanation screens. Both switches start from the first
 * value of their preference flows. Each toggle logs an analytics event and writes the new value
 * through TrainDetectionPreferences. The Wi-Fi group is visible only while the main switch is on.
 */
package nl.ns.android.activity.settings

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.ns.feature.settings.ui.traindetection.TrainDetectionMoreInformationActivity
import nl.ns.feature.settings.ui.traindetection.TrainDetectionWifiMoreInformationActivity
import nl.ns.android.featuretoggle.RuntimeBehavior
import nl.ns.android.util.extensions.appendClickableLink
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.localization.content.R
import nl.ns.lib.featuretoggle.domain.FeatureFlag
import nl.ns.lib.traindetection.domain.TrainDetectionPreferences
import nl.ns.lib.traindetection.domain.usecase.TrainDetectionEnabledState
import nl.ns.spaghetti.databinding.InstellingenTrainDetectionViewBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class InstellingenTrainDetectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), KoinComponent {

    private val binding = InstellingenTrainDetectionViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Both injected fields resolve on first use, which happens inside init through setSwitch and
     * the listeners.
     */
    private val trainDetectionPreferences: TrainDetectionPreferences by inject()
    private val analyticsTracker by inject<AnalyticsTracker>()

    init {
        visibility = if (RuntimeBehavior.isFeatureEnabled(FeatureFlag.SingleValue.TrainDetection)) View.VISIBLE else View.GONE
        setText()
        setSwitch()
    }

    private fun setSwitch() {
        with(binding.trainDetectionSwitch) {
            // runBlocking blocks the constructing thread, normally the UI thread, until the flow
            // emits its first value. Only the Enabled state counts as on, so any other
            // TrainDetectionEnabledState leaves the switch off.
            isChecked = runBlocking {
                trainDetectionPreferences.isTrainDetectionWidgetEnabledFlow.first() == TrainDetectionEnabledState.Enabled
            }
            // The initial visibility is set here because the listener below does not run for the
            // programmatic check.
            binding.wifiSettingsGroup.visibility = if (isChecked) View.VISIBLE else View.GONE

            setOnCheckedChangeListener { _, isChecked ->
                analyticsTracker.trackLegacyEvent(
                    ANALYTICS_CATEGORY,
                    ANALYTICS_ACTION,
                    ANALYTICS_LABEL,
                    if (isChecked) 1L else 0L
                )
                trainDetectionPreferences.setTrainDetectionWidgetEnabled(isChecked)

                binding.wifiSettingsGroup.visibility = if (isChecked) View.VISIBLE else View.GONE

                // The introduction flag is only set to true when detection is enabled. Disabling
                // leaves it as it is.
                if (isChecked) {
                    trainDetectionPreferences.setTrainDetectionShowIntroduction(true)
                }
            }
        }

        with(binding.trainDetectionWifiSwitch) {
            // This reads the first emitted permission value, again blocking until the flow emits.
            isChecked = runBlocking { trainDetectionPreferences.hasTrainDetectionWifiPermissionFlow.first() }

            setOnCheckedChangeListener { _, isChecked ->
                analyticsTracker.trackLegacyEvent(
                    ANALYTICS_CATEGORY,
                    ANALYTICS_ACTION_WIFI,
                    ANALYTICS_LABEL,
                    if (isChecked) 1L else 0L
                )
                trainDetectionPreferences.setTrainDetectionWifiPermission(isChecked)
            }
        }
    }

    private fun setText() {
        // The base text is set first so the read-more link is added after it, and is not lost to a
        // later setText call.
        binding.trainDetectionSettingsText.setText(R.string.settings_widget_train_detection_text)

        binding.trainDetectionSettingsText.appendClickableLink(
            resources.getString(R.string.general_read_more),
            false
        ) {
            val intent = TrainDetectionMoreInformationActivity.getIntent(context)
            (context as? Activity)?.apply {
                startActivity(intent)
                // Passing 0 for both animations opens the screen without a transition animation.
                overridePendingTransition(0, 0)
            }
        }

        binding.trainDetectionWifiSettingsText.appendClickableLink(
            resources.getString(R.string.general_read_more),
            false
        ) {
            val intent = TrainDetectionWifiMoreInformationActivity.getIntent(context)
            (context as? Activity)?.apply {
                startActivity(intent)
                overridePendingTransition(0, 0)
            }
        }
    }

    /**
     * Both switches share the category and label and differ only in action. The event value is 1
     * when a switch turns on and 0 when it turns off.
     */
    companion object {
        private const val ANALYTICS_CATEGORY = "Settings"
        private const val ANALYTICS_ACTION = "train_detection_enabled"
        private const val ANALYTICS_ACTION_WIFI = "train_detection_wifi_enabled"
        private const val ANALYTICS_LABEL = "changed"
    }
}
