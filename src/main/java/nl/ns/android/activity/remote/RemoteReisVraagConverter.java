/*
 * Turns a map of travel-query parameters into a TravelRequest and opens the travel planner with
 * it. handleTravelQuery first sets the simple options: high-speed trains, via station, time, and
 * departure or arrival. It then resolves the origin, and only the origin's callback starts
 * resolving the destination, whose own callback launches the planner through intentReady. The
 * LATLONG cases reverse-geocode over the network, so this callback chain can finish later on the
 * main thread instead of inside handleTravelQuery. An empty map skips all of this and just opens
 * the planner.
 */
package nl.ns.android.activity.remote;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.api.client.util.Strings;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import nl.ns.android.activity.autosuggest.provider.StationAutoSuggestProvider;
import nl.ns.android.activity.reisplanner.ReisvraagSelectedEvent;
import nl.ns.android.commonandroid.stations.StationsProvider;
import nl.ns.android.configuration.Configuration;
import nl.ns.android.domein.MijnReis;
import nl.ns.android.domein.autocomplete.AutoCompleteLocation;
import nl.ns.android.domein.autocomplete.Place;
import nl.ns.android.domein.autocomplete.StationAutoCompleteAdapter;
import nl.ns.android.domein.autocomplete.Type;
import nl.ns.android.request.autocomplete.AutoCompleteResponse;
import nl.ns.android.service.LocatieStationService;
import nl.ns.android.service.StationCriteria;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.feature.planner.home.TravelPlannerActivity;
import nl.ns.android.util.ExtensionFunctionsKt;
import nl.ns.android.util.converters.StringToDoubleConverter;
import nl.ns.commonandroid.reisplanner.Adres;
import nl.ns.commonandroid.reisplanner.Locatie;
import nl.ns.commonandroid.reisplanner.Poi;
import nl.ns.commonandroid.reisplanner.Postcode;
import nl.ns.commonandroid.reisplanner.Station;
import nl.ns.commonandroid.reisplanner.Stop;
import nl.ns.commonandroid.util.Optional;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Zet de query-parameters om naar iets wat de planner begrijpt.
 */
public class RemoteReisVraagConverter {

    /**
     * Pattern with no separator between date and time, used unless a "tijd" key is present.
     * setTime strips every "T" from the input first, so a value written with a T between date and
     * time still matches.
     */
    private static final String DATE_TIME_FORMAT = "dd-MM-yyyyHH:mm";
    /**
     * Year-first variant, chosen by setTime whenever the map contains a "tijd" key.
     */
    private static final String DATE_TIME_FORMAT_V3 = "yyyy-MM-ddHH:mm";
    private static final String TAG = "RemoteReisVraagConverter";
    /**
     * Matched case-insensitively against the location-type parameters. A location of this type is
     * found by searching station names, not by station code.
     */
    private static final String TREIN_STATION = "treinstation";
    /**
     * The lowercase fallback "station", returned when no location type is given, also matches this
     * because every type comparison ignores case.
     */
    private static final String STATION = "STATION";
    private static final String ADDRESS = "ADDRESS";
    private static final String ZIPCODE = "ZIPCODE";
    private static final String POI = "POI";
    private static final String STOP = "STOP";
    private static final String LATLONG = "LATLONG";
    /**
     * Used to start activities and to reach the location service. It may be a non-Activity
     * context, which is why intentReady adds FLAG_ACTIVITY_NEW_TASK.
     */
    private final Context activity;
    private final StationAutoSuggestProvider stationAutoSuggestProvider;
    /**
     * Default hand-off for a finished intent. It clears activities above an existing planner and
     * adds NEW_TASK, which Android requires when an activity is started from a context that is not
     * an Activity.
     */
    private IntentReady intentReady = new IntentReady() {
        @Override
        public void setIntent(Intent intent) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    };

    /**
     * Builds the station suggester once, from the station list StationsProvider gives for this
     * context, with criteria AVT_WEL. Only the two TREIN_STATION branches use it.
     */
    RemoteReisVraagConverter(Context activity) {
        this.activity = activity;
        stationAutoSuggestProvider = new StationAutoSuggestProvider();
        stationAutoSuggestProvider.setStations(StationsProvider.getStations(activity),
                StationCriteria.CriteriaVertrektijden.AVT_WEL, false);
    }

