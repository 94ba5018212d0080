/*
 * Shows the departure times for one stop in a times tab and a lines tab, switched through a view
 * flipper with slide animations. Calling update stores the stop and selector state in the holder
 * and starts a request. That request runs on an io thread, is rendered on the main thread by a
 * fresh BtmStopDetailsPresenter, and is tracked in a composite disposable. onResume starts a timer
 * that repeats the current request, and onPause stops both the timer and any pending request.
 */
package nl.ns.android.activity.publictransport.vertrektijden

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.google.android.material.tabs.TabLayout

import hirondelle.date4j.DateTime

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads

import nl.ns.android.activity.publictransport.vertrektijden.common.BtmTabView
import nl.ns.feature.departures.stop.timesview.TimeSelectorType
import nl.ns.android.activity.vertrektijden.v5.openStopSelector
import nl.ns.android.configuration.Configuration
import nl.ns.android.generic.LocationInputView
import nl.ns.component.common.legacy.ui.R
import nl.ns.component.common.legacy.ui.tabs.EmptyTabChangeListener
import nl.ns.framework.datetime.legacy.Iso8601Converter
import nl.ns.lib.departures.data.model.btm.BtmDepartureTimesResponse
import nl.ns.lib.departures.domain.btm.BtmStop
import nl.ns.feature.departures.stop.databinding.BtmStopDetailsViewBinding

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BtmStopDetailsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), LocationInputView.LocationInputListener, KoinComponent {

    /**
     * The holder is exposed as a plain field because the presenter reads the tab bindings and
     * writes the cached departure times through it. Inflating with attach set to true adds the
     * layout as this view's child.
     */
    @JvmField
    val holder = BtmStopDetailsViewHolder(BtmStopDetailsViewBinding.inflate(LayoutInflater.from(context), this, true))
    /**
     * Koin resolves this lazily, and only the SELECT_TIME branch uses it.
     */
    private val iso8601Converter: Iso8601Converter by inject()

    private val compositeDisposable = CompositeDisposable()
    private val binding: BtmStopDetailsViewBinding
        get() = holder.binding

    /**
     * Holds the subscription of the latest request. It is handed to the next request's presenter,
     * which disposes it once that next request finishes.
     */
    private var departureTimesDisposable: Disposable? = null

    init {
        holder.init()
        binding.tabLayout.addOnTabSelectedListener(object : EmptyTabChangeListener() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                super.onTabSelected(tab)
                selectView(tab.position)
            }
        })
        binding.locationSelector.setIcon(nl.ns.nessie.icons.R.drawable.ic_nes_32x32_search)
        binding.locationSelector.setLocationInputListener(this)
    }

    /**
     * The interval subscription is not part of compositeDisposable, so it must be disposed
     * separately here.
     */
    private fun cancelTimer() {
        if (holder.intervalDisposable != null && holder.intervalDisposable?.isDisposed == false) {
            holder.intervalDisposable?.dispose()
        }
    }

    private fun executeRequestRx(departureTimesObservable: Single<BtmDepartureTimesResponse>, timeSelectorType: TimeSelectorType, dateTime: DateTime?) {
        // The presenter is created before departureTimesDisposable is replaced, so it receives the
        // previous request's subscription.
        BtmStopDetailsPresenter(this, timeSelectorType, departureTimesDisposable).let {
            it.selectedDate = dateTime
            // doOnSubscribe shows the loading state on the calling thread as soon as subscribe is
            // called, while results and errors arrive on the main thread.
            val disposable = departureTimesObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { _ -> it.renderLoading() }
                    .subscribe({ btmStopDetails -> it.renderSuccess(btmStopDetails, holder.direction) },
                            { throwable -> it.renderError(throwable) })
            departureTimesDisposable = disposable
            // Adding the subscription to the composite lets onPause drop an in-flight request,
            // whose callbacks then never run.
            compositeDisposable.add(disposable)
        }
    }

    private fun onLastClicked() = executeRequestRx(
            Configuration.btmApiService.getDepartureTimesLatest(holder.stop.code), TimeSelectorType.LAST, null
    )

    private fun onNowClicked() = executeRequestRx(
            Configuration.btmApiService.getDepartureTimes(holder.stop.code, null, null, null), TimeSelectorType.NOW, null
    )

    /**
     * The type and time are stored first so that timer ticks and tab switches reuse them. Only
     * SELECT_TIME sends a time, which iso8601Converter turns into a UTC string.
     */
    private fun refreshDepartureTimes(timeSelectorType: TimeSelectorType, selectedDateTime: DateTime?) {
        holder.timeSelectorType = timeSelectorType
        holder.selectedDateTime = selectedDateTime
        when (timeSelectorType) {
            TimeSelectorType.NOW -> onNowClicked()
            TimeSelectorType.LAST -> onLastClicked()
            TimeSelectorType.SELECT_TIME -> executeRequestRx(
                    Configuration.btmApiService.getDepartureTimes(holder.stop.code, iso8601Converter.toUtcString(selectedDateTime), null, null), TimeSelectorType.SELECT_TIME, selectedDateTime
            )
        }
    }

    private fun selectView(position: Int) {
        // Moving to a higher tab index slides content in from the right, for example going from 0
        // to 1. Moving back, or selecting the same index, slides from the left.
        if (holder.previousSelectedTab < position) {
            binding.viewFlipper.setInAnimation(context, R.anim.slide_in_right)
            binding.viewFlipper.setOutAnimation(context, R.anim.slide_out_left)
        } else {
            binding.viewFlipper.setInAnimation(context, R.anim.slide_in_left)
            binding.viewFlipper.setOutAnimation(context, R.anim.slide_out_right)
        }
        holder.previousSelectedTab = position
        binding.viewFlipper.displayedChild = position
        holder.currentPage = position
        // Redraws both tabs from the cached response, if there is one, without making a new
        // request.
        holder.multipleDepartureTimes?.let { departureTimes ->
            binding.timesTabView.update(departureTimes, holder.timeSelectorType, holder.selectedDateTime, holder.direction)
            binding.linesTabView.update(holder.multipleDepartureTimes, holder.timeSelectorType, holder.selectedDateTime, holder.direction)
        }
    }

    /**
     * Page 0 maps to the times tab, and every other page maps to the lines tab.
     */
    fun getTabViewForCurrentPage(): BtmTabView = if (holder.currentPage == 0) binding.timesTabView else binding.linesTabView

    override fun onLocationClick(view: View) {
        openStopSelector(context)
    }

    fun onPause() {
        cancelTimer()
        // clear disposes pending requests but leaves the composite usable for later requests.
        compositeDisposable.clear()
    }

    // Periodically reloads the departure times while the view is active
    fun onResume() {
        // First tick comes after 30 seconds, then every 30 seconds; each tick repeats the current
        // selector type with the stored selected time, and errors are ignored.
        holder.intervalDisposable = Observable.interval(UPDATE_INTERVAL.toLong(), UPDATE_INTERVAL.toLong(), TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                { refreshDepartureTimes(holder.timeSelectorType, holder.selectedDateTime) },
                {})
    }

    fun setInteraction(interaction: BtmStopDetailsInteraction?) {
        binding.linesTabView.setInteraction(interaction)
        binding.timesTabView.setInteraction(interaction)
    }

    /**
     * Overwrites the holder's stop and state before fetching, so the timer and tab switches pick
     * up the new values.
     */
    fun update(stop: BtmStop, state: BtmStopActivity.State) {
        holder.stop = stop
        holder.timeSelectorType = state.type
        holder.selectedDateTime = state.selectedTime
        holder.direction = state.direction
        if (holder.stop != null) {
            binding.locationSelector.setLocationText(stop.name)
            refreshDepartureTimes(state.type, state.selectedTime)
        }
    }

    companion object {
        /**
         * Seconds, used as both the initial delay and the period of the refresh timer.
         */
        private const val UPDATE_INTERVAL = 30
    }
}
