package nl.ns.commonandroid.stations;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.ns.commonandroid.configuration.CommonConfiguration;
import nl.ns.commonandroid.configuration.Preferences;
import nl.ns.commonandroid.configuration.PrivateApiJson;
import nl.ns.commonandroid.configuration.domain.Endpoint;
import nl.ns.commonandroid.domain.generic.Representation;
import nl.ns.commonandroid.exceptions.CommunicationException;
import nl.ns.commonandroid.exceptions.NetwerkException;
import nl.ns.commonandroid.reisplanner.Station;
import nl.ns.commonandroid.stations.v2.StationListRepresentation;
import nl.ns.commonandroid.util.cache.Cache;
import nl.ns.commonandroid.util.cache.CacheElement;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Provider voor alle beschikbare stations
 *
 */
public class StationsProvider {

    private static final String STATIONS_TIMESTAMP = "STATIONS_TIMESTAMP";

    /** Key voor StationsProvider stations in cache */
    public static final String CACHEKEY = "STATIONSLIJST";

    /** private preferences */
    private static final String RPX_COMMON = "rpx_common";

    /** logtag */
    private static final String TAG = StationsProvider.class.getSimpleName();

    private static final String STATIONLIST_UPDATE = "stationlistupdate";

    private static List<Station> stationsLijst;
    private static Map<String, Station> stationsByStationCode;
    private static Cache cache = Cache.getDiskCache();
    /**
     * Volatile so the background thread's reset in the finally block is seen by callers; the check
     * and set are not atomic, so two callers can still both start an update.
     */
    private static volatile boolean updating;

