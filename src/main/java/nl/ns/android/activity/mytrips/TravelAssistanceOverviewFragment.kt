/*
 * Shows travel assistance bookings in a mediator view. The view model is asked for bookings on
 * each resume and on each swipe-to-refresh. Every state it then emits is drawn onto the mediator
 * as loaders, the booking list and an optional error.
 */
package nl.ns.android.activity.mytrips

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import nl.ns.android.activity.travelassistance.overview.TravelAssistanceOverviewViewModel
import nl.ns.component.common.extensions.observe
import nl.ns.component.common.legacy.ui.util.extensions.fragmentViewBinding
import nl.ns.spaghetti.R
import nl.ns.spaghetti.databinding.FragmentTravelAssistanceContentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class TravelAssistanceOverviewFragment : Fragment(R.layout.fragment_travel_assistance_content) {

    private val binding by fragmentViewBinding(FragmentTravelAssistanceContentBinding::bind)

    private val travelAssistanceOverviewViewModel: TravelAssistanceOverviewViewModel by viewModel()

    /**
     * Applies every field of a state on each emission. error() runs only when the error flag is
     * set, after the bookings have been passed on.
     */
    private fun updateUI(travelAssistanceBookingState: TravelAssistanceOverviewViewModel.State) {
        with(binding.pasoverviewmediator) {
            showTopBarLoader(travelAssistanceBookingState.loading)
            showRefreshLoader(travelAssistanceBookingState.isRefreshing)
            update(travelAssistanceBookingState.bookings)
            if (travelAssistanceBookingState.error) error()
        }
    }

    override fun onResume() {
        // Bookings load again on every resume, not only the first, before the superclass resume
        // runs.
        travelAssistanceOverviewViewModel.getBookings()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.pasoverviewmediator.setOnSwipeRefresh {
            // A swipe calls getBookings with true, unlike the plain call made in onResume.
            travelAssistanceOverviewViewModel.getBookings(true)
        }

        // Every state from the view model goes through updateUI.
        observe(travelAssistanceOverviewViewModel.state) {
            updateUI(it)
        }
    }
}