    /**
     * Second step of the chain, run only after the origin has been resolved. The destination type
     * comes from "aankomsttype" or else "tolocationtype", defaulting to station, and resolving it
     * leads on to finishWithAdvice.
     */
    private void resolveDestination(final Map<String, String> data, final TravelRequest
            travelRequest) {
        LocatieResolvedCallback toLocationSet = () -> finishWithAdvice(travelRequest);
        getToLocation(data, travelRequest, getFromLocationTypeOrFallbackToStationIfNotPresent
                (data, "tolocationtype", "aankomsttype"), toLocationSet);
    }

    /**
     * Latitude and longitude are applied only when both are present. A single coordinate is
     * dropped, and the address then keeps just city, street and house number.
     */
    @NonNull
    private Adres createAddress(String city, String streetName, String houseNumber,
                                Optional<Double> latitude, Optional<Double> longitude) {
        Adres fromLocatie = new Adres();
        fromLocatie.setWoonplaats(city);
        fromLocatie.setStraatnaam(streetName);
        fromLocatie.setHuisnummer(houseNumber);
        if (latitude.isPresent() && longitude.isPresent()) {
            fromLocatie.setLatitude(latitude.get());
            fromLocatie.setLongitude(longitude.get());
        }
        return fromLocatie;
    }

    /**
     * The new MijnReis is marked selected and linked to the request, but only the request is
     * returned.
     */
    private TravelRequest createReisvraag() {
        MijnReis reis = new MijnReis();
        reis.setSelected();
        TravelRequest travelRequest = new TravelRequest();
        reis.setTravelRequest(travelRequest);
        return travelRequest;
    }

    private void finishWithAdvice(TravelRequest reisVraag) {
        setAdvice(reisVraag);
    }

    /**
     * Uses only the first location of the first place in the response. A null or empty response
     * yields a null address, which the LATLONG callers treat as leaving the location unset while
     * still continuing.
     */
    private void resolveFirstAddress(GeocodeResultCallback geocodeResultCallback,
                                     AutoCompleteResponse response) {
        if (hasAtLeastOneLocation(response)) {
            final AutoCompleteLocation autoCompleteLocation = response.getPlaces().get(0)
                    .getLocations().get(0);
            Adres fromLocatie = createAddress(autoCompleteLocation.getCity(),
                    autoCompleteLocation.getStreet(),
                    autoCompleteLocation.getHouseNumber(),
                    Optional.of(autoCompleteLocation.getLat()), Optional.of(autoCompleteLocation.getLng()));
            geocodeResultCallback.addressResolved(fromLocatie);
        } else {
            geocodeResultCallback.addressResolved(null);
        }
    }

    /**
     * Prefers a suggestion whose station name equals the typed text, ignoring case, and otherwise
     * takes the first suggestion. For example, with suggestions A and B where only B's name
     * matches, B is returned; with no match, A is returned. A null or empty list gives absent.
     * Each suggestion is cast to StationAutoCompleteAdapter, so the list must hold only that type.
     */
    private Optional<AutoCompleteLocation> getBestMatch(List<AutoCompleteLocation>
                                                                autoCompleteLocations,
                                                        String vertrek) {
        if (autoCompleteLocations != null && !autoCompleteLocations.isEmpty()) {
            for (AutoCompleteLocation autoCompleteLocation : autoCompleteLocations) {
                if (((StationAutoCompleteAdapter) autoCompleteLocation).getAdaptee()
                        .getNaam()
                        .equalsIgnoreCase(vertrek)) {
                    return Optional.of(autoCompleteLocation);
                }
            }
            return Optional.of(autoCompleteLocations.get(0));
        }
        return Optional.absent();
    }

    private String getFromLatitude(Map<String, String> data) {
        return data.get(LatLngParamNames.FROM_LAT);
    }

