/*
 * Loads departure times for a stop and renders them into the times and lines tab views of the
 * owning view. Each user action picks a repository request and a selector type. loadDepartures
 * runs that request off the main thread and delivers the loading, success or error state back on
 * the main thread. The latest subscription and the selected date are kept from the start of a load
 * until it renders, and clear() cancels whatever is still pending.
 */
package nl.ns.feature.departures.stop

import androidx.compose.runtime.internal.StabilityInferred
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.time.ZonedDateTime
import nl.ns.feature.departures.stop.timesview.TimeSelectorType
import nl.ns.lib.departures.domain.btm.BtmDepartureTimeDirection
import nl.ns.lib.departures.domain.btm.DepartureTimesForBtmStop
import nl.ns.lib.departures.domain.repository.DepartureRepositoryRx
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@StabilityInferred(parameters = 0)
class BtmStopDetailsPresenter(private val departureTimesView: BtmStopDetailsView) : KoinComponent {

    /**
     * Holds the running requests so that clear() can cancel all of them at once. It is cleared
     * rather than disposed, so later loads can still be added to it.
     */
    private val disposables = CompositeDisposable()
    private var subscription: Disposable? = null
    private val repository: DepartureRepositoryRx by inject()
    /**
     * The time that renderSuccess passes to the tab views. loadDepartures overwrites it with each
     * request's time, so it is null after a NOW or LAST load.
     */
    private var selectedDate: ZonedDateTime? = null

    fun setSelectedDate(selectedDate: ZonedDateTime?) {
        this.selectedDate = selectedDate
    }

    fun clear() {
        disposables.clear()
    }

    private fun loadDepartures(
        request: Single<List<DepartureTimesForBtmStop>>,
        type: TimeSelectorType,
        direction: BtmDepartureTimeDirection?,
        time: ZonedDateTime?
    ) {
        // Set before subscribing so that renderSuccess reads the time that belongs to this
        // request.
        setSelectedDate(time)
        // Only the latest request is kept here, so a new load cancels and removes an earlier one
        // before it starts; the latest stays in disposables until it finishes or clear() is called.
        subscription?.let { disposables.remove(it) }
        // doOnSubscribe comes after subscribeOn, so renderLoading runs on the thread that calls
        // subscribe, before the repository call starts on the io scheduler.
        subscription = request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { renderLoading() }
            .subscribe(
                { renderSuccess(it, type, direction) },
                { renderError(it) })
            .also { disposables.add(it) }
    }

    fun onSelectTimeClicked(
        code: String?,
        direction: BtmDepartureTimeDirection?,
        selectedDate: ZonedDateTime?
    ) {
        // The chosen time goes to the repository and is also kept as the selected date; the two
        // remaining repository arguments stay null.
        loadDepartures(
            repository.getDepartureTimesRx(code, selectedDate, null, null),
            TimeSelectorType.SELECT_TIME,
            direction,
            selectedDate
        )
    }

    fun onNowClicked(code: String?, direction: BtmDepartureTimeDirection?) {
        // No time is sent, and the selected date used for rendering becomes null.
        loadDepartures(
            repository.getDepartureTimesRx(code, null, null, null), TimeSelectorType.NOW, direction, null
        )
    }

    fun onLastClicked(code: String?, direction: BtmDepartureTimeDirection?) {
        // Uses the repository's separate latest-departures request instead of a time-based one.
        loadDepartures(
            repository.getDepartureTimesLatestRx(code), TimeSelectorType.LAST, direction, null
        )
    }

    fun renderLoading() {
        departureTimesView.holder.binding.timesTabView.startLoading()
        departureTimesView.holder.binding.linesTabView.startLoading()
    }

    fun renderSuccess(
        departureTimesForBtmStop: List<DepartureTimesForBtmStop>,
        timeSelectorType: TimeSelectorType,
        direction: BtmDepartureTimeDirection?
    ) {
        // Disposes the current request, which is the one that just delivered this result.
        subscription?.dispose()
        departureTimesView.holder.binding.timesTabView.stopLoading()
        departureTimesView.holder.binding.linesTabView.stopLoading()
        departureTimesView.tabViewForCurrentPage.stopLoading()

        // The items are stored on the holder so that showPage can re-render both tabs when the
        // user switches tab, without a new request.
        departureTimesView.holder.items = departureTimesForBtmStop

        // Both tabs receive the same list, selector type, date and direction.
        departureTimesView.holder.binding.timesTabView.update(
            departureTimesForBtmStop, timeSelectorType, selectedDate, direction
        )
        departureTimesView.holder.binding.linesTabView.update(
            departureTimesForBtmStop, timeSelectorType, selectedDate, direction
        )
    }

    /**
     * Both tabs switch to their error state, and the items already stored on the holder stay as
     * they were.
     */
    fun renderError(t: Throwable?) {
        subscription?.dispose()

        departureTimesView.holder.binding.timesTabView.errorLoading()
        departureTimesView.holder.binding.linesTabView.errorLoading()
    }
}
