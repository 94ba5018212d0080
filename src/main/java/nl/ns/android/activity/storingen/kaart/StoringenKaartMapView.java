/*
 * Draws the rail network and the disruptions of a selected day on a Google map. Once the map is
 * available, setupMap subscribes to the rail-map feature collection, hands it to VerstoringMapUtil
 * for drawing, and frames the camera on the Netherlands. drawDisruptions first removes the markers
 * and red polylines from the previous call, then, from the same cached observable, draws each
 * disruption or maintenance container as red lines between consecutive station codes plus markers.
 * It records which disruption each marker belongs to, so a tap can post a sticky
 * StoringSelectedEvent and open the detail screen for that type. All subscriptions share one
 * CompositeSubscription, which onPause clears.
 */
package nl.ns.android.activity.storingen.kaart;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.ns.android.activity.R;
import nl.ns.android.activity.ritinformatie.v5.map.FullRouteMapViewRenderer;
import nl.ns.android.activity.storingen.actueel.StoringenDetailActivity;
import nl.ns.android.activity.storingen.gepland.StoringSelectedEvent;
import nl.ns.android.activity.storingen.gepland.VerstoringMapUtil;
import nl.ns.android.activity.storingen.maintenance.ui.MaintenanceDetailActivity;
import nl.ns.android.commonandroid.map.GoogleMapWrapperView;
import nl.ns.android.commonandroid.spoorkaart.SpoorkaartProvider;
import nl.ns.android.commonandroid.stations.StationsProvider;
import nl.ns.android.domein.geojson.Feature;
import nl.ns.android.domein.geojson.FeatureCollection;
import nl.ns.android.domein.geojson.Geometry;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.Baanvak;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.Traject;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.Type;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.Verstoring;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.VerstoringContainer;
import nl.ns.android.util.Constants;
import nl.ns.android.util.map.marker.MarkerFactory;
import nl.ns.commonandroid.reisplanner.Locatie;
import nl.ns.commonandroid.util.ScreenDensityUtil;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

/**
 * View for the map on the storingen kaart screen
 */
public class StoringenKaartMapView extends GoogleMapWrapperView {

    /**
     * Links each placed marker to its disruption so that a tap can find what to open; emptied
     * together with the markers.
     */
    private final Map<Marker, Verstoring> markerVerstoringMap = new HashMap<>();

    // Save generated polylines, so they can be removed later
    private final List<Polyline> disruptionLines = new ArrayList<>(5);

    private static String TAG = StoringenKaartMapView.class.getSimpleName();

    /**
     * Created lazily by getSpoorkaartObservable and reused for every later subscription.
     */
    private Observable<FeatureCollection> spoorkaartObservable = null;
    /**
     * Holds every map-data subscription so that onPause can drop them together.
     */
    private final CompositeSubscription compositeSubscription = new CompositeSubscription();
    /**
     * Set once tekenTrajecten has drawn the light-blue network and never reset, so
     * renderDisruptions draws that network at most once per view.
     */
    private boolean trajectenRendered;

    public StoringenKaartMapView(Context context) {
        super(context);
        // setupMap runs with the GoogleMap that doWithGoogleMap supplies.
        draw();
    }

