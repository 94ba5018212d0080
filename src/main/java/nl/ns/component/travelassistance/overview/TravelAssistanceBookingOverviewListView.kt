/*
 * Wraps a swipe-to-refresh list of booking summaries together with a loader. A parent pushes
 * loading, refreshing, error and data states in, and receives pull-to-refresh gestures through a
 * callback.
 */
package nl.ns.component.travelassistance.overview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import nl.ns.feature.travelassistance.databinding.ViewPersonalassistanceOverviewBookinglistBinding
import nl.ns.lib.travelassistance.booking.model.TravelAssistanceBookingSummary

class TravelAssistanceBookingOverviewListView(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding = ViewPersonalassistanceOverviewBookinglistBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Set by the owner; the default does nothing, so a pull before assignment has no effect.
     */
    var onSwipeRefresh: () -> Unit = {}

    init {
        binding.recyclerView.also {
            it.setHasFixedSize(false)
            it.layoutManager = LinearLayoutManager(context)
        }

        // The lambda reads onSwipeRefresh at each pull, so a callback assigned after construction
        // still takes effect.
        binding.swipeRefreshLayout.setOnRefreshListener { onSwipeRefresh() }
    }

    fun error() {
        binding.loader.onError()
    }

    fun showLoader(show: Boolean) {
        binding.loader.apply {
            startLoading()

            visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    fun showRefreshLoader(show: Boolean) {
        binding.swipeRefreshLayout.isRefreshing = show
    }

    /**
     * Builds a fresh adapter on every call instead of changing the data of the existing one.
     */
    fun update(bookings: List<TravelAssistanceBookingSummary>) {
        binding.recyclerView.adapter = PasBookingOverviewAdapter(
            bookings,
        )
    }
}
