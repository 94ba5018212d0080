/*
 * Declares the calls a departure-times tab receives from its owner: startLoading and stopLoading
 * around a request, update with the selected stop, its departures, the time selector type, the
 * current time, the direction index and whether it came from a card, updateMapView for the map,
 * and errorLoading when loading fails.
 */
package nl.ns.android.activity.publictransport.vertrektijden.common;

import hirondelle.date4j.DateTime;

import nl.ns.feature.departures.stop.timesview.TimeSelectorType;
import nl.ns.android.domein.btm.departuretimes.DepartureTimesStopIndex;
import nl.ns.lib.departures.domain.btm.BtmStop;
import nl.ns.lib.departures.domain.btm.MultipleDepartureTimes;

public interface TabView {

    void startLoading();

    void stopLoading();

    void update(BtmStop selectedStop, MultipleDepartureTimes multipleDepartureTimes,
                TimeSelectorType timeSelectorType, DateTime now, DepartureTimesStopIndex departureTimesStopIndex,
                boolean fromCard);

    void updateMapView(final MultipleDepartureTimes multipleDepartureTimes, final boolean fromAutoCompleteLocation);

    void errorLoading();
}