    public StoringenKaartMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        draw();
    }

    private void setupMap(final GoogleMap googleMap) {
        compositeSubscription.add(getSpoorkaartObservable().subscribe(
                spoorkaart -> drawTrajecten(googleMap, spoorkaart),
                error -> Log.e(TAG, "Error loading map", error)));
        // The Netherlands bounds are applied only after the map has loaded, because a bounds
        // update without explicit size needs a laid-out map; the Utrecht zoom below sets the
        // initial view until then.
        googleMap.setOnMapLoadedCallback(() -> googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(Constants.LAT_LNG_BOUNDS_NEDERLAND, 0)));
        googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(Constants.UTRECHT, 7));
    }

    private void clearDisruptionMarkers() {
        // Each marker is removed from the map before the mapping is emptied.
        for (Map.Entry<Marker, Verstoring> entry : markerVerstoringMap.entrySet()) {
            entry.getKey().remove();
        }
        markerVerstoringMap.clear();
    }

    private void clearDisruptionPolyLines() {
        for (Polyline disruption : disruptionLines) {
            disruption.remove();
        }
        disruptionLines.clear();
    }

    private void draw() {
        this.doWithGoogleMap(this::setupMap);
    }

    private void renderDisruptions(List<VerstoringContainer> verstoringen, GoogleMap googleMap) {
        // Lines and markers from the previous call are removed first, so successive days do not
        // pile up on the map.
        clearDisruptionPolyLines();
        clearDisruptionMarkers();
        // A null list only clears the map; the network can still be drawn below.
        if (verstoringen != null) {
            compositeSubscription.add(getSpoorkaartObservable().subscribe(featureCollection -> drawContainers(verstoringen, googleMap, featureCollection),
                    error -> Log.e(TAG, "Fout bij laden kaart", error)));
        }
        // Draws the light-blue network on the first call only; later calls leave it in place.
        if (!trajectenRendered) {
            compositeSubscription.add(getSpoorkaartObservable().subscribe(featureCollection -> renderTrajectenOnMap(googleMap, featureCollection),
                    error -> Log.e(TAG, "Fout bij laden kaart", error)));
        }
    }

    private void drawTrajecten(GoogleMap googleMap, FeatureCollection spoorkaart) {
        VerstoringMapUtil.tekenTrajecten(spoorkaart, getContext(), googleMap);
    }

    private MarkerFactory.Anchor getAnchor(boolean first) {
        // A v value of 0.8 anchors the icon 80% of the way down the image; the other style anchors
        // at its bottom edge, 1.0.
        return first ? new MarkerFactory.Anchor(0.5f, 0.8f) : new MarkerFactory.Anchor(0.5f, 1.0f);
    }

    private Observable<FeatureCollection> getSpoorkaartObservable() {
        // The provider is asked only once; later callers share the same observable.
        if (spoorkaartObservable == null) {
            spoorkaartObservable = SpoorkaartProvider.INSTANCE.spoorkaart();
        }
        return spoorkaartObservable;
    }

    private void drawContainers(List<VerstoringContainer> verstoringen, GoogleMap googleMap, FeatureCollection spoorkaart) {
        for (VerstoringContainer container : verstoringen) {
            // Only disruption and maintenance containers are drawn; containers of any other type
            // are skipped.
            if (container.getType() == VerstoringContainer.VerstoringContainerType.verstoring ||
                    container.getType() == VerstoringContainer.VerstoringContainerType.werkzaamheid) {
                teken(spoorkaart, container.getVerstoring(), googleMap);
            }
        }
    }

    private void renderTrajectenOnMap(GoogleMap googleMap, FeatureCollection featureCollection) {
        tekenTrajecten(googleMap, featureCollection);
    }

    private boolean onMarkerClicked(@NonNull final Marker marker) {
        Verstoring verstoring = markerVerstoringMap.get(marker);
        StoringSelectedEvent storingSelectedEvent =
                new StoringSelectedEvent(verstoring);
        // A sticky post keeps the event stored on the bus, so the detail screen started next can
        // still receive it after it subscribes.
        EventBus.getDefault().postSticky(storingSelectedEvent);
        // Maintenance opens MaintenanceDetailActivity; every other type opens
        // StoringenDetailActivity.
        Intent intent = new Intent(getContext(), (verstoring.getType() == Type.WERKZAAMHEID) ? MaintenanceDetailActivity.class : StoringenDetailActivity.class);
        getContext().startActivity(intent);
        // Returning true consumes the click, so the map's default info-window and camera move do
        // not happen.
        return true;
    }

    private void setMarkerIconAndAddMarkerToMap(Verstoring verstoring, MarkerOptions marker, boolean first, GoogleMap googleMap) {
        // Maintenance markers always use the work icon with the default anchor; disruption markers
        // pick icon and anchor from first.
        if (verstoring.getType() == Type.WERKZAAMHEID)
            marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_reisadvies_werk));
        else {
            // Zet marker op het begin en eindpunt
            MarkerFactory.Anchor anchor = getAnchor(first);
            marker.icon(BitmapDescriptorFactory.fromResource(getStoringMapIcon(first)))
                    .anchor(anchor.getU() , anchor.getV());
        }

        Marker markerGesorteerd = googleMap.addMarker(marker);
        markerVerstoringMap.put(markerGesorteerd, verstoring);
        // The same listener is set again on every marker add; one listener serves all markers
        // through markerVerstoringMap.
        googleMap.setOnMarkerClickListener(this::onMarkerClicked);
    }

    private void teken(FeatureCollection spoorkaart, Verstoring verstoring, GoogleMap googleMap) {
        // Maintenance draws its trajecten, skipping any that contain a wildcard, while a storing
        // draws its baanvakken; any other type draws nothing.
        if (verstoring.getType() == Type.WERKZAAMHEID) {
            for (Traject traject: verstoring.getTrajecten()) {
                if(!VerstoringMapUtil.containsWildCardInTraject(traject)) {
                    tekenTraject(spoorkaart, verstoring, traject.getStations(), googleMap);
                }
            }
        }
        if (verstoring.getType() == Type.STORING) {
            for (Baanvak baanvak : verstoring.getBaanvakken()) {
                tekenTraject(spoorkaart, verstoring, baanvak.getStations(), googleMap);
            }
        }
    }

    private void tekenTraject(FeatureCollection spoorkaart, Verstoring verstoring, List<String> stations, GoogleMap googleMap) {
        final PolylineOptions lineOptions = new PolylineOptions();
        // A 3 dp red line with a z-index of 100, which raises it above lines with a lower z-index.
        lineOptions.width(ScreenDensityUtil.convertToPixels(3, getContext()));
        lineOptions.zIndex(100.0f);
        lineOptions.color(getResources().getColor(R.color.ns_rood));
        // One marker options object serves the whole station list; its position is overwritten for
        // each segment, so only the last segment's midpoint is marked.
        MarkerOptions markerFirst = new MarkerOptions();

        // A single code is treated as one station rather than a route.
        boolean hasOneWildCard = stations.size() == 1;
        if(!hasOneWildCard) {
            // Walks consecutive pairs: stations [A, B, C] look up A-B and then B-C.
            for (int i = 0; i + 1 < stations.size(); i++) {
                String uicCode = stations.get(i);
                String uicCode2 = stations.get(i + 1);
                Feature trajectFeature = SpoorkaartProvider.INSTANCE.getTraject(spoorkaart, uicCode, uicCode2);
                // If any pair has no geometry, the method returns at once; lines already added
                // stay on the map, but no marker is placed for this list.
                if (trajectFeature != null && trajectFeature.getGeometry() != null) {
                    // Points accumulate in the same options object, so each added polyline
                    // contains every segment drawn so far: the polyline for B-C also repeats the
                    // points of A-B.
                    lineOptions.addAll(trajectFeature.getGeometry().getCoordinates());
                    disruptionLines.add(googleMap.addPolyline(lineOptions));
                    // plaats pin in midden van route
                    int middleLatLng = lineOptions.getPoints().size() / 2;
                    // Middle index of the accumulated points: with 9 points, 9 / 2 = 4, which is
                    // the fifth point.
                    markerFirst.position(lineOptions.getPoints().get(middleLatLng));
                } else
                    return;
            }
        } else {
            // Looks up the single station's coordinates; an unknown code yields no marker.
            Locatie station = StationsProvider.getStationByCode(getContext(), stations.get(0));
            if (station != null) {
                markerFirst.position(new LatLng(station.getLocatie().getLatitude(), station.getLocatie().getLongitude()));
                // Adds the marker in the first style; because the position is now set, the check
                // below adds a second marker at the same spot in the other style.
                setMarkerIconAndAddMarkerToMap(verstoring, markerFirst, true, googleMap);
            }
        }

        // The position is set only if a segment had geometry or the station was found, so an empty
        // list adds no marker.
        if (markerFirst.getPosition() != null)
            setMarkerIconAndAddMarkerToMap(verstoring, markerFirst, false, googleMap);
    }

    private void tekenTrajecten(GoogleMap googleMap, FeatureCollection spoorkaartFeatureCollection) {

        for (Feature feature : spoorkaartFeatureCollection.getFeatures()) {
            // Only line-string features are drawn; points and other geometry types are skipped.
            if (feature.getGeometry().getType() != Geometry.GeometryType.LINESTRING) {
                continue;
            }
            FullRouteMapViewRenderer.drawRouteOnMap(
                    googleMap,
                    feature.getGeometry().getCoordinates(),
                    ScreenDensityUtil.convertToPixels(2, getContext()),
                    ContextCompat.getColor(getContext(), R.color.ns_lichtblauw_line));
        }
        trajectenRendered = true;
    }

    public void drawDisruptions(final List<VerstoringContainer> verstoringen) {
        // Rendering waits for the GoogleMap supplied by doWithGoogleMap.
        this.doWithGoogleMap(googleMap -> renderDisruptions(verstoringen, googleMap));
    }

    public void onPause() {
        this.getMapView().onPause();
        // Clearing unsubscribes every pending map-data load so that no drawing callback runs while
        // paused; a CompositeSubscription that has been cleared still accepts new subscriptions.
        compositeSubscription.clear();
    }

    public void onResume() {
        // Subscriptions cleared in onPause are not recreated here; disruptions are drawn again
        // only on the next drawDisruptions call.
        this.getMapView().onResume();
    }

    public void setPadding(float slideOffset) {
        Log.d(TAG, "setPadding: " + slideOffset);
        // Bottom map padding in pixels, rounded and floored at zero: an offset of 312.6 gives 313,
        // and a negative value gives 0.
        this.doWithGoogleMap(googleMap -> googleMap.setPadding(0, 0, 0, Math.max(0, Math.round(slideOffset))));
    }

    private int getStoringMapIcon(boolean first) {
        // First markers use the storing icon; all others use the traject icon.
        return first ? R.drawable.icon_storing_map : R.drawable.icon_storing_map_traject;
    }
}
