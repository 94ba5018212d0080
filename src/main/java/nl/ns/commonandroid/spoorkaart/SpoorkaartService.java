/*
 * Loads the rail map asset spoorkaart.geojson with Gson into Traject objects, each holding two
 * station names and a polyline, and caches them in static maps keyed by the lowercased names
 * joined together. Every segment goes into trajectMap in both directions, with a reversed polyline
 * for the return trip, while oneWayTrajectMap holds only the direction read from the file. Loading
 * happens while trajectMap is empty, either in the background through init, blocking through
 * initSync, or lazily on the first getTraject. All public methods synchronize on the class, so a
 * caller arriving while a load holds the lock waits for it.
 */
package nl.ns.commonandroid.spoorkaart;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import nl.ns.commonandroid.util.StreamUtil;

public class SpoorkaartService {

    private static final Gson GSON = new Gson();
    /**
     * Both maps start with room for 400 entries and are filled only by addToMap.
     */
    private static Map<String, Traject> trajectMap = new HashMap<>(400);
    private static Map<String, Traject> oneWayTrajectMap = new HashMap<>(400);
    private final static String TAG = SpoorkaartService.class.getSimpleName();

    private static void addToMap(final Traject traject) {
        // Keys join the two lowercased names with no separator, so Utrecht and Gouda give
        // utrechtgouda.
        final String aToBKey = getKey(traject.getStationA(), traject.getStationB());

        // The direction read from the file goes into both maps, and the reverse only into
        // trajectMap. So getTrajecten lists both directions, while getOneWayTrajecten lists one
        // per segment.
        trajectMap.put(aToBKey, traject);
        oneWayTrajectMap.put(aToBKey, traject);

        final String bToAKey = getKey(traject.getStationB(), traject.getStationA());

        // omgekeerde traject toevoegen
        final Traject inversTraject = new Traject();
        inversTraject.setStationA(traject.getStationB());
        inversTraject.setStationB(traject.getStationA());
        // omgekeerde lijn
        final PolylineOptions inversPolyLine = new PolylineOptions();
        // The points are copied into new options and that copy is reversed, so the forward traject
        // keeps its original point order.
        inversPolyLine.addAll(traject.getPolyline().getPoints());
        Collections.reverse(inversPolyLine.getPoints());
        inversTraject.setPolyline(inversPolyLine);

        trajectMap.put(bToAKey, inversTraject);
    }

    /**
     * Blokkeer ui
     */
    private static synchronized void check(final Context context) {
        // Loads only when nothing is cached yet. An IOException comes from opening the asset
        // before anything is stored, so the map stays empty and the next call tries again.
        if (trajectMap.isEmpty()) {
            Log.i(TAG, "Gebruik Spoorkaart.init() om de spoorkaart te preloaden.");
            try {
                inladenSpoorkaart(context);
            } catch (final IOException e) {
                Log.e(TAG, "Error loading spoorkaart", e);
            }
        }
    }

    private static String getKey(final String stationA, final String stationB) {
        // A fixed locale keeps keys independent of the device language; Turkish casing of the
        // letter I, for example, would otherwise change the key.
        return stationA.toLowerCase(Locale.ENGLISH) + stationB.toLowerCase(Locale.ENGLISH);
    }

    public static synchronized List<Traject> getOneWayTrajecten() {
        // Returns a copy, so callers cannot change the cache and their iteration is unaffected by
        // a later load.
        return new ArrayList<>(oneWayTrajectMap.values());
    }

    /**
     * Ophalen routes
     */
    public static synchronized Traject getTraject(final Context context, final String stationA, final String stationB) {
        // TODO wellicht geheugenefficienter om alleen de traject op te halen die nodig zijn?
        check(context);

        final String key = getKey(stationA, stationB);
        // Null when the pair is unknown or loading failed; this is logged and returned to the
        // caller as is.
        final Traject traject = trajectMap.get(key);
        if (traject == null) {
            Log.e(TAG, "Spoorkaart traject bestaat nog niet " + key);
        }

        return traject;
    }

    public static synchronized List<Traject> getTrajecten() {
        return new ArrayList<>(trajectMap.values());
    }

    /**
     * Asynchron van preloads van de spoorkaart
     */
    public static synchronized void init(final Context context) {
        if (trajectMap.isEmpty()) {
            // init returns at once; the new thread takes the class lock inside inladenSpoorkaart,
            // so other synchronized calls wait until the load finishes.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        inladenSpoorkaart(context);
                    } catch (final IOException e) {
                        Log.e(TAG, "Error loading spoorkaart", e);
                    }
                }
            }).start();
        }
    }

    /**
     * Inladen blokkeert UI (bijv niet doen vanuit mainthread)
     */
    public static synchronized void initSync(final Context context) {
        if (trajectMap.isEmpty()) {
            try {
                inladenSpoorkaart(context);
            } catch (IOException e) {
                Log.e(TAG, "Error loading spoorkaart", e);
            }

        }
    }

    /**
     * Inladen blokkeerd UI
     */
    private static synchronized void inladenSpoorkaart(final Context context) throws IOException {
        final long start = System.currentTimeMillis();
        Log.d(TAG, "Start laden spoorkaart");
        final InputStream inputStream = context.getAssets().open("spoorkaart.geojson");
        final InputStreamReader reader = new InputStreamReader(inputStream);

        try {
            // Gson maps the whole GeoJSON file in one pass; every feature becomes one forward
            // Traject.
            final Trajecten result = GSON.fromJson(reader, Trajecten.class);

            Log.d(TAG, "Aantal ingelezen trajecten = " + result.getFeatures().size());
            for (final Trajecten.Feature feature : result.getFeatures()) {
                final Traject traject = new Traject();
                traject.setStationA(feature.getProperties().getFrom());
                traject.setStationB(feature.getProperties().getTo());

                final List<LatLng> polyLines = new ArrayList<>(feature.getGeometry().getCoordinates().size());
                for (final List<Double> co : feature.getGeometry().getCoordinates()) {
                    // GeoJSON stores coordinates as longitude first, then latitude, so [4.9, 52.4]
                    // becomes LatLng(52.4, 4.9).
                    final LatLng latLng = new LatLng(co.get(1), co.get(0));
                    polyLines.add(latLng);
                }

                final PolylineOptions polyLineOption = new PolylineOptions();
                polyLineOption.addAll(polyLines);
                traject.setPolyline(polyLineOption);

                addToMap(traject);
            }

        } finally {
            // Both the stream and the reader are closed even when parsing throws.
            StreamUtil.close(inputStream);
            StreamUtil.close(reader);
        }

        Log.i(TAG, "Stop laden spoorkaart");
        final long end = System.currentTimeMillis();
        // The count covers both directions, so 200 features give up to 400 entries.
        Log.d(TAG, String.format("Inladen van [%s] trajecten duurde %s ms.", trajectMap.size(), end - start));
    }
}
