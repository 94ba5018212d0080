/*
 * Contract RouteActivity relies on: a view exposing its map, pause and resume hooks, and an update
 * call with a departure and stop.
 */
package nl.ns.android.activity.publictransport.route;

import com.google.android.gms.maps.MapView;

import nl.ns.android.activity.CommonMediator;
import nl.ns.lib.departures.domain.btm.DepartureTime;
import nl.ns.lib.places.data.model.btm.BtmStop;

public interface RouteMediator extends CommonMediator {
    MapView getMapView();

    void onPause();

    void onResume();

    void update(DepartureTime departureTime, BtmStop stop);
}
