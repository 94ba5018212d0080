/*
 * Opens a Google Maps route for a leg that lies before or after the train part of a trip. For the
 * first leg it routes from the request's start location to the first train's origin station. For
 * any other leg it routes from the last train's destination station to the request's end location.
 * It also logs a navigation event.
 */
package nl.ns.android.activity.reisplanner.commonv5.ritinfo;

import android.content.Context;

import nl.ns.android.service.backendapis.reisinfo.domain.Leg;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.android.service.backendapis.reisinfo.domain.Trip;
import nl.ns.commonandroid.reisplanner.Locatie;
import nl.ns.commonandroid.reisplanner.Station;

public class VoorNaTrajectClickStrategy extends AbstractGoogleMapsClickStrategy {

    @Override
    public void onClick(Leg currentReisDeel, TravelRequest travelRequest, Trip reismogelijkheid, Context context) {
        Locatie startLocation;
        Locatie endLocation;

        Leg firstLeg = reismogelijkheid.getFirstLeg();
        // The check compares object identity, so only the trip's own first leg object counts as
        // the start. Every other leg is handled as the trajectory after the trains.
        if (firstLeg == currentReisDeel) {
            startLocation = travelRequest.getFromLocation();
            // With no train legs there is no station to route to, so the end stays null and
            // nothing opens.
            if (!reismogelijkheid.getTrainLegs().isEmpty()) {
                String startStation = reismogelijkheid.getTrainLegs().get(0).getOrigin().getName();
                endLocation = new Station(startStation);
            } else {
                endLocation = null;
            }
        } else {
            endLocation = null;
            if (!reismogelijkheid.getTrainLegs().isEmpty()) {
                // The last entry of the train legs gives the station where the trains end. For
                // example, with three train legs, index 2 is used.
                String endStation = reismogelijkheid.getTrainLegs().get(reismogelijkheid.getTrainLegs().size() - 1).getDestination().getName();
                startLocation = new Station(endStation);
                endLocation = travelRequest.getToLocation();
            } else {
                startLocation = null;
            }
        }
        // Both ends must be known before the event is tracked and Maps is opened. The travel mode
        // comes from the trip for the tapped leg.
        if (startLocation != null && endLocation != null) {
            analyticsTracker.trackEvent("reisadvies", "reisdeel", "navigation", 0L);
            openGoogleMaps(context, startLocation, endLocation, reismogelijkheid.getReisMethode(currentReisDeel));
        }
    }
}
