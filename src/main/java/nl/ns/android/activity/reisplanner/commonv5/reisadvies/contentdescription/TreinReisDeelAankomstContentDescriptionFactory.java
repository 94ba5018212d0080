/*
 * Builds spoken arrival text for a train leg: the time with any delay, the station name, the track
 * wording, and the exit side appended at the end.
 */
package nl.ns.android.activity.reisplanner.commonv5.reisadvies.contentdescription;

import android.content.Context;

import hirondelle.date4j.DateTime;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.ExitSideFormatter;
import nl.ns.android.service.backendapis.reisinfo.domain.Leg;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.android.service.backendapis.reisinfo.domain.TripOriginDestination;
import nl.ns.android.util.reisinfo.StationsUtil;
import nl.ns.commonandroid.reisplanner.Station;
import nl.ns.commonandroid.util.Optional;

/**
 * Reisadvies onderdeel content description voor de aankomst van een trein deel.
 */
public class TreinReisDeelAankomstContentDescriptionFactory extends ContentDescriptionAbstractFactory {

    /**
     * Gives the formatted exit side, or an empty string when the destination has none.
     */
    private String getUitstapZijdeTekst(Context context, Leg leg) {
        if (leg.getDestination().getExitSide().isPresent()) {
            ExitSideFormatter exitSideFormatter = new ExitSideFormatter(context);
            return exitSideFormatter.format(leg.getDestination().getExitSide());
        }
        return "";
    }

    @Override
    public String getContentDescription(Context context, Leg leg, Optional<Leg> previousLeg, TravelRequest travelRequest) {

        final TripOriginDestination destination = leg.getDestination();
        DateTime tijd = destination.getDateTime();

        java.util.Optional<nl.ns.android.commonandroid.models.Station> station = StationsUtil.getStationByUicCode(destination.getUicCode());
        // An unknown station gives an empty name, but the template is still filled with the time
        // and track.
        final String stationName = station.isPresent() ? station.get().getName() : "";
        final String spoor = context.getString(R.string.travel_planner_trips_list_track_accessibility, destination.getTrack());
        final String uitstapZijdeTekst = getUitstapZijdeTekst(context, leg);
        // The exit-side text is appended straight after the template output, with no separator
        // added here.
        StringBuilder text = new StringBuilder(context.getString(R.string.reisadvies_aankomst_trein_blind, getTime(context, tijd, destination.getDelayInMinutes()), stationName, spoor)).append(uitstapZijdeTekst);

        return text.toString();
    }

}
