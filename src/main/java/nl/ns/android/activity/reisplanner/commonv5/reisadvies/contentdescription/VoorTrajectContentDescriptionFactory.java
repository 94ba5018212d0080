/*
 * Builds the spoken accessibility text for the stretch before the first station. The departure
 * time is paired with the traveller's requested start location, not a station.
 */
package nl.ns.android.activity.reisplanner.commonv5.reisadvies.contentdescription;

import android.content.Context;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.formatter.VoorNaTrajectFormatter;
import nl.ns.android.activity.reisplanner.formatting.LocatieFormatter;
import nl.ns.android.service.backendapis.reisinfo.domain.Leg;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.android.service.backendapis.reisinfo.domain.TripOriginDestination;
import nl.ns.commonandroid.util.Optional;

public class VoorTrajectContentDescriptionFactory extends ContentDescriptionAbstractFactory {

    @Override
    public String getContentDescription(final Context context, final Leg leg, final Optional<Leg> nextLeg,
                                        final TravelRequest request) {
        final LocatieFormatter locatieFormatter = new LocatieFormatter(context);
        final TripOriginDestination origin = leg.getOrigin();
        // Passing an absent delay means the time is read out without any delay. The location is
        // formatted twice, first by LocatieFormatter and then by VoorNaTrajectFormatter.
        final StringBuilder sb = new StringBuilder(
            context.getString(R.string.reisadvies_vertrek_voortraject_blind, getTime(context, origin.getDateTime(),
                Optional.<Integer>absent()),
                new VoorNaTrajectFormatter().format(locatieFormatter.format(request.getFromLocation())))
        );
        return sb.toString();
    }

}