    /**
     * Sets the origin according to its type. Each branch calls fromLocationSet once the origin is
     * set, and that call starts destination resolution.
     */
    private void getFromLocation(final Map<String, String> data, final TravelRequest
            reisvraag, String departureType, LocatieResolvedCallback fromLocationSet) {
        // With a station code, builds a Station named after "fromname" (or else "originName") and
        // gives it that code. Without a code, it uses the nearest station to the last known
        // network location instead.
        if (STATION.equalsIgnoreCase(departureType)) {
            String fromStation = data.get("fromStation");
            String fromName = data.get("fromname");
            if (Strings.isNullOrEmpty(fromName)) {
                fromName = data.get("originName");
            }
            if (!Strings.isNullOrEmpty(fromStation)) {
                Station fromLocatie = new Station(fromName);
                ExtensionFunctionsKt.getRpx(fromLocatie).setCode(fromStation);
                reisvraag.setFromLocatie(fromLocatie);
            } else {
                reisvraag.setFromLocatie(getNearbyStation());
            }
            fromLocationSet.locatieResolved();
        } else if (TREIN_STATION.equalsIgnoreCase(departureType)) {
            // Searches stations by the "vertrek" text. The origin is set, and the callback runs,
            // only when a suggestion is found.
            Optional<AutoCompleteLocation> bestMatch = getBestMatch(stationAutoSuggestProvider
                    .suggest(data.get("vertrek")), data.get("vertrek"));
            if (bestMatch.isPresent()) {
                reisvraag.setFromLocatie(((StationAutoCompleteAdapter) bestMatch.get())
                        .getAdaptee());
                fromLocationSet.locatieResolved();
            }
        } else if (ADDRESS.equalsIgnoreCase(departureType)) {
            // Coordinates come from fromlat and fromlng/fromlong and are kept only when both
            // parse.
            Adres fromLocatie = createAddress(data.get("fromcity"), data
                            .get("fromstreet"),
                    data.get("fromhousenumber"),
                    StringToDoubleConverter.toDouble(getFromLatitude(data)),
                    StringToDoubleConverter.toDouble(getFromLongitude(data)));
            reisvraag.setFromLocatie(fromLocatie);
            fromLocationSet.locatieResolved();
        } else if (ZIPCODE.equalsIgnoreCase(departureType)) {
            Postcode postcode = new Postcode();
            // The postal code is the digits followed by the letters, so "1234" and "AB" give
            // "1234AB".
            postcode.setPostcode(data.get("frompostalcodenumbers") + data.get
                    ("frompostalcodeletters"));
            reisvraag.setFromLocatie(postcode);
            fromLocationSet.locatieResolved();
        } else if (POI.equalsIgnoreCase(departureType)) {
            Poi poi = new Poi();
            // POI and STOP are built the same way: coordinates are set only when both parse, and
            // the name comes from "fromname".
            setLocation(poi, getFromLatitude(data), getFromLongitude(data));
            poi.setNaam(data.get("fromname"));
            reisvraag.setFromLocatie(poi);
            fromLocationSet.locatieResolved();
        } else if (STOP.equalsIgnoreCase(departureType)) {
            Stop stop = new Stop();
            setLocation(stop, getFromLatitude(data), getFromLongitude(data));
            stop.setNaam(data.get("fromname"));
            reisvraag.setFromLocatie(stop);
            fromLocationSet.locatieResolved();
        } else if (LATLONG.equalsIgnoreCase(departureType)) {
            // Coordinates are turned into an address by reverseGeocode. A null result leaves the
            // origin unset, yet the callback still runs, so the destination is resolved anyway.
            Optional<Double> latitude = StringToDoubleConverter.toDouble(getFromLatitude(data));
            Optional<Double> longitude = StringToDoubleConverter.toDouble(getFromLongitude(data));
            GeocodeResultCallback setAdres = adres -> {
                if (adres != null) {
                    reisvraag.setFromLocatie(adres);
                }
                fromLocationSet.locatieResolved();
            };
            reverseGeocode(setAdres, latitude, longitude);
        }
        Log.i(TAG, "arrival " + reisvraag.getFromLocation());
    }

