/*
 * Combines a three-tab filter bar with the booking list view and forwards loader, error and
 * refresh calls to that list. Each update replaces the tab listener with one built from this view
 * and the latest bookings. It then shows the full list.
 */
package nl.ns.component.travelassistance.overview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import nl.ns.feature.travelassistance.databinding.PasOverviewPhonemediatorViewBinding
import nl.ns.framework.localization.content.legacy.R
import nl.ns.lib.travelassistance.booking.model.TravelAssistanceBookingSummary

class TravelAssistanceOverviewPhoneMediatorView(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val binding: PasOverviewPhonemediatorViewBinding = PasOverviewPhonemediatorViewBinding.inflate(
        LayoutInflater.from(context),
        this, true
    )

    var onSwipeRefresh: () -> Unit = {}

    /**
     * Kept so the previous listener can be detached on the next update; otherwise listeners
     * holding older booking lists would pile up on the tab layout.
     */
    private var tabSelectorListener: OnFilterTabSelectorListener? = null

    init {
        // Tabs are added in a fixed order, and only the first tab gets a content description.
        binding.tabLayout.addTab(
            binding.tabLayout.newTab()
                .setText(R.string.pas_overview_alleBoekingen)
                .setContentDescription(R.string.pas_overview_alleBoekingen)
        )
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.pas_overview_dezeWeek))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.pas_overview_verleden))

        // Forwards pulls through onSwipeRefresh at call time, so the owner can assign it after
        // construction.
        binding.bookings.onSwipeRefresh = { onSwipeRefresh() }
    }

    fun error() {
        binding.bookings.error()
    }

    fun setFilteredList(bookings: List<TravelAssistanceBookingSummary>) {
        binding.bookings.update(bookings = bookings)
    }

    fun showRefreshLoader(show: Boolean) {
        binding.bookings.showRefreshLoader(show)
    }

    fun showTopBarLoader(show: Boolean) {
        binding.bookings.showLoader(show)
    }

    fun update(bookings: List<TravelAssistanceBookingSummary>) {
        // Detaches the old listener first; on the first call the field is null and nothing is
        // removed.
        tabSelectorListener?.let(binding.tabLayout::removeOnTabSelectedListener)

        tabSelectorListener =
            OnFilterTabSelectorListener(this, bookings).also { binding.tabLayout.addOnTabSelectedListener(it) }

        // Shows the unfiltered bookings, whatever tab is currently selected.
        setFilteredList(bookings = bookings)
    }
}
