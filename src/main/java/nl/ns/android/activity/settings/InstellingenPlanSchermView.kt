/*
 * Adds a settings row with one switch for the highlight-features widget, shown only when the
 * matching feature flag is on at construction. The switch starts from the stored preference. Each
 * user toggle logs a legacy analytics event, with value 1 for on and 0 for off, and then writes
 * the new state back to Preferences.
 */
package nl.ns.android.activity.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import nl.ns.android.featuretoggle.RuntimeBehavior
import nl.ns.android.util.Preferences
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.lib.featuretoggle.domain.FeatureFlag
import nl.ns.spaghetti.databinding.InstellingenPlanschermViewBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class InstellingenPlanSchermView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), KoinComponent {

    private val analyticsTracker by inject<AnalyticsTracker>()
    private val binding = InstellingenPlanschermViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        // Visibility is decided once, at construction, so a later change to the flag does not show
        // or hide an already built view.
        visibility = if (RuntimeBehavior.isFeatureEnabled(FeatureFlag.SingleValue.HighlightFeaturesWidget)) View.VISIBLE else View.GONE

        with(binding.highlightFeaturesSwitch) {
            // The stored state is applied before the listener is attached, so this first
            // assignment neither logs an event nor rewrites the preference.
            isChecked = Preferences.isHighlightFeaturesWidgetEnabled()
            setOnCheckedChangeListener { _, isChecked ->
                analyticsTracker.trackLegacyEvent(
                    ANALYTICS_CATEGORY,
                    ANALYTICS_ACTION,
                    ANALYTICS_LABEL,
                    if (isChecked) 1L else 0L
                )
                // The event is logged before the preference is written, so tracking happens even
                // if the write fails.
                Preferences.setHighlightFeaturesWidgetEnabled(isChecked)
            }
        }
    }

    companion object {
        private const val ANALYTICS_CATEGORY = "Settings"
        private const val ANALYTICS_ACTION = "highlighted_features_widget"
        private const val ANALYTICS_LABEL = "changed"
    }
}
