/*
 * Contract for a ride-info mediator that takes departure-time or leg updates, follows resume and
 * pause calls, and exposes its MapView.
 */
package nl.ns.android.activity.publictransport.rit;

import com.google.android.gms.maps.MapView;

import nl.ns.android.activity.CommonMediator;
import nl.ns.core.travelplanner.domain.model.Leg;
import nl.ns.lib.departures.domain.btm.DepartureTime;

public interface RitInfoMediator extends CommonMediator {

    void update(DepartureTime departureTime);

    void update(Leg leg);

    void onResume();

    void onPause();

    MapView getMapView();
}