    /**
     * Used for both ends of the trip. The old parameter wins whenever its key exists, even with an
     * empty value; otherwise the new parameter is used, and failing both, "station". For example,
     * vertrektype=ADDRESS with fromlocationtype=POI gives ADDRESS.
     */
    private String getFromLocationTypeOrFallbackToStationIfNotPresent(Map<String, String>

                                                                              queryParams,
                                                                      String newParam, String
                                                                              oldParam) {
        if (queryParams.containsKey(oldParam))
            return queryParams.get(oldParam);

        String param = queryParams.get(newParam);
        return param == null ? "station" : param;
    }

    /**
     * Prefers fromlng and falls back to fromlong when fromlng is null or empty. When both are
     * missing it returns "" rather than null.
     */
    private String getFromLongitude(Map<String, String> data) {
        String fromLng = data.get(LatLngParamNames.FROM_LNG);
        if (Strings.isNullOrEmpty(fromLng)) {
            fromLng = data.get(LatLngParamNames.FROM_LONG);
            return fromLng == null ? "" : fromLng;
        }
        return fromLng;
    }

    /**
     * Looks up stations near the last known network-provider location, excluding aliases, and
     * returns the first. An exception or an empty list gives null.
     */
    private Station getNearbyStation() {
        LocationManager locationManager = (LocationManager) activity
                .getSystemService(Context.LOCATION_SERVICE);
        Location location = locationManager
                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        try {
            LocatieStationService locatieService = new LocatieStationService();
            List<Station> nearestStationsList = locatieService
                    .getStationsNearby(
                            location,
                            new StationCriteria.Builder().setAliases(
                                    StationCriteria.CriteriaAlias.ALIAS_NIET).build());
            if (nearestStationsList != null && nearestStationsList.size() >= 1) {
                return nearestStationsList.get(0);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * "time" wins over "tijd" when both keys exist.
     */
    private String getTime(Map<String, String> queryParams) {
        if (queryParams.containsKey("time")) {
            return queryParams.get("time");
        }
        return queryParams.get("tijd");
    }

    private String getToLatitude(Map<String, String> data) {
        return data.get(LatLngParamNames.TO_LAT);
    }

    private void getToLocation(final Map<String, String> data, final TravelRequest reisvraag,
                               String arrivalType, LocatieResolvedCallback setToLocation) {
        // Unlike the origin, this branch has no nearby-station fallback. The Station always gets
        // the toStation code as given, and its name comes from "toName" or else "destinationName".
        if (STATION.equalsIgnoreCase(arrivalType)) {
            String toStation = data.get("toStation");
            String toName = data.get("toName");
            if (Strings.isNullOrEmpty(toName)) {
                toName = data.get("destinationName");
            }
            Station toLocatie = new Station(toName);
            ExtensionFunctionsKt.getRpx(toLocatie).setCode(toStation);
            reisvraag.setToLocatie(toLocatie);
            setToLocation.locatieResolved();
        } else if (TREIN_STATION.equalsIgnoreCase(arrivalType)) {
            // Same best-match search as for the origin, driven by the "aankomst" text.
            Optional<AutoCompleteLocation> bestMatch = getBestMatch(stationAutoSuggestProvider
                    .suggest(data.get("aankomst")), data.get("aankomst"));
            if (bestMatch.isPresent()) {
                reisvraag.setToLocatie(((StationAutoCompleteAdapter) bestMatch.get())
                        .getAdaptee());
                setToLocation.locatieResolved();
            }
        } else if (ADDRESS.equalsIgnoreCase(arrivalType)) {
            Adres fromLocatie = createAddress(data.get("tocity"), data.get
                            ("tostreet"), data.get("tohousenumber"),
                    StringToDoubleConverter.toDouble(getToLatitude(data)), StringToDoubleConverter.toDouble(getToLongitude(data)));
            reisvraag.setToLocatie(fromLocatie);
            setToLocation.locatieResolved();
        } else if (ZIPCODE.equalsIgnoreCase(arrivalType)) {
            Postcode postcode = new Postcode();
            postcode.setPostcode(data.get("topostalcodenumbers") + data.get
                    ("topostalcodeletters"));
            reisvraag.setToLocatie(postcode);
            setToLocation.locatieResolved();
        } else if (POI.equalsIgnoreCase(arrivalType)) {
            Poi poi = new Poi();
            setLocation(poi, getToLatitude(data), getToLongitude(data));
            poi.setNaam(data.get("toname"));
            reisvraag.setToLocatie(poi);
            setToLocation.locatieResolved();
        } else if (STOP.equalsIgnoreCase(arrivalType)) {
            Stop poi = new Stop();
            setLocation(poi, getToLatitude(data), getToLongitude(data));
            poi.setNaam(data.get("toname"));
            reisvraag.setToLocatie(poi);
            setToLocation.locatieResolved();
        } else if (LATLONG.equalsIgnoreCase(arrivalType)) {
            // Same reverse-geocode flow as for the origin. A null address leaves the destination
            // unset, but the callback still launches the planner.
            Optional<Double> latitude = StringToDoubleConverter.toDouble(getToLatitude(data));
            Optional<Double> longitude = StringToDoubleConverter.toDouble(getToLongitude(data));
            GeocodeResultCallback setAdres = adres -> {
                if (adres != null) {
                    reisvraag.setToLocatie(adres);
                }
                setToLocation.locatieResolved();
            };
            reverseGeocode(setAdres, latitude, longitude);
        }
        Log.i(TAG, "destination " + reisvraag.getToLocation());
    }

    /**
     * Same fallback as getFromLongitude: tolng first, then tolong, then "".
     */
    private String getToLongitude(Map<String, String> data) {
        String toLng = data.get(LatLngParamNames.TO_LNG);
        if (Strings.isNullOrEmpty(toLng)) {
            toLng = data.get(LatLngParamNames.TO_LONG);
            return toLng == null ? "" : toLng;
        }
        return toLng;
    }

    /**
     * Guards resolveFirstAddress against a null response and against empty place or location
     * lists.
     */
    private boolean hasAtLeastOneLocation(AutoCompleteResponse response) {
        return response != null && !response.getPlaces().isEmpty() && !response.getPlaces().get(0
        ).getLocations().isEmpty();
    }

    /**
     * Runs the Places API reverse geocode for the address type and delivers the result on the main
     * thread. A failure or a missing coordinate reports a null address instead of a result.
     */
    private void reverseGeocode(GeocodeResultCallback resolveAddressStation, Optional<Double>
            latitude, Optional<Double> longitude) {
        if (latitude.isPresent() && longitude.isPresent()) {
            Configuration.getInstance()
                    .getPlacesApiService()
                    .reverseGeocode(latitude.get(), longitude.get(),
                            Type.ADDRESS.getCode())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            response -> resolveFirstAddress(resolveAddressStation, response),
                            throwable -> resolveAddressStation.addressResolved(null)
                    );
        } else
            resolveAddressStation.addressResolved(null);
    }

    private void setAdvice(TravelRequest reisVraag) {
        // remove sticky event
        EventBus.getDefault().removeStickyEvent(ReisvraagSelectedEvent.class);
        // The request travels as the "intent:travelRequest" extra, with "intent:planDirect" set to
        // true. intentReady then adds the flags and starts the activity.
        Intent intent = new Intent(activity, TravelPlannerActivity.class);
        intent.putExtra("intent:travelRequest", reisVraag);
        intent.putExtra("intent:planDirect", true);
        intentReady.setIntent(intent);
    }

    /**
     * "arrivaltime" takes priority: only the exact string "true" makes this an arrival query, and
     * any other value leaves the request untouched. Without that key, "type" decides: "vertrek" in
     * any case means departure, and any other value means arrival.
     */
    private void setArrivalTime(final Map<String, String> data, final TravelRequest reisvraag) {
        if (data.containsKey("arrivaltime")) {
            String arrivalTime = data.get("arrivaltime");
            Log.i(TAG, "arrivalTime " + arrivalTime);
            if ("true".equals(arrivalTime)) {
                reisvraag.setDeparture(false);
            }
        } else if (data.containsKey("type")) {
            reisvraag.setDeparture("vertrek".equalsIgnoreCase(data.get
                    ("type")));
        }
    }

    /**
     * Both strings must parse to doubles before either coordinate is set.
     */
    private void setLocation(Locatie locatie, String fromLatitude, String fromLongitude) {
        Optional<Double> latitude = StringToDoubleConverter.toDouble(fromLatitude);
        Optional<Double> longitude = StringToDoubleConverter.toDouble(fromLongitude);
        if ((latitude.isPresent() && longitude.isPresent())) {
            locatie.setLatitude(latitude.get());
            locatie.setLongitude(longitude.get());
        }
    }

    /**
     * The pattern is chosen by whether a "tijd" key exists, not by which key supplied the value.
     * An unparseable time is only logged, and this method then sets no date.
     */
    private void setTime(Map<String, String> data, final TravelRequest reisvraag) {
        String timeString = getTime(data);
        Log.i(TAG, "time " + timeString);
        if (timeString != null) {
            try {
                String pattern = data.containsKey("tijd") ? DATE_TIME_FORMAT_V3 :
                        DATE_TIME_FORMAT;
                SimpleDateFormat sdf = new SimpleDateFormat(pattern);
                reisvraag.setDate(sdf.parse(timeString.replaceAll("T", "")));
            } catch (ParseException e) {
                Log.i(TAG, "Cannot parse time " + timeString);
            }
        }
    }

    /**
     * "viastationname" wins and becomes the Station name directly. Otherwise, only when viatype is
     * treinstation and "via" is non-empty, "via" becomes the Station name without any search.
     */
    private void setViaStation(final Map<String, String> data, final TravelRequest reisvraag) {
        String viaString = data.get("viastationname");
        Log.i(TAG, "viaStationName " + viaString);
        if (viaString != null) {
            reisvraag.setViaLocation(new Station(viaString));
        } else if (TREIN_STATION.equalsIgnoreCase(data.get("viatype"))) {
            if (!Strings.isNullOrEmpty(data.get("via")))
                // TODO zoek de beste match
                reisvraag.setViaLocation(new Station(data.get("via")));
        }
    }

    /**
     * Used for an empty parameter map. It clears the same sticky event as setAdvice, then opens
     * the planner with no request extras.
     */
    private void startPlanner() {
        EventBus.getDefault().removeStickyEvent(ReisvraagSelectedEvent.class);
        Intent intent = new Intent(activity, TravelPlannerActivity.class);
        intentReady.setIntent(intent);
    }

    /**
     * Entry point. A missing showhighspeedtrains key means high-speed trains are included.
     * Otherwise exclusion is the inverse of Boolean.parseBoolean, so "true" in any case includes
     * them and any other value, such as "yes", excludes them.
     */
    void handleTravelQuery(Map<String, String> data) {
        if (data.isEmpty()) {
            startPlanner();
            return;
        }
        final TravelRequest reisvraag = createReisvraag();
        if (data.containsKey("showhighspeedtrains")) {
            reisvraag.setExcludeHighSpeedTrains(!Boolean.parseBoolean(data
                    .get("showhighspeedtrains")));
        } else
            reisvraag.setExcludeHighSpeedTrains(false);
        setViaStation(data, reisvraag);
        setTime(data, reisvraag);
        setArrivalTime(data, reisvraag);

        // The options above are set first because the origin and destination may resolve
        // asynchronously and the last callback launches the planner. The origin type comes from
        // "vertrektype" or else "fromlocationtype".
        getFromLocation(data, reisvraag, getFromLocationTypeOrFallbackToStationIfNotPresent(data,
                "fromlocationtype", "vertrektype"), () -> resolveDestination
                (data, reisvraag));
    }

    /**
     * Called once a location has been put on the request. In handleTravelQuery it chains the
     * origin to the destination, and the destination to setAdvice.
     */
    private interface LocatieResolvedCallback {

        void locatieResolved();
    }

    /**
     * Receives the reverse-geocoded address, or null when coordinates are missing, the lookup
     * fails or nothing is found.
     */
    private interface GeocodeResultCallback {

        void addressResolved(@Nullable Adres fromAddress);
    }

    /**
     * Receives the planner intent ready to start. The default field adds the flags and starts the
     * intent from the context.
     */
    public interface IntentReady {

        void setIntent(Intent intent);
    }
}
