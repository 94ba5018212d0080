/*
 * Contract for a row that shows one trip leg. update fills the row from the leg, its whole trip
 * and an optional travel request, and getView returns the Android view to place.
 */
package nl.ns.android.activity.reisplanner.commonv5.reisadvies;

import android.view.View;

import nl.ns.android.service.backendapis.reisinfo.domain.Leg;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.android.service.backendapis.reisinfo.domain.Trip;
import nl.ns.commonandroid.util.Optional;

public interface ReisDeelRowView {

    void update(Leg reisDeel, Trip reisadvies, Optional<TravelRequest> travelRequest);

    View getView();
}
