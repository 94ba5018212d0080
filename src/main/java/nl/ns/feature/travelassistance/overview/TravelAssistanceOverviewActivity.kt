/*
 * Shows the user's travel assistance bookings. The list itself is a view in the layout that
 * receives every state change. Bookings are loaded on each resume and on swipe-to-refresh. Each
 * state then updates the loaders, the list and the error display.
 */
package nl.ns.feature.travelassistance.overview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import nl.ns.component.common.extensions.observe
import nl.ns.component.common.legacy.ui.insets.TopBarInsets
import nl.ns.feature.travelassistance.databinding.TravelAssistanceOverviewActivityBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Lists the user's travel assistance bookings.
 */
class TravelAssistanceOverviewActivity : AppCompatActivity() {

    /**
     * Lazy without locking, because it is touched only on the main thread, from onCreate and the
     * state observer.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        TravelAssistanceOverviewActivityBinding.inflate(layoutInflater)
    }

    private val viewModel: TravelAssistanceOverviewViewModel by viewModel()

    /**
     * The list is replaced on every state. error is called only while the flag is set and is never
     * undone here.
     */
    private fun updateUI(state: TravelAssistanceOverviewViewModel.State) {
        binding.pasoverviewmediator.apply {
            showTopBarLoader(state.loading)
            showRefreshLoader(state.isRefreshing)
            update(state.bookings)
            if (state.error) {
                error()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        TopBarInsets.apply(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }
        // The refresh flag makes the state show the swipe loader instead of the top bar loader.
        binding.pasoverviewmediator.onSwipeRefresh = {
            viewModel.getBookings(isRefreshing = true)
        }

        observe(viewModel.state, ::updateUI)
    }

    override fun onResume() {
        super.onResume()
        // Loading happens here and not in onCreate, so the list also reloads when the user returns
        // to the screen.
        viewModel.getBookings()
        viewModel.trackScreen()
    }

    companion object {
        fun getIntent(context: Context): Intent = Intent(context, TravelAssistanceOverviewActivity::class.java)
    }
}
