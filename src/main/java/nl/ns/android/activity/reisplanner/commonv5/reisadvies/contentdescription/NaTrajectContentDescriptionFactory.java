/*
 * Builds spoken arrival text for a non-train leg. It uses the leg's destination time without any
 * delay and the requested destination location, formatted by LocatieFormatter and then
 * VoorNaTrajectFormatter.
 */
package nl.ns.android.activity.reisplanner.commonv5.reisadvies.contentdescription;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hirondelle.date4j.DateTime;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.formatter.VoorNaTrajectFormatter;
import nl.ns.android.activity.reisplanner.formatting.LocatieFormatter;
import nl.ns.android.service.backendapis.reisinfo.domain.Leg;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.commonandroid.reisplanner.ReisStop;
import nl.ns.commonandroid.util.Optional;

/**
 * Reisadvies onderdeel content description voor een overstap naar een natraject deel.
 */
public class NaTrajectContentDescriptionFactory extends ContentDescriptionAbstractFactory {

    @Override
    public String getContentDescription(Context context, Leg leg, Optional<Leg> previousLeg, TravelRequest travelRequest) {

        final LocatieFormatter locatieFormatter = new LocatieFormatter(context);

        DateTime aankomstTijd = leg.getDestination().getDateTime();

        // The spoken place comes from the travel request's destination, not from the leg.
        StringBuilder locatienaam = new StringBuilder(locatieFormatter.format(travelRequest.getToLocation()));

        // The delay is absent, so only the formatted time goes into the template.
        StringBuilder text = new StringBuilder(context.getString(R.string.reisadvies_aankomst_natraject_blind, getTime(context, aankomstTijd, Optional.<Integer>absent()),
                new VoorNaTrajectFormatter().format(locatienaam.toString())));
        return text.toString();
    }

    /**
     * Geeft de aankomst tijd van de leg.
     */
    @NonNull
    protected DateTime getAankomstTijd(Leg leg) {
        return leg.getDestination().getDateTime();
    }

    /**
     * Geeft de rig aankomst tijd van de ReisStop.
     */
    @Nullable
    protected DateTime getRigAankomstTijd(ReisStop lastStop) {
        // Returns null when the stop has no realtime arrival.
        return lastStop.getRigRealtimeArrivalDateTime().isPresent() ? lastStop.getRigRealtimeArrivalDateTime().get() : null;
    }
}
