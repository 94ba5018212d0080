/*
 * Saves the latest nearby-station list and the user position that goes with it into shared
 * preferences as Gson JSON, under two keys, and reads them back. getMostRecentNearbyStations
 * parses both into a LocationAndStations and falls back to EMPTY when the list is missing or
 * malformed. The position can also be read or replaced on its own. It is stored through the
 * private LatLng holder as two doubles and rebuilt into a Location when read.
 */
package nl.ns.android.util.location.service;

import android.content.SharedPreferences;
import android.location.Location;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.ns.android.commonandroid.models.Station;
import nl.ns.android.util.Preferences;
import nl.ns.component.common.legacy.ui.util.StringUtil;
import nl.ns.commonandroid.util.location.LocationFactory;

/**
 * Stores the most recent list of nearby {@link Station}s, together with the
 * {@link Location} of the user when that list was generated.
 */
@SuppressWarnings("WeakerAccess")
public final class MostRecentNearbyStations {

    private static final String MOST_RECENT_NEARBY_STATIONS = "preference:mostRecentNearbyStations";
    private static final String MOST_RECENT_USER_LOCATION = "preference:mostRecentUserLocation";

    private static final Gson GSON = new Gson();

    private static SharedPreferences get() {
        return Preferences.get();
    }

    /**
     * The station key decides the result: if no list is stored, EMPTY is returned even when a
     * location is stored.
     */
    public static LocationAndStations getMostRecentNearbyStations() {
        String recentNearbyStations = get().getString(MOST_RECENT_NEARBY_STATIONS, "");

        if (StringUtil.isNullOrEmpty(recentNearbyStations)) {
            return LocationAndStations.EMPTY;
        }

        // The anonymous TypeToken subclass keeps the generic ArrayList<Station> type, so Gson
        // builds Station elements and not plain maps.
        Type listType = new TypeToken<ArrayList<Station>>() {
        }.getType();

        try {
            String mostRecentUserLocation = get().getString(MOST_RECENT_USER_LOCATION, "");
            // A stored list with no stored location gives a result whose location is null.
            return new LocationAndStations(
                    GSON.fromJson(recentNearbyStations, listType),
                    StringUtil.isNullOrEmpty(mostRecentUserLocation) ?
                            null :
                            GSON.fromJson(mostRecentUserLocation, LatLng.class));
        } catch (JsonSyntaxException je) {
            // Malformed JSON under either key gives EMPTY and drops any part that did parse.
            return LocationAndStations.EMPTY;
        }
    }

    /**
     * Retrieve the last known {@link Location} of the user, if any.
     *
     * @return the last known user location, or {@code null}
     */
    @Nullable
    public static Location getMostRecentUserLocation() {
        // Unlike getMostRecentNearbyStations, this method does not catch JsonSyntaxException, so
        // malformed stored JSON reaches the caller as an exception.
        String mostRecentUserLocation = Preferences.get().getString(MOST_RECENT_USER_LOCATION, "");

        if (!StringUtil.isNullOrEmpty(mostRecentUserLocation)) {
            LatLng fromJson = GSON.fromJson(mostRecentUserLocation, LatLng.class);
            return LocationFactory.fromLatLong(LatLng.getLat(fromJson), LatLng.getLng(fromJson));
        }
        return null;
    }

    public static void setMostRecentNearbyStations(List<Station> nearbyStations, Location userLocation) {
        // Nothing is written unless both a non-empty list and a location are given, so the
        // previously stored pair stays in place and is not cleared.
        if (nearbyStations == null || nearbyStations.isEmpty() || userLocation == null) {
            return;
        }

        // Both keys go through one editor and one apply call, so they are committed together, and
        // apply writes in the background.
        SharedPreferences.Editor prefs = Preferences.get().edit();

        prefs.putString(MOST_RECENT_NEARBY_STATIONS, GSON.toJson(nearbyStations));
        prefs.putString(MOST_RECENT_USER_LOCATION, GSON.toJson(new LatLng(userLocation.getLatitude(),
                userLocation.getLongitude())));
        prefs.apply();
    }

    /**
     * Only the position is replaced, so afterwards it may no longer match the stored station list;
     * a null argument throws a NullPointerException on getLatitude.
     */
    public static void setMostRecentUserLocation(Location mostRecentUserLocation) {
        SharedPreferences.Editor prefs = Preferences.get().edit();

        prefs.putString(MOST_RECENT_USER_LOCATION, GSON.toJson(new LatLng(mostRecentUserLocation.getLatitude(),
                mostRecentUserLocation.getLongitude())));
        prefs.apply();
    }

    /**
     * Read-side result that holds the stations and the position rebuilt as a Location.
     */
    public static class LocationAndStations {

        private final List<Station> stations;
        private final Location location;
        @SuppressWarnings("ConstantConditions")
        public static final LocationAndStations EMPTY = new LocationAndStations(Collections.emptyList(), null);

        public LocationAndStations(List<Station> stations, LatLng location) {
            this.stations = stations;
            if (location != null) {
                // The rebuilt Location uses the provider name "static" and carries only latitude
                // and longitude.
                Location o = new Location("static");
                o.setLatitude(LatLng.getLat(location));
                o.setLongitude(LatLng.getLng(location));
                this.location = o;
            } else {
                this.location = null;
            }
        }

        public Location getLocation() {
            return location;
        }

        public List<Station> getStations() {
            return stations;
        }

        public boolean isEmpty() {
            // Emptiness depends only on the station list, not on whether a location is present.
            return stations.isEmpty();
        }
    }

    /**
     * JSON form of a position, written by Gson as its two fields lat and lng.
     */
    private static class LatLng {

        private final double lat;
        private final double lng;

        private LatLng(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }

        static double getLat(LatLng o) {
            return o.lat;
        }

        static double getLng(LatLng o) {
            return o.lng;
        }

    }
}
