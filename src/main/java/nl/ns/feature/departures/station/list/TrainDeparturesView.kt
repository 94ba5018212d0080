/*
 * Hosts a swipe-to-refresh list of train times and leaves the rendering to a
 * TrainDeparturesPresenter built over that list and refresh layout. Callers pass in Observables of
 * arrivals or departures. Each one is mapped to its times, observed on the main thread, then
 * rendered, or it shows the empty state on error. Pull-to-refresh turns the spinner on and
 * forwards the event to an optional outside listener. Row clicks go through a lambda that reads
 * the current click listener, so listeners can be set at any time after construction.
 */
package nl.ns.feature.departures.station.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import nl.ns.component.common.legacy.ui.insets.ContentInsets
import nl.ns.component.departures.train.row.OnDepartureItemClickListener
import nl.ns.feature.departures.station.TrainDeparturesPresenter
import nl.ns.feature.departures.station.databinding.TrainDeparturesViewBinding
import nl.ns.lib.departures.domain.train.Arrivals
import nl.ns.lib.departures.domain.train.Departures
import nl.ns.lib.locations.Station

class TrainDeparturesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Passing this view as the parent attaches the inflated layout as a child of this FrameLayout.
     */
    private val binding = TrainDeparturesViewBinding
        .inflate(LayoutInflater.from(context), this)

    private var departureTimeClickListener: OnDepartureItemClickListener? = null
    private var refreshListener: SwipeRefreshLayout.OnRefreshListener? = null

    private val presenter: TrainDeparturesPresenter

    init {
        binding.departureList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.swipeRefreshLayout.setOnRefreshListener(this)

        // The layout manager is set before the presenter gets the list. The click lambda reads the
        // field on each click, so a listener set later still receives it, and a null listener
        // drops the click.
        presenter = TrainDeparturesPresenter(
            binding.departureList,
            binding.swipeRefreshLayout,
            OnDepartureItemClickListener { time -> departureTimeClickListener?.invoke(time) }
        )

        applyDepartureListInsets()
    }

    private fun applyDepartureListInsets() {
        ContentInsets.applyHorizontalOnly(binding.departureList)
    }

    /**
     * The spinner is turned on even when no refresh listener is set, and nothing in this view
     * turns it off again.
     */
    override fun onRefresh() {
        binding.swipeRefreshLayout.isRefreshing = true
        refreshListener?.onRefresh()
    }

    /**
     * This runs whenever any child is removed from this layout, and each time it clears the
     * presenter.
     */
    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        presenter.onCleared()
    }

    fun refresh(station: Station, departureTimes: Boolean) {
        presenter.refresh(station, departureTimes)
    }

    fun refreshDisruptions(station: Station) {
        presenter.refreshDisruptions(station)
    }

    /**
     * The false flag passed to the presenter marks these times as arrivals, while setDepartures
     * passes true. The caller owns the returned Disposable and must dispose it to stop updates.
     */
    fun setArrivals(arrivals: Observable<Arrivals>): Disposable {
        binding.swipeRefreshLayout.isRefreshing = true

        return arrivals
            .map { it.arrivalTimes }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { arrivalTimes -> presenter.renderDepartureTimes(arrivalTimes, false) },
                { presenter.renderEmptyState(false) }
            )
    }

    fun setDepartures(departures: Observable<Departures>): Disposable {
        binding.swipeRefreshLayout.isRefreshing = true

        return departures
            .map { it.departureTimes }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { departureTimes -> presenter.renderDepartureTimes(departureTimes, true) },
                { presenter.renderEmptyState(true) }
            )
    }

    /**
     * Passing null stops row clicks from being forwarded.
     */
    fun setOnDepartureTimeClickListener(listener: OnDepartureItemClickListener?) {
        departureTimeClickListener = listener
    }

    fun setOnRefreshListener(listener: SwipeRefreshLayout.OnRefreshListener?) {
        refreshListener = listener
    }

    fun setRefreshing() {
        binding.swipeRefreshLayout.isRefreshing = true
    }
}