    /**
     * Controleert op de achtergrond of de stationslijst bijgewerkt moet worden en werkt deze zo nodig bij.
     * 
     * @param context Context
     */
    private static void checkIfUpdateIsNeeded(final Context context) {
        // 86400000 = 24 uur * 60 minuten * 60 seconden * 1000 millis

        if (!updating) {
            updating = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Long updatetime = getStationsTimestamp(context);
                        boolean dirty = Preferences.isDirtyStationlist(context); // check if we need to force update
                                                                                 // stationlist even if there is no
                                                                                 // 24 hours
                        Log.d(TAG, "updatetime=" + updatetime + ", dirty=" + dirty);
                        // Updates when the stored timestamp is over 24 hours old or the list is
                        // marked dirty; a missing timestamp reads as 0 and always forces an
                        // update.
                        if ((updatetime < (System.currentTimeMillis() - 86400000L)) || dirty) {
                            Log.i(TAG, "Stationlist should be updated");
                            updateStations(context);
                            // The dirty flag is only cleared after a successful update; an
                            // exception keeps it set for the next check.
                            Preferences.setIsDirtyStationlist(context, false); // stationlist is updated.
                        } else {
                            Log.d(TAG, "Stationlist is already updated");
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "", e);
                    } finally {
                        // Always reset, even on failure, so a later call can try again.
                        updating = false;
                    }
                }
            }).start();
        }
    }

    /**
     * Controleert of het netwerk bereikbaar is.
     * 
     * @param context de context.
     * @throws NetwerkException er is geen netwerk.
     */
    public static void controleerBeschikbaarheidNetwerk(final Context context) throws NetwerkException {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();

        // No active network, or one that is not connected, counts as unavailable.
        if (info == null || !info.isConnected()) {
            throw new NetwerkException();
        }
    }

    /**
     * Map stations by station code
     * 
     * @param stationsLijst to map by station code
     * @return HashMap&lt;String, Station&gt; with station code as key
     */
    private static Map<String, Station> createStationByCodeMap(final List<Station> stationsLijst) {
        Map<String, Station> result = new HashMap<>(stationsLijst.size());
        for (Station station : stationsLijst) {
            // Keys are upper-cased; getStationByCode upper-cases its argument too, making lookups
            // case-insensitive. Duplicate codes keep the last station in list order.
            result.put(station.getCode().toUpperCase(), station);
        }
        return result;
    }

    /**
     * Lees de stationslijst in vanaf een URL met de authorization header van het stations-endpoint
     * 
     * @param url te lezen
     * @return stream
     * @throws NetwerkException
     * @throws CommunicationException
     */
    public static InputStream getInputStream(final Context context, final String url) throws NetwerkException,
            CommunicationException {
        CommonConfiguration.getInstance().getPrivateApiJson();
        // The authorization header always comes from the production configuration.
        PrivateApiJson privateApiJson = PrivateApiJson.forProduction();
        Endpoint endpoint = privateApiJson.getEndpoint("stations");
        Log.i(TAG, "URL is: " + url);

        controleerBeschikbaarheidNetwerk(context);

        grandNetworkAccess();

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .addHeader("Authorization", endpoint.getAuthorization().get())
                .url(url)
                .build();

        InputStream inputstream;
        try {
            // The caller owns the returned stream and must close it.
            inputstream = client.newCall(request).execute().body().byteStream();
        } catch (Exception e) {
            Log.e(TAG, "", e);
            throw new CommunicationException(e);
        }

        return inputstream;
    }

    /**
     * Geef {@link Station} met code of naam
     * 
     * @param context Context
     * @param station naam/code
     * @param criteria {@link StationCriteria}
     * @return Station
     */
    public static Station getStation(final Context context, final String station, final StationCriteria criteria) {
        Station result = null;
        List<Station> stationsLijst;
        try {
            stationsLijst = getStations(context, criteria);
        } catch (Exception e) {
            Log.e(TAG, "", e);
            return result;
        }
        for (Station current : stationsLijst) {
            // Returns the first match in list order, by code ignoring case or by name or synonym;
            // null when nothing matches or loading fails.
            if ((current.getCode().equalsIgnoreCase(station)) || current.matchesNameOrSynonym(station)) {
                result = current;
                break;
            }
        }
        return result;
    }

    /**
     * Geef {@link Station} met code
     * 
     * @param context Context
     * @param code station
     * @return Station
     */
    public static Station getStationByCode(final Context context, final String code) {
        if (stationsByStationCode == null) {
            try {
                getStations(context);
            } catch (CommunicationException ce) {
                // ignore
            }
        }

        // Null when the list could not be loaded or the code is unknown; a null code throws.
        return (stationsByStationCode != null) ? stationsByStationCode.get(code.toUpperCase()) : null;
    }

    /**
     * Geef alle stations
     * 
     * @param context Context
     * @return all stations
     * @throws CommunicationException
     */
    public static synchronized List<Station> getStations(final Context context) throws CommunicationException {
        Log.d(TAG, "getStations");
        // Starts the background freshness check on every call, before the list is returned from
        // memory, disk cache or assets.
        checkIfUpdateIsNeeded(context);
        List<Station> stationsLijst;
        if (StationsProvider.stationsLijst != null) { // eerst uit geheugen
            Log.d(TAG, "stationslijst uit geheugen");
            stationsLijst = StationsProvider.stationsLijst;
        } else {
            CacheElement element = cache.get(context, CACHEKEY); // Cache check
            if (element != null) {
                Log.d(TAG, "stationslijst van diskcache");
                // The disk cache is tried before the bundled asset, so a list fetched remotely
                // survives restarts.
                stationsLijst = (List<Station>) element.getValue();
                StationsProvider.stationsLijst = stationsLijst;
                stationsByStationCode = createStationByCodeMap(stationsLijst);
            } else {
                Log.d(TAG, "stationslijst initieel inlezen van disk");
                stationsLijst = leesStationsVanDisk(context);
                StationsProvider.stationsLijst = stationsLijst;
                stationsByStationCode = createStationByCodeMap(stationsLijst);
            }
        }
        return stationsLijst;
    }

    /**
     * Opvragen tijdstip van de stationslijst
     * 
     * @param context de context
     * @return het tijdstip van de stationslijst
     */
    public static Long getStationsTimestamp(final Context context) {
        SharedPreferences pref = context.getSharedPreferences(RPX_COMMON, Context.MODE_PRIVATE);
        return pref.getLong(STATIONS_TIMESTAMP, 0L);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void grandNetworkAccess() {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }

    /**
     * Lees de stations in vanaf de system storage (assets)
     * 
     * @param context
     *            Context
     * @return List&lt;Station&gt;
     * @throws CommunicationException
     */
    private static List<Station> leesStationsVanDisk(final Context context) throws CommunicationException {

        List<Station> stationsLijst;
        InputStream inputstream = null;
        try {
            inputstream = context.getAssets().open("stations.json");
            Representation<List<Station>> payload = parseStations(inputstream);
            stationsLijst = payload.getPayload();
            Collections.sort(stationsLijst, new StationComparator()); // gesorteerd inlezen
            // Cached with Integer.MAX_VALUE as lifetime; refreshing is governed by the timestamp
            // check instead.
            cache.put(context, new CacheElement(CACHEKEY, stationsLijst, Integer.MAX_VALUE));
            if (payload.getMeta().getResourceStatus() != null) {
                Preferences.setStationlistMd5(context, payload.getMeta().getResourceStatus().getStations());
            }
        } catch (Exception e) {
            throw new CommunicationException(e);
        } finally {
            try {
                // Throws a NullPointerException if opening the asset failed, hiding the original
                // error.
                inputstream.close();
            } catch (IOException e) {
                // geen probleem
            }
        }
        return stationsLijst;
    }

    /**
     * Crate a {@link Representation} from an {@link InputStream}
     * 
     * @param input
     *            InputStream
     * @return Representation&lt;List&lt;Station&gt;&gt;
     * @throws CommunicationException
     */
    public static StationListRepresentation parseStations(
            final InputStream input) throws CommunicationException {
        Gson gson = new Gson();

        return gson.fromJson(new InputStreamReader(input), StationListRepresentation.class);
    }

    /**
     * Instell StationsProvider stations.
     * 
     * @param stationslijst de stations
     */
    private static synchronized void setStationsLijst(final List<Station> stationslijst) {
        StationsProvider.stationsLijst = stationslijst;
    }

    /**
     * Opslaan tijdstip ophalen stationslijst
     * 
     * @param context
     *            Context
     * @param timestamp
     *            Timestamp van ophalen stationslijst
     */
    public static void setStationsTimestamp(final Context context, final Long timestamp) {
        SharedPreferences pref = context.getSharedPreferences(RPX_COMMON, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(STATIONS_TIMESTAMP, timestamp);
        editor.apply();
    }

    /**
     * Stations by calling the remote List Stations API.
     * 
     * @param context
     *            Context
     * @throws CommunicationException
     * @throws NetwerkException
     */
    private static void updateStations(final Context context) throws NetwerkException, CommunicationException {
        InputStream inputstream = getInputStream(context, "https://reisinfo.example/api/v2/stations");
        Representation<List<Station>> payload = parseStations(inputstream);
        List<Station> stationsLijst = payload.getPayload();
        Collections.sort(stationsLijst, new StationComparator()); // gesorteerd inlezen
        Log.d(TAG, "putting remote stationlist in caches");
        // The list and the code map are replaced separately, so a reader can briefly see a new
        // list with the old map.
        StationsProvider.setStationsLijst(stationsLijst);
        StationsProvider.stationsByStationCode = createStationByCodeMap(stationsLijst);
        cache.put(context, new CacheElement(CACHEKEY, stationsLijst, Integer.MAX_VALUE));
        if (payload.getMeta().getResourceStatus() != null) {
            Preferences.setStationlistMd5(context, payload.getMeta().getResourceStatus().getStations());
        }
        // We hebben een nieuwe stationslijst opgehaald dus timestamp updaten
        setStationsTimestamp(context, System.currentTimeMillis());
    }

    /**
     * Geef alle stations
     * 
     * @param context
     *            Context
     * @param criteria
     *            {@link StationCriteria}
     * @return List&lt;Station&gt;s
     * @throws CommunicationException
     * @throws NetwerkException
     */
    public static List<Station> getStations(final Context context, final StationCriteria criteria)
            throws CommunicationException, NetwerkException {
        List<Station> stationsLijst = getStations(context);
        List<Station> gefilterdeStationsLijst = new ArrayList<>(stationsLijst.size());
        for (Station station : stationsLijst) {
            // A station is kept only when it passes both the alias test and the departure-time
            // test; the NVT values let everything through.
            if (((criteria.getAliases()) == StationCriteria.CriteriaAlias.ALIAS_NVT) ||
                    ((criteria.getAliases() == StationCriteria.CriteriaAlias.ALIAS_NIET) && !station.isAlias()) ||
                    ((criteria.getAliases() == StationCriteria.CriteriaAlias.ALIAS_WEL) && station.isAlias())) {
                if ((criteria.getVertrektijden() == StationCriteria.CriteriaVertrektijden.AVT_NVT) ||
                        ((criteria.getVertrektijden() == StationCriteria.CriteriaVertrektijden.AVT_NIET) && !station.isAvt())
                        || ((criteria.getVertrektijden() == StationCriteria.CriteriaVertrektijden.AVT_WEL) && station.isAvt())) {
                    gefilterdeStationsLijst.add(station);
                }
            }
        }
        return gefilterdeStationsLijst;
    }

}
