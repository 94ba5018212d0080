/*
 * Shows a station's departure or arrival times and its disruptions in a RecyclerView, fetched
 * through injected use cases on a main-thread coroutine scope. refresh turns on the swipe spinner,
 * cancels any earlier load and launches a new one for departures or arrivals. The load hands its
 * result to renderDepartureTimes or renderEmptyState, and both clear the spinner and notify the
 * adapter. refreshDisruptions runs on its own job, so times and disruptions load independently.
 * onCleared cancels the parent job, which stops every pending load.
 */
package nl.ns.feature.departures.station

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.ns.component.departures.train.row.OnDepartureItemClickListener
import nl.ns.feature.departures.station.list.TrainDeparturesAdapter
import nl.ns.lib.departures.domain.train.DepartureTime
import nl.ns.lib.departures.domain.usecase.GetArrivalTimes
import nl.ns.lib.departures.domain.usecase.GetDepartureTimes
import nl.ns.lib.disruption.domain.usecase.GetDisruptionsForStation
import nl.ns.lib.locations.Station
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Suppress("detekt.ForbiddenComment")
class TrainDeparturesPresenter(
    recyclerView: RecyclerView,
    private val swipeRefreshLayout: SwipeRefreshLayout,
    onDepartureTimeClicked: OnDepartureItemClickListener
) : KoinComponent {

    private val disruptionsUseCase: GetDisruptionsForStation by inject()
    private val departureTimesUseCase: GetDepartureTimes by inject()
    private val arrivalTimesUseCase: GetArrivalTimes by inject()

    /**
     * Parent of every coroutine launched here, so cancelling it also cancels refreshJob and
     * disruptionsJob.
     */
    private val job: CompletableJob = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    private val adapter: TrainDeparturesAdapter = TrainDeparturesAdapter(onDepartureTimeClicked)

    /**
     * Held so that a new refresh can cancel one still running, and a slower, older result cannot
     * overwrite a newer list.
     */
    private var refreshJob: Job? = null
    private var disruptionsJob: Job? = null

    init {
        recyclerView.adapter = adapter
    }

    private suspend fun loadArrivalTimes(station: Station) {
        val result = arrivalTimesUseCase.invoke(station.uicCode.value)
        // A failed fetch becomes an empty list, so an error shows the empty state; false keeps the
        // adapter in arrivals mode.
        val arrivalTimes = result.getOrDefault(emptyList())

        if (arrivalTimes.isEmpty()) {
            renderEmptyState(false)
        } else {
            renderDepartureTimes(arrivalTimes, false)
        }
    }

    private suspend fun loadDepartureTimes(station: Station) {
        val result = departureTimesUseCase.invoke(station.uicCode.value)
        // Same as for arrivals, but true puts the adapter in departures mode.
        val departures = result.getOrDefault(emptyList())

        if (departures.isEmpty()) {
            renderEmptyState(true)
        } else {
            renderDepartureTimes(departures, true)
        }
    }

    fun onCleared() {
        job.cancel()
    }

    fun refresh(station: Station, getDepartures: Boolean) {
        // The spinner goes on before the launch; it is turned off only in renderDepartureTimes or
        // renderEmptyState.
        swipeRefreshLayout.isRefreshing = true
        refreshJob?.cancel()
        refreshJob = scope.launch {
            if (getDepartures) {
                loadDepartureTimes(station)
            } else {
                loadArrivalTimes(station)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshDisruptions(station: Station) {
        disruptionsJob?.cancel()
        disruptionsJob = scope.launch {
            val result = disruptionsUseCase.execute(station.codeValue)

            // On failure the adapter keeps its previous disruptions and nothing is redrawn.
            if (result.isSuccess) {
                val disruptions = result.getOrDefault(emptyList())
                adapter.disruptions = disruptions
                adapter.notifyDataSetChanged()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun renderDepartureTimes(departureTimes: List<DepartureTime>, showDepartureTimes: Boolean) {
        // An empty list renders the empty state with true, whatever showDepartureTimes is.
        if (departureTimes.isEmpty()) {
            renderEmptyState(true)
        } else {
            swipeRefreshLayout.isRefreshing = false

            adapter.times = departureTimes
            adapter.showDepartureTimes = showDepartureTimes
            adapter.notifyDataSetChanged()
        }

        // Runs on both branches, so loading ends whether or not there were times.
        adapter.isLoading = false
    }

    @SuppressLint("NotifyDataSetChanged")
    fun renderEmptyState(showDepartureTimes: Boolean) {
        // Clears old times so that stale rows do not stay visible under the empty state.
        adapter.times = emptyList()
        adapter.showDepartureTimes = showDepartureTimes
        adapter.isLoading = false
        swipeRefreshLayout.isRefreshing = false
        adapter.notifyDataSetChanged()
    }
}
