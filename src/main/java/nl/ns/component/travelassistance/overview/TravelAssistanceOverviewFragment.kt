/*
 * Hosts the travel assistance overview. It asks the Koin-provided view model for bookings on each
 * resume and on pull-to-refresh. Every emitted state is then mapped onto the mediator view's
 * loaders, booking list and error display.
 */
package nl.ns.component.travelassistance.overview

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import nl.ns.component.common.extensions.observe
import nl.ns.component.common.legacy.ui.util.extensions.fragmentViewBinding
import nl.ns.component.travelassistance.R
import nl.ns.feature.travelassistance.overview.TravelAssistanceOverviewViewModel
import nl.ns.spaghetti.databinding.FragmentTravelAssistanceContentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class TravelAssistanceOverviewFragment : Fragment(R.layout.fragment_travel_assistance_content) {
    private val binding by fragmentViewBinding(FragmentTravelAssistanceContentBinding::bind)
    private val viewModel: TravelAssistanceOverviewViewModel by viewModel()

    /**
     * Only calls error() when the flag is set; nothing here undoes an earlier error call once a
     * later state has no error.
     */
    internal fun updateUI(state: TravelAssistanceOverviewViewModel.State) {
        binding.pasoverviewmediator.apply {
            showTopBarLoader(state.loading)

            showRefreshLoader(state.isRefreshing)

            update(state.bookings)

            if (state.error) {
                error()
            }
        }
    }

    /**
     * Reloads bookings and tracks the screen on every resume, before calling through to the
     * superclass.
     */
    override fun onResume() {
        viewModel.getBookings()

        viewModel.trackScreen()

        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A pull-to-refresh requests bookings with isRefreshing = true, which separates it from
        // the plain load started in onResume.
        binding.pasoverviewmediator.onSwipeRefresh = {
            viewModel.getBookings(isRefreshing = true)
        }

        observe(viewModel.state, ::updateUI)
    }
}
