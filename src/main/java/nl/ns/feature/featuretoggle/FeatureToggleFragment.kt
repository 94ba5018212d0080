/*
 * Hosts the feature toggle Compose screen inside a fragment. onCreateView returns a ComposeView
 * whose content gets the view model from Koin and draws FeatureToggleScreen inside NesTheme.
 */
package nl.ns.feature.featuretoggle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import nl.ns.nessie.theme.NesTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

class FeatureToggleFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // viewModel returns a Lazy scoped to this fragment, and reading value resolves it, so
            // recompositions and configuration changes reuse one instance.
            val vmFeatureToggle = this@FeatureToggleFragment.viewModel<FeatureToggleViewModel>()
            NesTheme {
                FeatureToggleScreen(
                    viewModel = vmFeatureToggle.value,
                )
            }
        }
    }

    companion object {
        /**
         * The getter builds a new fragment on each access rather than sharing one.
         */
        val instance: FeatureToggleFragment
            get() = FeatureToggleFragment()
    }
}
