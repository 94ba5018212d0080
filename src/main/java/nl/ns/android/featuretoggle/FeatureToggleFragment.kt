/*
 * Screen listing every FeatureFlag value with its title, explanation and current state, shown
 * through FeatureFlagAdapter in a linear list. The list is built in onViewCreated, after the
 * layout is inflated.
 */
package nl.ns.android.featuretoggle

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import nl.ns.android.activity.R
import nl.ns.android.activity.databinding.FragmentFeaturetoggleBinding
import nl.ns.android.util.extensions.fragmentViewBinding
import nl.ns.lib.featuretoggle.domain.FeatureFlag

class FeatureToggleFragment : Fragment(R.layout.fragment_featuretoggle) {
    private val binding by fragmentViewBinding(FragmentFeaturetoggleBinding::bind)

    private fun setupFeatureFlagList() {
        // Rows follow the declaration order of FeatureFlag.values().
        binding.featureFlagList.adapter = FeatureFlagAdapter(FeatureFlag.values())
        binding.featureFlagList.layoutManager = LinearLayoutManager(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFeatureFlagList()
    }
}
