/*
 * Builds the spoken accessibility text for a train leg's departure. It fills one string resource
 * with three parts: the departure time formatted with the origin's delay, a station name, and the
 * track phrase.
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

public class TreinReisDeelVertekContentDescriptionFactory extends ContentDescriptionAbstractFactory {

    @Override
    public String getContentDescription(final Context context, final Leg leg, final Optional<Leg> nextLeg,
                                        final TravelRequest request) {
        final TripOriginDestination origin = leg.getOrigin();

        // The leg's name stands in only when the origin has no UIC code. With a code, the name
        // comes from the station lookup, and an unknown code gives an empty name rather than the
        // leg's name.
        String stationName = leg.getName();
        if (origin.getUicCode() != null) {
            final java.util.Optional<nl.ns.android.commonandroid.models.Station> station = StationsUtil.getStationByUicCode(origin.getUicCode());
            stationName = station.isPresent() ? station.get().getName() : "";
        }

        final StringBuilder sb = new StringBuilder(context.getString(R.string.reisadvies_vertrek_trein_blind,
                getTime(context, origin.getDateTime(), origin.getDelayInMinutes()), stationName,
                context.getString(R.string.travel_planner_trips_list_track_accessibility, origin.getTrack())));

        return sb.toString();
    }

}
