/*
 * Shows one feature flag as a row: its title, its explanation and a switch set from
 * RuntimeBehavior's current value.
 */
package nl.ns.android.featuretoggle

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import nl.ns.android.activity.databinding.ItemFeatureFlagBinding
import nl.ns.lib.featuretoggle.domain.FeatureFlag

class FeatureFlagViewHolder<T : FeatureFlag.SingleValue>(view: View) : RecyclerView.ViewHolder(view) {
    private val binding = ItemFeatureFlagBinding.bind(view)

    fun bind(feature: T) {
        binding.featureFlagTitle.text = feature.title
        binding.featureFlagDescription.text = feature.explanation
        binding.featureFlagSwitch.isChecked = RuntimeBehavior.isFeatureEnabled(feature)
        // The switch is disabled, so the list only displays flag states and cannot change them.
        binding.featureFlagSwitch.isEnabled = false
    }
}
