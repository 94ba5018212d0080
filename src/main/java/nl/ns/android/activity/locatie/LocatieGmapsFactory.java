/*
 * Builds URL-encoded location strings for a map link, either from raw coordinates or from a
 * Locatie. A Station gives the word "Station" followed by its name. An Adres or Postcode gives
 * "latitude,longitude" unless it has huidigeLocatie set, in which case the object's own
 * huidigeLocatiegoogleMapsUrl result is returned. Any other Locatie falls back to its coordinates,
 * or to an empty string when it has none.
 */
package nl.ns.android.activity.locatie;

import java.net.URLEncoder;

import nl.ns.commonandroid.reisplanner.Adres;
import nl.ns.commonandroid.reisplanner.Locatie;
import nl.ns.commonandroid.reisplanner.Postcode;
import nl.ns.commonandroid.reisplanner.Station;

public class LocatieGmapsFactory {

    /**
     * For example, 52.09 and 5.11 become "52.09,5.11", which URLEncoder returns as "52.09%2C5.11".
     */
    public static String gmapUrlForLatLng(double latitude, double longitude) {
        StringBuilder locatieStringBuilder = new StringBuilder();
        locatieStringBuilder.append(latitude);
        locatieStringBuilder.append(",");
        locatieStringBuilder.append(longitude);

        return URLEncoder.encode(locatieStringBuilder.toString());
    }


    public static String gmapUrlForLocatie(Locatie location) {
        // A null location gives an empty string instead of an exception.
        if (location == null)
            return "";

        if (location instanceof Station) {
            StringBuilder locatieStringBuilder = new StringBuilder();
            locatieStringBuilder.append("Station");
            locatieStringBuilder.append(" ");
            locatieStringBuilder.append(((Station)location).getNaam());
            // URLEncoder uses form encoding, so spaces become "+": "Station Utrecht Centraal" is
            // returned as "Station+Utrecht+Centraal".
            return URLEncoder.encode(locatieStringBuilder.toString());
        }

        if (location instanceof Adres) {
            if (location.huidigeLocatie) {
                // This value is returned as it is and is not passed through URLEncoder.
                return location.huidigeLocatiegoogleMapsUrl();
            }
            StringBuilder locatieStringBuilder = new StringBuilder();
            locatieStringBuilder.append(location.getLocatie().getLatitude());
            locatieStringBuilder.append(",");
            locatieStringBuilder.append(location.getLocatie().getLongitude());
            return URLEncoder.encode(locatieStringBuilder.toString());
        }

        if (location instanceof Postcode) {
            if (location.huidigeLocatie) {
                return location.huidigeLocatiegoogleMapsUrl();
            }
            StringBuilder locatieStringBuilder = new StringBuilder();
            locatieStringBuilder.append(location.getLocatie().getLatitude());
            locatieStringBuilder.append(",");
            locatieStringBuilder.append(location.getLocatie().getLongitude());
            return URLEncoder.encode(locatieStringBuilder.toString());
        }
        // Only a Locatie that is not a Station, Adres or Postcode reaches this check.
        if (location.getLocatie() == null) {
            return "";
        }

        StringBuilder locatieStringBuilder = new StringBuilder();
        locatieStringBuilder.append(location.getLocatie().getLatitude());
        locatieStringBuilder.append(",");
        locatieStringBuilder.append(location.getLocatie().getLongitude());
        return URLEncoder.encode(locatieStringBuilder.toString());
    }
}
