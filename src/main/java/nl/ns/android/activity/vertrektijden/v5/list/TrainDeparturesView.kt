/*
 * A FrameLayout that shows a vertical list of train departure or arrival times with
 * pull-to-refresh, and hands the drawing to a TrainDeparturesPresenter built in init over the list
 * and the swipe layout. Callers pass Rx Observables to setArrivals, setDepartures and
 * setStationsBerichten. Each one is observed on the main thread, and each setter returns its
 * Disposable, so the caller must dispose it to stop updates. Refresh gestures and row clicks go to
 * two nullable listener fields, which may be set after construction.
 */
package nl.ns.android.activity.vertrektijden.v5.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlin.jvm.JvmOverloads

import nl.ns.android.activity.vertrektijden.v5.TrainDeparturesPresenter
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.VerstoringContainer
import nl.ns.component.common.legacy.ui.insets.ContentInsets
import nl.ns.component.departures.train.row.OnDepartureItemClickListener
import nl.ns.lib.departures.domain.train.Arrivals
import nl.ns.lib.departures.domain.train.Departures
import nl.ns.feature.departures.station.databinding.TrainDeparturesViewBinding

import timber.log.Timber

class TrainDeparturesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs),
    OnRefreshListener {

    private val binding: TrainDeparturesViewBinding =
        TrainDeparturesViewBinding.inflate(LayoutInflater.from(context), this)

    private val presenter: TrainDeparturesPresenter

    private var onRefreshListener: OnRefreshListener? = null
    private var onDepartureItemClickListener: OnDepartureItemClickListener? = null

    init {
        binding.departureList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        // The lambda reads onDepartureItemClickListener at each click, so a listener set later
        // still takes effect; while it is null, clicks do nothing.
        presenter = TrainDeparturesPresenter(binding.departureList, binding.swipeRefreshLayout) { departureTime ->
            onDepartureItemClickListener?.invoke(departureTime)
        }
        applyWindowInsets()
    }

    private fun applyWindowInsets() {
        ContentInsets.applyHorizontalOnly(binding.departureList)
    }

    override fun onRefresh() {
        // The spinner is turned on before the external listener is called; with no listener set,
        // this method only turns on the spinner.
        binding.swipeRefreshLayout.isRefreshing = true
        onRefreshListener?.onRefresh()
    }

    /**
     * The spinner starts before subscribing. The map keeps only arrivalTimes, and false is the
     * flag used for arrivals in both the success and the error path. On error the throwable is
     * logged and the empty state is shown instead.
     */
    fun setArrivals(arrivals: Observable<Arrivals>): Disposable {
        binding.swipeRefreshLayout.isRefreshing = true
        val d: Disposable = arrivals
            .map { it.arrivalTimes }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { arrivalTimes -> presenter.renderTijden(arrivalTimes, false) },
                {
                    Timber.w(it)
                    presenter.renderEmptyState(false)
                }
            )
        return d
    }

    /**
     * This mirrors setArrivals but maps departureTimes and passes true, so both renderTijden and
     * renderEmptyState know the times are departures.
     */
    fun setDepartures(departures: Observable<Departures>): Disposable {
        binding.swipeRefreshLayout.isRefreshing = true
        val d: Disposable = departures
            .map { it.departureTimes }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { departureTimes -> presenter.renderTijden(departureTimes, true) },
                {
                    Timber.w(it)
                    presenter.renderEmptyState(true)
                }
            )
        return d
    }

    fun setOnDepartureTimeClickListener(listener: OnDepartureItemClickListener?) {
        onDepartureItemClickListener = listener
    }

    fun setOnRefreshListener(listener: OnRefreshListener?) {
        onRefreshListener = listener
    }

    /**
     * This only switches the spinner on; nothing in this class switches it off.
     */
    fun setRefreshing() {
        binding.swipeRefreshLayout.isRefreshing = true
    }

    /**
     * Unlike the time setters, this does not touch the spinner. Errors are only logged and the
     * presenter is not told about them.
     */
    fun setStationsBerichten(verstoringenObservable: Observable<List<VerstoringContainer>>): Disposable {
        val d: Disposable = verstoringenObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                presenter.renderStationsBerichten(it)
            },
            { e: Throwable? -> Timber.w(e) }
        )
        return d
    }
}
