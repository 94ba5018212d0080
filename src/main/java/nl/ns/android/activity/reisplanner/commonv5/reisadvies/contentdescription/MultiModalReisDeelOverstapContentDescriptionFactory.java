/*
 * Builds spoken text for a change involving a multimodal leg: an arrival part for the leg's
 * destination and a departure part for the previous leg's origin. Each part uses station wording
 * with time and track when the UIC code matches a known station. Otherwise the travel type decides
 * whether halt wording from getLocatieNaam is used. The result joins the arrival part first, then
 * the departure part.
 */
package nl.ns.android.activity.reisplanner.commonv5.reisadvies.contentdescription;

import android.content.Context;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.HalteFormatter;
import nl.ns.android.service.backendapis.reisinfo.domain.Leg;
import nl.ns.android.service.backendapis.reisinfo.domain.ProductType;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelType;
import nl.ns.android.service.backendapis.reisinfo.domain.TripOriginDestination;
import nl.ns.android.util.reisinfo.StationsUtil;
import nl.ns.commonandroid.reisplanner.Station;
import nl.ns.commonandroid.util.Optional;
import nl.ns.android.commonandroid.util.Strings;

/**
 * Reisadvies onderdeel content description voor een overstap naar een multimodale reisdeel.
 */
public class MultiModalReisDeelOverstapContentDescriptionFactory extends ContentDescriptionAbstractFactory {

    /**
     * Check of de reisinformatie geen duplicaten bevat.
     */
    private boolean notEndsWithPlaats(String halteName, String destinationCity) {
        // Compares after trimming and lowercasing; for example, "Halte Centrum Utrecht" with city
        // "utrecht " gives false, so the city is not appended again.
        return !halteName.trim().toLowerCase().endsWith(destinationCity.trim().toLowerCase());
    }

    @Override
    public String getContentDescription(Context context, Leg leg, Optional<Leg> previousLeg, TravelRequest travelRequest) {

        // Voortraject
        final TripOriginDestination vertrekLocatie = previousLeg.isPresent() ? previousLeg.get().getOrigin() : null;

        // No previous leg means no origin, and then an empty station lookup.
        final java.util.Optional<nl.ns.android.commonandroid.models.Station> vertrekStation = vertrekLocatie != null ? StationsUtil.getStationByUicCode(vertrekLocatie.getUicCode()) : java.util.Optional.empty();

        String voortraject = "";
        if (vertrekStation.isPresent()) {
            String time = getTime(context, vertrekLocatie.getDateTime(), vertrekLocatie.getDelayInMinutes());
            final String stationName = vertrekStation.get().getName();
            final String spoor = context.getString(R.string.travel_planner_trips_list_track_accessibility, vertrekLocatie.getTrack());
            voortraject = context.getString(R.string.reisadvies_vertrek_trein_blind, time, stationName, spoor);
        } else if (leg.getTravelType() == TravelType.WALK && previousLeg.isPresent()) {
            String time = getTime(context, vertrekLocatie.getDateTime(), vertrekLocatie.getDelayInMinutes());
            final String haltenaam = getLocatieNaam(context, leg, vertrekLocatie, previousLeg.get().getProductType());
            voortraject = context.getString(R.string.reisadvies_vertrek_voortraject_blind, time, haltenaam);
        }

        // Natraject/Overstap naar natraject
        final TripOriginDestination aankomstLocatie = leg.getDestination();
        final java.util.Optional<nl.ns.android.commonandroid.models.Station> aankomstStation = StationsUtil.getStationByUicCode(aankomstLocatie.getUicCode());

        String natraject = "";
        if (aankomstStation.isPresent()) {
            String time = getTime(context, aankomstLocatie.getDateTime(), aankomstLocatie.getDelayInMinutes());
            final String stationName = aankomstStation.get().getName();
            final String spoor = context.getString(R.string.travel_planner_trips_list_track_accessibility, aankomstLocatie.getTrack());
            natraject = context.getString(R.string.reisadvies_ov_overstap_aankomst_trein_blind, time, stationName, spoor);
        } else if (leg.getTravelType() != TravelType.WALK) {
            String time = getTime(context, aankomstLocatie.getDateTime(), aankomstLocatie.getDelayInMinutes());
            final String haltenaam = getLocatieNaam(context, leg, aankomstLocatie, leg.getProductType());
            natraject = context.getString(R.string.reisadvies_overstap_aankomst_halte_trein_blind, time, haltenaam);
        }

        // The parts are joined by one space, so two empty parts give a single space.
        return new StringBuilder(natraject).append(" ").append(voortraject).toString();
    }

    /**
     * Geef de locatienaam.
     */
    protected String getLocatieNaam(Context context, Leg leg, TripOriginDestination halteDestination, ProductType productType) {
        // A known station returns just its name. Otherwise the name is the halt label for the
        // product type, a space when that label is non-empty, the location name, and then a
        // newline and the city unless the text already ends with that city.
        HalteFormatter halteFormatter = new HalteFormatter(context);
        java.util.Optional<nl.ns.android.commonandroid.models.Station> station = StationsUtil.getStationByUicCode(halteDestination.getUicCode());
        if (station.isPresent()) {
            return station.get().getName();
        } else {
            StringBuilder locatienaam = new StringBuilder();
            final String halteName = halteFormatter.format(productType);
            locatienaam.append(halteName);
            if (!Strings.isNullOrEmpty(halteName)) {
                locatienaam.append(" ");
            }
            // Uses the name and city of the given halteDestination, which may be the origin.
            locatienaam.append(halteDestination.getName());
            // The city is checked against the whole built text, label and name together.
            if (!Strings.isNullOrEmpty(halteDestination.getCity()) && notEndsWithPlaats(locatienaam.toString(), halteDestination.getCity())) {
                locatienaam.append("\n").append(halteDestination.getCity());
            }
            return locatienaam.toString();
        }
    }
}
