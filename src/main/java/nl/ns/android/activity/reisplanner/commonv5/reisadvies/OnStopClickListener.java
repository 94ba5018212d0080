/*
 * Callback for taps in a trip view: a plain stop is reported on its own, and a station together
 * with its leg.
 */
package nl.ns.android.activity.reisplanner.commonv5.reisadvies;

import nl.ns.android.service.backendapis.reisinfo.domain.Leg;
import nl.ns.android.service.backendapis.reisinfo.domain.Stop;
import nl.ns.commonandroid.reisplanner.Station;

public interface OnStopClickListener {

    void onStopClicked(Stop stop);

    void onStationClicked(Station station, Leg leg);
}
