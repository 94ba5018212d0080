/*
 * Draws disruptions and planned works on a GoogleMap and moves the camera to show them. Both
 * tekenVerstoringen and the public toonTraject pass each Verstoring to the private toonTraject.
 * That method either places a single-station marker or, for longer routes, calls tekenTraject to
 * draw polylines along track geometry and tekenMarkers to add named end markers and extend a
 * LatLngBounds.Builder. The builder then drives the camera animation and becomes the returned
 * bounds, falling back to two Constants points when it holds nothing. tekenTrajecten separately
 * draws every line feature as background lines.
 */
package nl.ns.android.activity.storingen.gepland;

import static nl.ns.commonandroid.util.location.LocationUtils.convertLocationToLatLng;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nl.ns.android.ReisplannerApplication;
import nl.ns.android.activity.R;
import nl.ns.android.activity.ritinformatie.v5.map.FullRouteMapViewRenderer;
import nl.ns.android.activity.spoorkaart.util.MarkerIconEnum;
import nl.ns.android.commonandroid.spoorkaart.SpoorkaartProvider;
import nl.ns.android.commonandroid.stations.StationsProvider;
import nl.ns.android.domein.geojson.Feature;
import nl.ns.android.domein.geojson.FeatureCollection;
import nl.ns.android.domein.geojson.Geometry;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.Baanvak;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.Traject;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.Type;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.Verstoring;
import nl.ns.android.util.Constants;
import nl.ns.android.util.location.map.markers.callout.MarkerAngleCalculator;
import nl.ns.commonandroid.reisplanner.Locatie;
import nl.ns.commonandroid.reisplanner.Station;
import nl.ns.commonandroid.util.ScreenDensityUtil;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public class VerstoringMapUtil {

    /**
     * Returns true as soon as any station entry equals "#"; every drawing path here skips such a
     * traject entirely.
     */
    public static boolean containsWildCardInTraject(Traject traject) {
        for (String station : traject.getStations()) {
            if ("#".equals(station)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps, in their original order, only the codes that StationsProvider resolves. An unknown
     * code is dropped, so the stations on either side of it become a consecutive pair and are
     * joined directly.
     */
    private static List<String> filter(List<String> stations) {
        List<String> newFiles = new ArrayList<>(stations.size());
        for (String station : stations) {
            Locatie stationByCode = StationsProvider.getStationByCode(ReisplannerApplication.getAppContext(), station);
            if (stationByCode != null) {
                newFiles.add(station);
            }
        }
        return newFiles;
    }

    /**
     * build throws IllegalStateException when nothing has been included. The two Constants points
     * are then added, so a bounds value is always returned, for example when only single-station
     * markers were drawn.
     */
    private static LatLngBounds getLatLngBounds(LatLngBounds.Builder builder) {
        LatLngBounds bounds;
        try {
            bounds = builder.build();
        } catch (IllegalStateException ilEx) {
            builder.include(Constants.NEDERLAND_RECHTSBOVEN).include(Constants.NEDERLAND_LINKSONDER);
            bounds = builder.build();
        }
        return bounds;
    }

    /**
     * Because && binds tighter than ||, this is true when the type is WERKZAAMHEID or STORING and
     * the traject has exactly one station. Any other type never takes the single-marker path.
     */
    private static boolean isOnlyOneStation(Verstoring verstoring, Traject traject) {
        return verstoring.getType() == Type.WERKZAAMHEID && traject.getStations().size() == 1 || verstoring.getType() == Type.STORING && traject.getStations().size() == 1;
    }

    /**
     * Animates over 500 ms to fit the bounds, with 80 dp of padding converted to pixels. With an
     * empty builder, build throws, only a log line is written and the camera stays where it was.
     */
    private static void moveCamera(GoogleMap googleMap, LatLngBounds.Builder builder) {
        try {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), ScreenDensityUtil.convertToPixels(80, ReisplannerApplication.getAppContext())), 500, null);
        } catch (IllegalStateException ilEx) {
            Log.e(EventBus.TAG, "no included pointes for builder");
        }
    }

    private static void tekenMarker(GoogleMap googleMap, LatLng huidig, LatLng vorige, LatLng volgende, String naam, Set<String> getekendeStations) {
        // The set holds the names already drawn with it, so each name gets at most one marker per
        // set.
        if (!getekendeStations.contains(naam)) {
            // The icon variant is chosen from the angle formed by the previous, current and next
            // points; at a route end, one of the two neighbours is null.
            MarkerIconEnum iconEnum = MarkerIconEnum.getMarkerBijGegevenHoek((int) MarkerAngleCalculator.calculateAngle(vorige, huidig, volgende));

            LayoutInflater layoutInflater = (LayoutInflater) ReisplannerApplication.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewGroup view = (ViewGroup) layoutInflater.inflate(R.layout.verstoringen_marker_spoorkaart, null);
            SuperAndroidQuery saq = new SuperAndroidQuery(view);
            saq.id(R.id.naam).text(naam);
            view.setBackgroundResource(iconEnum.getVerstoringPlaatje());
            // Measuring with UNSPECIFIED lets the layout take its natural size. Laying it out at
            // that size is required before the drawing cache can render it to a bitmap.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            view.layout(0, 0, width, height);
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            Bitmap bitmap = view.getDrawingCache();

            // The anchor is computed by the icon variant from the measured width and height.
            googleMap.addMarker(new MarkerOptions()
                .position(huidig)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .anchor(iconEnum.getAnchorX(width), iconEnum.getAnchorY(height)));

            getekendeStations.add(naam);
        }
    }

    /**
     * Draws named markers only at the first and last station and includes both in the bounds.
     * stations needs at least two entries, because the first marker uses stations.get(1) as its
     * next point and the last uses the second-to-last entry as its previous point.
     * getekendeStations is keyed by station code and decides whether a marker is drawn, while
     * getekendeStationsInBaanvak is keyed by short name inside tekenMarker.
     */
    private static LatLngBounds.Builder tekenMarkers(GoogleMap googleMap, List<String> stations, LatLngBounds.Builder boundsBuilder, Set<String> getekendeStationsInBaanvak, Set<String> getekendeStations) {
        Station station = StationsProvider.getStationByCode(ReisplannerApplication.getAppContext(), stations.get(0));
        Locatie locatie = StationsProvider.getStationByCode(ReisplannerApplication.getAppContext(), stations.get(1));
        if (station != null && locatie != null) {
            if (!getekendeStations.contains(station.getCode()) && locatie != null) {
                tekenMarker(googleMap, convertLocationToLatLng(station.getLocatie()), null, convertLocationToLatLng(locatie.getLocatie()), station.getNamen().getKort(), getekendeStationsInBaanvak);
            }
            // The endpoint is recorded and included in the bounds even when its marker was
            // skipped, so the camera still frames it.
            getekendeStations.add(station.getCode());
            boundsBuilder.include(convertLocationToLatLng(station.getLocatie()));
        }
        station = StationsProvider.getStationByCode(ReisplannerApplication.getAppContext(), stations.get(stations.size() - 1));
        locatie = StationsProvider.getStationByCode(ReisplannerApplication.getAppContext(), stations.get(stations.size() - 2));
        if (station != null && locatie != null) {
            if (!getekendeStations.contains(station.getCode())) {
                tekenMarker(googleMap, convertLocationToLatLng(station.getLocatie()), convertLocationToLatLng(locatie.getLocatie()), null, station.getNamen().getKort(), getekendeStationsInBaanvak);
            }
            getekendeStations.add(station.getCode());
            boundsBuilder.include(convertLocationToLatLng(station.getLocatie()));
        }
        return boundsBuilder;
    }

    /**
     * Draws one polyline per wildcard-free traject of the verstoring, each built from the same
     * filtered station list by joining consecutive pairs.
     */
    private static void tekenTraject(FeatureCollection lineStringFeatures, GoogleMap googleMap, List<String> stationsUitTraject, Verstoring verstoring, Set<String> getekendeStations) {
        stationsUitTraject = filter(stationsUitTraject);

        for (Traject traject : verstoring.getTrajecten()) {
            if (!containsWildCardInTraject(traject)) {
                PolylineOptions options = new PolylineOptions();
                options.width(10F);
                options.zIndex(100F);
                options.color(Color.parseColor("#d8302d"));

                // Walks consecutive pairs: codes A, B, C give pair A-B at i 0 and pair B-C at i 1,
                // and a list with fewer than two codes adds no points.
                for (int i = 0; i + 1 < stationsUitTraject.size(); i++) {
                    String source = stationsUitTraject.get(i);
                    String destination = stationsUitTraject.get(i + 1);

                    Feature traject2 = SpoorkaartProvider.INSTANCE.getTraject(lineStringFeatures, source, destination);
                    if (traject2 != null) {
                        List<LatLng> path = traject2.getGeometry().getCoordinates();
                        if (path != null) {
                            options.addAll(path);
                        }
                        // Because the loop keeps i + 1 < size, this test reduces to i > 0. So in
                        // A, B, C only B, the start of pair B-C, gets a stop icon, and only when
                        // that pair has track geometry.
                        if (i > 0 && i < stationsUitTraject.size() - 1) {
                            Locatie stationByCode = StationsProvider.getStationByCode(ReisplannerApplication.getAppContext(), stationsUitTraject.get(i));
                            if (stationByCode != null) {
                                googleMap.addMarker(new MarkerOptions()
                                    .position(convertLocationToLatLng(stationByCode.getLocatie()))
                                    .anchor(0.5F, 0.5F)
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_stop_disruption)));
                            }
                        }
                    } else {
                        // Without track geometry, the pair is joined by a straight segment between
                        // the two station locations. Named markers are added at the route's first
                        // station (i 0) and last station (i equal to size minus 2).
                        Station bron = StationsProvider.getStationByCode(ReisplannerApplication.getAppContext(), stationsUitTraject.get(i));
                        Station bestemming = StationsProvider.getStationByCode(ReisplannerApplication.getAppContext(), stationsUitTraject.get(i + 1));
                        if (bron != null && bestemming != null && bron.getLocatie() != null && bestemming.getLocatie() != null) {
                            List<LatLng> path = new ArrayList<>();
                            LatLng bronLat = convertLocationToLatLng(bron.getLocatie());
                            LatLng bestemmingLat = convertLocationToLatLng(bestemming.getLocatie());
                            path.add(bronLat);
                            path.add(bestemmingLat);
                            options.addAll(path);
                            if (i == 0) {
                                tekenMarker(googleMap, bronLat, null, bestemmingLat, bron.getNaam(), getekendeStations);
                            }
                            if (i == stationsUitTraject.size() - 2) {
                                tekenMarker(googleMap, bestemmingLat, bronLat, null, bestemming.getNaam(), getekendeStations);
                            }
                        }
                    }
                }
                googleMap.addPolyline(options);
            }
        }
    }

    /**
     * Draws every LINESTRING feature as a 2 dp line in the R.color.ns_lichtblauw_line colour and
     * skips other geometry types.
     */
    public static void tekenTrajecten(FeatureCollection lineStringFeatures, Context context, GoogleMap googleMap) {
        for (Feature feature : lineStringFeatures.getFeatures()) {
            if (feature.getGeometry().getType() != Geometry.GeometryType.LINESTRING) {
                continue;
            }

            FullRouteMapViewRenderer.drawRouteOnMap(googleMap, feature.getGeometry().getCoordinates(), ScreenDensityUtil.convertToPixels(2F, context), ContextCompat.getColor(context, R.color.ns_lichtblauw_line));
        }
    }

    /**
     * All verstoringen share one builder, so the camera animation and the returned bounds cover
     * every drawn route together.
     */
    public static LatLngBounds tekenVerstoringen(FeatureCollection lineStringFeatures, GoogleMap googleMap, List<Verstoring> verstoringen) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Verstoring verstoring : verstoringen) {
            builder = toonTraject(lineStringFeatures, googleMap, verstoring, builder);
        }
        moveCamera(googleMap, builder);
        return getLatLngBounds(builder);
    }

    /**
     * Adds one verstoring to the map and returns the builder extended with its drawn end stations.
     * Nothing happens for a null map or an empty traject list.
     */
    private static LatLngBounds.Builder toonTraject(FeatureCollection lineStringFeatures, GoogleMap googleMap, Verstoring verstoring, LatLngBounds.Builder builder) {
        if (googleMap != null && !verstoring.getTrajecten().isEmpty()) {

            // Shared by all trajecten of this verstoring: tekenTraject adds station names to it,
            // while tekenMarkers adds station codes.
            Set<String> getekendeStations = new HashSet<>();

            for (Traject traject : verstoring.getTrajecten()) {
                if (!containsWildCardInTraject(traject)) {
                    // A single station gets a marker and an immediate camera move at zoom 13. Its
                    // point is not added to the builder, so if nothing else is drawn, the later
                    // moveCamera only logs and the bounds fall back to the Constants points.
                    if (isOnlyOneStation(verstoring, traject)) {
                        MarkerOptions markerOptions = new MarkerOptions();
                        String station = traject.getStations().get(0);
                        Locatie stationByCode = StationsProvider.getStationByCode(ReisplannerApplication.getAppContext(), station);
                        if (stationByCode != null) {
                            markerOptions.position(new LatLng(stationByCode.getLocatie().getLatitude(), stationByCode.getLocatie().getLongitude()));
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_storing_map)).anchor(0.5F, 0.8F);
                            googleMap.addMarker(markerOptions);
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(stationByCode.getLocatie().getLatitude(), stationByCode.getLocatie().getLongitude()), 13F));
                        }
                    } else if (verstoring.getTrajecten().get(0).getStations().size() > 1 || !verstoring.getBaanvakken().isEmpty() && verstoring.getBaanvakken().get(0).getStations().size() > 1) {
                        // This branch is reached through the first traject and the first baanvak,
                        // not the current traject. For STORING, every baanvak is drawn again for
                        // each traject that passes.
                        if (verstoring.getType() == Type.WERKZAAMHEID) {
                            tekenTraject(lineStringFeatures, googleMap, traject.getStations(), verstoring, getekendeStations);
                        }
                        if (verstoring.getType() == Type.STORING) {
                            for (Baanvak baanvak : verstoring.getBaanvakken()) {
                                tekenTraject(lineStringFeatures, googleMap, baanvak.getStations(), verstoring, getekendeStations);
                            }
                        }
                        if (verstoring.getType() == Type.WERKZAAMHEID) {
                            // Each call gets a fresh name set, so these end markers are
                            // deduplicated only by the shared code set across trajecten.
                            builder = tekenMarkers(googleMap, traject.getStations(), builder, new HashSet<>(), getekendeStations);
                        }
                        if (verstoring.getType() == Type.STORING) {
                            // One name set is shared by all baanvakken. Only baanvakken with two
                            // or more stations are passed on, which meets the size requirement of
                            // tekenMarkers.
                            Set<String> getekendeStationsPerBaanvak = new HashSet<>();
                            for (Baanvak baanvak : verstoring.getBaanvakken()) {
                                if (baanvak.getStations().size() > 1) {
                                    builder = tekenMarkers(googleMap, baanvak.getStations(), builder, getekendeStationsPerBaanvak, getekendeStations);
                                }
                            }
                        }
                    }
                }
            }
        }
        return builder;
    }

    /**
     * Single-verstoring entry point: draws it with a fresh builder, animates the camera to it and
     * returns its bounds, or the Constants fallback when nothing was included.
     */
    public static LatLngBounds toonTraject(FeatureCollection lineStringFeatures, GoogleMap googleMap, Verstoring verstoring) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder = toonTraject(lineStringFeatures, googleMap, verstoring, builder);
        moveCamera(googleMap, builder);
        return getLatLngBounds(builder);
    }
}
