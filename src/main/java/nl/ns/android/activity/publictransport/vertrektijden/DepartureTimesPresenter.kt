/*
 * Turns the result of a departure-times load into view updates on the mediator's holder. On
 * failure it disposes the pending subscription and puts the times and lines tabs into an error
 * state. On success it also disposes the subscription, stops the loading indicators, stores the
 * payload on the holder and passes both tabs the same stop, payload, selector type, selected date
 * and holder index. selectedDate must be set before renderSuccess for the tabs to receive it.
 */
package nl.ns.android.activity.publictransport.vertrektijden

import hirondelle.date4j.DateTime
import io.reactivex.disposables.Disposable
import nl.ns.feature.departures.stop.timesview.TimeSelectorType
import nl.ns.android.domein.btm.departuretimes.DepartureTimesResponse
import nl.ns.android.domein.btm.departuretimes.DepartureTimesStopIndex
import nl.ns.lib.places.data.model.btm.BtmStop

class DepartureTimesPresenter(
    private val mediator: DepartureTimesPhoneMediator,
    private val timeSelectorType: TimeSelectorType,
    private val index: DepartureTimesStopIndex?,
    private val zoomToStop: Boolean,
    private val stop: BtmStop,
    private val departureTimesDisposable: Disposable?,
    private val animate: Boolean,
) {

    var selectedDate: DateTime? = null

    fun renderError(t: Throwable?) {
        departureTimesDisposable?.dispose()
        mediator.holder.timesTabView.errorLoading()
        mediator.holder.linesTabView.errorLoading()
    }

    fun renderSuccess(response: DepartureTimesResponse) {
        this.departureTimesDisposable?.dispose()
        mediator.holder.timesTabView.stopLoading()
        mediator.holder.linesTabView.stopLoading()
        mediator.tabViewForCurrentPage.stopLoading()
        mediator.holder.multipleDepartureTimes = response.payload

        // A null index never equals the size, so it gets replaced too; e.g. an index counting 3
        // departure lists with a payload of 4 gets a default index for 4.
        if (index?.numberOfDepartureTimes != response.payload.size) {
            mediator.holder.index = DepartureTimesStopIndex.createDefault(response.payload.size)
        }

        mediator.tabViewForCurrentPage.updateMapView(response.payload, zoomToStop)
        mediator.holder.timesTabView.update(
            stop,
            response.payload,
            timeSelectorType,
            selectedDate,
            mediator.holder.index,
            animate,
        )
        mediator.holder.linesTabView.update(
            stop,
            response.payload,
            timeSelectorType,
            selectedDate,
            mediator.holder.index,
            animate,
        )
    }
}
