/*
 * Turns an autocomplete suggestion into a journey-planner Locatie by checks made in order. Station
 * adapters are unwrapped first, then POI and STOP types are handled. After that, any suggestion
 * with both a street and a city becomes an address, and everything else becomes a bare GPS
 * position. The adapter branch wraps its object with fromNullable, while the other branches build
 * a new object and return it with of.
 */
package nl.ns.android.domein.autocomplete;

import androidx.annotation.NonNull;

import nl.ns.commonandroid.reisplanner.Adres;
import nl.ns.commonandroid.reisplanner.GpsLocatie;
import nl.ns.commonandroid.reisplanner.Locatie;
import nl.ns.commonandroid.reisplanner.Poi;
import nl.ns.commonandroid.reisplanner.Stop;
import nl.ns.commonandroid.util.Optional;
import nl.ns.android.commonandroid.util.Strings;

public final class ReisVraagLocatieFactory {
    private ReisVraagLocatieFactory() {
    }

    @NonNull
    private static Adres createAdres(final AutoCompleteLocation autoCompleteLocation) {
        final Adres adres = new Adres();
        adres.setStraatnaam(autoCompleteLocation.getStreet());
        adres.setWoonplaats(autoCompleteLocation.getCity());
        adres.setPostcode(autoCompleteLocation.getPostalCode());
        adres.setLatitude(autoCompleteLocation.getLat());
        adres.setLongitude(autoCompleteLocation.getLng());
        adres.setHuisnummer(autoCompleteLocation.getHouseNumber());
        adres.huidigeLocatie = autoCompleteLocation.isMyLocation();
        return adres;
    }

    public static Optional<Locatie> toLocatie(final AutoCompleteLocation autoCompleteLocation) {
        // Checked before the type, so a StationNearbyLocation, which is such an adapter, yields
        // its wrapped object and never reaches the branches built from its empty fields.
        if (autoCompleteLocation instanceof StationAutoCompleteAdapter) {
            return Optional.fromNullable(((StationAutoCompleteAdapter) autoCompleteLocation).getAdaptee());
        }
        if (autoCompleteLocation.getType() == Type.POI) {
            final Poi poi = new Poi();
            poi.setLatitude(autoCompleteLocation.getLat());
            poi.setLongitude(autoCompleteLocation.getLng());
            // The POI carries its own coordinates and also an address built from the same
            // suggestion.
            poi.setAdres(createAdres(autoCompleteLocation));
            poi.setNaam(autoCompleteLocation.getName());
            poi.setDescription(autoCompleteLocation.getDescription());
            return Optional.<Locatie>of(poi);
        } else if (autoCompleteLocation.getType() == Type.STOP) {
            final Stop stop = new Stop();
            // The stop name comes from getMijnLocatieNaam, which in BasicAutoCompleteLocation
            // falls back to getName when no custom name is set.
            stop.setNaam(autoCompleteLocation.getMijnLocatieNaam());
            stop.setLatitude(autoCompleteLocation.getLat());
            stop.setLongitude(autoCompleteLocation.getLng());
            // The stop code is read from the "code" key of extra and is null when that key is
            // missing.
            stop.setCode(autoCompleteLocation.getExtra().get("code"));
            return Optional.<Locatie>of(stop);
        } else if (!Strings.isNullOrEmpty(autoCompleteLocation.getStreet()) && !Strings.isNullOrEmpty(autoCompleteLocation.getCity())) {
            return Optional.<Locatie>of(createAdres(autoCompleteLocation));
        } else {
            // heeftValideLocatie is not consulted, so a suggestion without coordinates becomes a
            // GPS point at 0,0.
            return Optional.<Locatie>of(new GpsLocatie(autoCompleteLocation.getLat(), autoCompleteLocation.getLng()));
        }
    }
}
