/*
 * Builds spoken arrival text for a change to a non-train leg, with the destination time and
 * station name. It is built only when the destination's UIC code matches a known station;
 * otherwise the text is empty.
 */
package nl.ns.android.activity.reisplanner.commonv5.reisadvies.contentdescription;

import android.content.Context;

import hirondelle.date4j.DateTime;

import nl.ns.android.activity.R;
import nl.ns.android.service.backendapis.reisinfo.domain.Leg;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.android.util.reisinfo.StationsUtil;
import nl.ns.commonandroid.reisplanner.Station;
import nl.ns.commonandroid.util.Optional;

/**
 * Reisadvies onderdeel content description voor een overstap naar een natraject OV deel.
 */
public class NaTrajectOverstapContentDescriptionFactory extends ContentDescriptionAbstractFactory {

    @Override
    public String getContentDescription(Context context, Leg leg, Optional<Leg> previousLeg, TravelRequest travelRequest) {

        final java.util.Optional<nl.ns.android.commonandroid.models.Station> natrajectStation = StationsUtil.getStationByUicCode(leg.getDestination().getUicCode());

        if (natrajectStation.isPresent()) {
            DateTime aankomstTijd = leg.getDestination().getDateTime();
            // The delay is passed as absent, so only the planned time is spoken.
            StringBuilder text = new StringBuilder(context.getString(R.string.reisadvies_aankomst_natraject_blind, getTime(context, aankomstTijd, Optional.<Integer>absent()),
                    natrajectStation.get().getName()));
            return text.toString();
        } else {
            return "";
        }
    }
}
