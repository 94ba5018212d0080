/*
 * Turns the different Location subtypes into one display string. format tests the subtypes with a
 * chain of separate instanceof checks, so when an object matches several types, the last matching
 * branch decides the text. Addresses and zip codes without usable text fall back to a localized
 * current-location string when their coordinates are set. An empty result is logged as a warning
 * and returned as "".
 */
package nl.ns.android.activity.reisplanner.formatting;

import android.content.Context;

import androidx.annotation.NonNull;

import nl.ns.android.commonandroid.models.Address;
import nl.ns.android.commonandroid.models.GpsLocation;
import nl.ns.component.legacy.commonandroid.stations.models.Location;
import nl.ns.android.commonandroid.models.Poi;
import nl.ns.android.commonandroid.models.Station;
import nl.ns.android.commonandroid.models.Stop;
import nl.ns.android.commonandroid.models.ZipCode;
import nl.ns.android.commonandroid.util.Strings;
import nl.ns.component.legacy.commonandroid.stations.NamedGpsLocation;
import nl.ns.component.common.util.formatting.Formatter;
import nl.ns.framework.localization.content.legacy.R;
import nl.ns.framework.coordinates.LatLngKt;

import timber.log.Timber;

@kotlin.Deprecated(message = "Use nl.ns.lib.locations.Location.prettyName")
public class LocationFormatter implements Formatter<Location> {

    private final Context context;

    public LocationFormatter(Context context) {
        this.context = context;
    }

    /**
     * Street and city must both be present, and the house number is optional. For example, "Main",
     * "2" and "Town" give "Main 2, Town". Without a street or a city, it returns the
     * current-location string if the coordinates are set, and "" otherwise.
     */
    @NonNull
    private String formatAddress(Address location) {
        StringBuilder builder = new StringBuilder();
        if (!Strings.isNullOrEmpty(location.getStreet()) && !Strings.isNullOrEmpty(location.getCity())) {
            builder.append(location.getStreet());
            if (!Strings.isNullOrEmpty(location.getHouseNumber())) {
                builder.append(" ");
                builder.append(location.getHouseNumber());
            }
            builder.append(", ").append(location.getCity());
        } else if (isCurrentLocation(location)) {
            return this.context.getString(R.string.auto_suggest_current_location);
        }
        return builder.toString();
    }

    private String formatStop(Stop stop) {
        return stop.getName();
    }

    /**
     * Returns true only when both latitude and longitude differ from 0.0 under Double.compare, so
     * -0.0 or NaN also count as set.
     */
    private boolean isCurrentLocation(Location location) {
        return Double.compare(location.getLatitude(), 0.0) != 0 && Double.compare(location.getLongitude(), 0.0) != 0;
    }

    @Override
    public String format(Location location) {
        // A null location returns "" without logging a warning.
        if (location == null) {
            return "";
        }
        String locationText = "";
        // These are independent if statements rather than else-if, so a later match overwrites the
        // text built by an earlier one.
        if (location instanceof Poi) {
            StringBuilder string = new StringBuilder(((Poi) location).getName());
            if (!Strings.isNullOrEmpty(((Poi) location).getDescription())) {
                string.append(", ").append(((Poi) location).getDescription());
            }
            locationText = string.toString();
        }
        if (location instanceof Station) {
            locationText = ((Station) location).getName();
        }
        if (location instanceof Address) {
            locationText = formatAddress((Address) location);
        }
        if (location instanceof Stop) {
            locationText = formatStop((Stop) location);
        }
        // The zip code is always followed by a space. With no evaluated address and zero
        // coordinates, zip "1000AA" yields "1000AA ". With coordinates set, the method returns
        // early with the current-location string.
        if (location instanceof ZipCode) {
            ZipCode zipCodeAddress = (ZipCode) location;
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(zipCodeAddress.getZipCode()).append(" ");
            if (zipCodeAddress.getEvaluatedAddress() != null) {
                stringBuffer.append(formatAddress(zipCodeAddress.getEvaluatedAddress()));
            } else if (isCurrentLocation(zipCodeAddress)) {
                return this.context.getString(R.string.auto_suggest_current_location);
            }
            locationText = stringBuffer.toString();
        }
        // NamedGpsLocation is tested before GpsLocation so that named locations keep their name.
        // Other GPS locations show both coordinates rounded by roundToDmPrecision, joined by ", ".
        if (location instanceof NamedGpsLocation) {
            locationText = ((NamedGpsLocation) location).getName();
        } else if (location instanceof GpsLocation) {
            locationText = LatLngKt.roundToDmPrecision(location.getLatitude()) + ", " + LatLngKt.roundToDmPrecision(location.getLongitude());
        }
        // The exception is only passed to Timber.w so the warning carries a stack trace; nothing
        // is thrown, and nullToEmpty still returns "".
        if (locationText == null || locationText.isEmpty()) {
            Timber.w(new IllegalArgumentException("Could not format location " + location));
        }
        return Strings.nullToEmpty(locationText);
    }
}
