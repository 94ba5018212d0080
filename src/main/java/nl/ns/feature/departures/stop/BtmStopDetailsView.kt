/*
 * Shows a stop's departures on two pages, times and lines, switched through a tab layout and a
 * view flipper. The stop, selector type, time, direction and current page are kept on the holder.
 * update() stores the stop and the screen state and starts the first load through the presenter,
 * which renders the results back into both tab views and the holder. onResume starts a 30-second
 * refresh that repeats the last load from the holder. onPause stops that timer and cancels pending
 * requests, so the two are meant to be called in pairs.
 */
package nl.ns.feature.departures.stop

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.material.tabs.TabLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import nl.ns.component.common.legacy.ui.tabs.EmptyTabChangeListener
import nl.ns.component.departures.input.LocationInputView
import nl.ns.feature.departures.stop.common.BtmTabView
import nl.ns.feature.departures.stop.databinding.BtmStopDetailsViewBinding
import nl.ns.feature.departures.stop.timesview.TimeSelectorType
import nl.ns.lib.departures.domain.btm.BtmStop
import java.time.ZonedDateTime

@StabilityInferred(parameters = 0)
class BtmStopDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: BtmStopDetailsViewBinding = BtmStopDetailsViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Created together with this view so the presenter can reach the holder and both tab views
     * when it renders.
     */
    val presenter = BtmStopDetailsPresenter(departureTimesView = this)

    @JvmField
    val holder = BtmStopDetailsViewHolder(binding)

    init {
        holder.init()
        // The tab position doubles as the flipper child index: 0 is the times page and any other
        // value is the lines page.
        binding.tabLayout.addOnTabSelectedListener(object : EmptyTabChangeListener() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                super.onTabSelected(tab)
                showPage(tab.position)
            }
        })

        binding.locationSelector.setIcon(nl.ns.nessie.icons.R.drawable.ic_nes_32x32_search)
    }

    private fun disposeRefreshTimer() {
        // Leaves holder.subscription set after disposing it; onResume replaces it with a new
        // timer.
        holder.subscription?.let { if (!it.isDisposed) it.dispose() }
    }

    private fun reloadDepartures(type: TimeSelectorType, time: ZonedDateTime?) {
        // Stored before the request so that the refresh timer and tab switches reuse the same type
        // and time.
        holder.timeSelectorType = type
        holder.time = time
        when (type) {
            TimeSelectorType.SELECT_TIME -> presenter.onSelectTimeClicked(
                holder.stop.code, holder.direction, time
            )

            TimeSelectorType.NOW -> presenter.onNowClicked(holder.stop.code, holder.direction)
            TimeSelectorType.LAST -> presenter.onLastClicked(holder.stop.code, holder.direction)
        }
    }

    private fun showPage(position: Int) {
        // Moving to a higher index slides the new page in from the right, for example from tab 0
        // to tab 1. An equal or lower position slides it in from the left.
        if (holder.tabIndex < position) {
            binding.viewFlipper.setInAnimation(context, nl.ns.component.common.legacy.ui.R.anim.slide_in_right)
            binding.viewFlipper.setOutAnimation(context, nl.ns.component.common.legacy.ui.R.anim.slide_out_left)
        } else {
            binding.viewFlipper.setInAnimation(context, nl.ns.component.common.legacy.ui.R.anim.slide_in_left)
            binding.viewFlipper.setOutAnimation(context, nl.ns.component.common.legacy.ui.R.anim.slide_out_right)
        }
        holder.tabIndex = position
        binding.viewFlipper.displayedChild = position
        holder.selectedIndex = position

        // Before the first successful load there are no items, so only the page changes.
        val items = holder.items ?: return
        binding.timesTabView.update(items, holder.timeSelectorType, holder.time, holder.direction)
        binding.linesTabView.update(items, holder.timeSelectorType, holder.time, holder.direction)
    }

    /**
     * Index 0 maps to the times tab, and every other index maps to the lines tab.
     */
    val tabViewForCurrentPage: BtmTabView
        get() = if (holder.selectedIndex == 0)
            binding.timesTabView
        else
            binding.linesTabView

    fun onPause() {
        disposeRefreshTimer()
        // Cancels loads still in flight so that no result renders while the view is paused.
        presenter.clear()
    }

    /**
     * The first reload comes 30 seconds after resume, not at once. Each tick reads the holder's
     * type and time at that moment, so a newer user choice is what gets refreshed.
     */
    fun onResume() {
        // Reload the departures every 30 seconds; errors are ignored
        holder.subscription = Observable.interval(30, 30, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ reloadDepartures(holder.timeSelectorType, holder.time) }, {})
    }

    fun setInteraction(listener: BtmStopDetailsInteraction?) {
        binding.linesTabView.setInteraction(listener)
        binding.timesTabView.setInteraction(listener)
    }

    fun setLocationInputListener(listener: LocationInputView.LocationInputListener) {
        binding.locationSelector.setLocationInputListener(listener)
    }

    fun update(stop: BtmStop, state: BtmStopActivity.State) {
        holder.stop = stop
        holder.timeSelectorType = state.type
        holder.time = state.selectedTime
        holder.direction = state.direction

        // Sets the location text and loads with the state's type and time, which reloadDepartures
        // stores on the holder again.
        if (holder.stop != null) {
            binding.locationSelector.setLocationText(stop.name)
            reloadDepartures(state.type, state.selectedTime)
        }
    }

    companion object
}
