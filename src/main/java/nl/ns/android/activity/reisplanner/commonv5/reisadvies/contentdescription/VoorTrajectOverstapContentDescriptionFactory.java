/*
 * Builds the spoken accessibility text for a pre-trajectory departure at a transfer. It reuses the
 * string resource of the plain pre-trajectory text, but puts in the name of the station found for
 * the origin's UIC code.
 */
package nl.ns.android.activity.reisplanner.commonv5.reisadvies.contentdescription;

import android.content.Context;

import nl.ns.android.activity.R;
import nl.ns.android.service.backendapis.reisinfo.domain.Leg;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.android.service.backendapis.reisinfo.domain.TripOriginDestination;
import nl.ns.android.util.reisinfo.StationsUtil;
import nl.ns.commonandroid.reisplanner.Station;
import nl.ns.commonandroid.util.Optional;

public class VoorTrajectOverstapContentDescriptionFactory extends ContentDescriptionAbstractFactory {

    @Override
    public String getContentDescription(final Context context, final Leg leg, final Optional<Leg> nextLeg,
                                        final TravelRequest request) {

        final TripOriginDestination origin = leg.getOrigin();
            // The lookup is made with the origin's UIC code as it is, with no check beforehand.
            final java.util.Optional<nl.ns.android.commonandroid.models.Station> station = StationsUtil.getStationByUicCode(origin.getUicCode());

        // The delay is passed as absent, so only the planned time is spoken. An unknown station
        // gives an empty name.
        final StringBuilder sb = new StringBuilder(
            context.getString(R.string.reisadvies_vertrek_voortraject_blind, getTime(context, origin.getDateTime(),
                Optional.<Integer>absent()), station.isPresent() ? station.get().getName() : "")
        );

        return sb.toString();
    }

}
