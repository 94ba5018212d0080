/*
 * Puts the loading, error and success states of one departure-times request onto both tab views of
 * a BtmStopDetailsView. A new presenter is built for each request and holds the selector type, the
 * chosen date and the subscription of the request made before it. A request that finishes, either
 * way, disposes that earlier subscription. Successful payloads are mapped, cached in the view's
 * holder and pushed to both tabs.
 */
package nl.ns.android.activity.publictransport.vertrektijden

import hirondelle.date4j.DateTime
import io.reactivex.disposables.Disposable
import nl.ns.feature.departures.stop.timesview.TimeSelectorType
import nl.ns.lib.departures.data.mapper.btm.toDepartureTimesForBtmStop
import nl.ns.lib.departures.data.model.btm.BtmDepartureTimesResponse
import nl.ns.lib.departures.domain.btm.BtmDepartureTimeDirection

class BtmStopDetailsPresenter(private val departureTimesView: BtmStopDetailsView,
                              private val timeSelectorType: TimeSelectorType,
                              private val departureTimesDisposable: Disposable?) {
    /**
     * The caller sets this before subscribing. It reaches the tabs only on success and is null for
     * the NOW and LAST selectors.
     */
    var selectedDate: DateTime? = null

    fun renderError(throwable: Throwable?) {
        departureTimesDisposable?.dispose()
        departureTimesView.holder.binding.timesTabView.errorLoading()
        departureTimesView.holder.binding.linesTabView.errorLoading()
    }

    fun renderLoading() {
        departureTimesView.holder.binding.timesTabView.startLoading()
        departureTimesView.holder.binding.linesTabView.startLoading()
    }

    fun renderSuccess(response: BtmDepartureTimesResponse, direction: BtmDepartureTimeDirection?) {
        departureTimesDisposable?.dispose()
        departureTimesView.holder.binding.timesTabView.stopLoading()
        departureTimesView.holder.binding.linesTabView.stopLoading()
        departureTimesView.getTabViewForCurrentPage().stopLoading()
        // The mapped list is cached in the holder so a later tab switch can redraw both tabs
        // without a new request.
        val departureTimes = response.payload.map { it.toDepartureTimesForBtmStop() }
        departureTimesView.holder.multipleDepartureTimes = departureTimes
        departureTimesView.holder.binding.timesTabView.update(departureTimes, timeSelectorType, selectedDate, direction)
        departureTimesView.holder.binding.linesTabView.update(departureTimes, timeSelectorType, selectedDate, direction)
    }
}
