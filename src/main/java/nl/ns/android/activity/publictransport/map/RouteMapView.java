/*
 * Map view that draws a public-transport trip's route, its stop markers and live vehicle
 * positions, and moves the camera around them. drawRoute and drawRouteAndVehicles plot the
 * line-string feature inside doWithGoogleMap and place one marker per stop while recording the
 * stops' bounds; expand and collapse later animate to those bounds. drawVehicles registers the
 * view on the event bus and starts websocket monitoring. Each VehiclePositionUpdatedEvent then
 * renders the vehicles and, once per arming, zooms to the selected stop and the trip's vehicle.
 * User zoom changes redraw the stop markers because their icons depend on the zoom level, and
 * detaching stops monitoring and unregisters the view.
 */
package nl.ns.android.activity.publictransport.map;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import de.greenrobot.event.EventBus;

import nl.ns.feature.trainradar.util.TouchableWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.ns.android.activity.ritinformatie.v5.OnStopMarkerClickListener;
import nl.ns.android.activity.ritinformatie.v5.VehiclePositionWebSocketListener;
import nl.ns.android.activity.ritinformatie.v5.map.FullRouteMapViewRenderer;
import nl.ns.android.activity.spoorkaart.service.VehiclePositionUpdatedEvent;
import nl.ns.android.activity.spoorkaart.service.Vehicles;
import nl.ns.android.commonandroid.map.GoogleMapWrapperView;
import nl.ns.android.domein.btm.BtmTrip;
import nl.ns.android.util.location.map.markers.stop.BtmStopMarkerIconProvider;
import nl.ns.android.util.location.map.markers.stop.MarkerSpec;
import nl.ns.android.util.location.map.markers.stop.StopMarkerIconProvider;
import nl.ns.android.util.location.map.markers.vehicles.DynamicPublicTransportVehicleMarkerProvider;
import nl.ns.android.util.location.map.markers.vehicles.StaticVehicleMarkerIconProvider;
import nl.ns.android.util.location.map.markers.vehicles.VehicleMarkerIconProvider;
import nl.ns.android.util.location.map.markers.vehicles.VehicleMarkerIconProviderChain;
import nl.ns.android.util.location.map.vehicles.VehiclePositionMapRenderer;
import nl.ns.component.common.legacy.ui.util.StringUtil;
import nl.ns.component.common.legacy.ui.util.extensions.DensityExtensionsKt;
import nl.ns.lib.departures.domain.btm.BtmStop;
import nl.ns.lib.departures.domain.btm.BtmStopType;
import nl.ns.lib.departures.domain.btm.MultipleDepartureTimes;
import nl.ns.lib.traindetails.data.model.feature.Feature;
import nl.ns.lib.traindetails.data.model.feature.GeometryType;
import nl.ns.lib.traindetails.data.model.vehicle.Vehicle;
import nl.ns.nessie.components.R;

public class RouteMapView extends GoogleMapWrapperView implements TouchableWrapper.UpdateMapAfterUserInteraction {

    /**
     * Line width handed to the route renderer, derived from 4 through the density helper.
     */
    protected final float width = DensityExtensionsKt.getDp(4);
    protected final int routeColor;
    /**
     * Maps each stop marker's id to its stop, so the marker click listener can resolve which stop
     * was tapped.
     */
    private final Map<String, BtmStop> markerToStop = new HashMap<>(20);
    /**
     * Markers from the last drawFullStops call, kept so the next redraw can remove them before it
     * adds new ones.
     */
    private final List<Marker> stopMarkers = new ArrayList<>();
    /**
     * Built in the constructor as a chain with the dynamic provider first and the static provider
     * second.
     */
    private final VehicleMarkerIconProvider vehicleMarkerIconProvider;
    private final DynamicPublicTransportVehicleMarkerProvider dynamicMarkerIconProvider;
    private final VehiclePositionMapRenderer vehiclePositionMapRenderer = new VehiclePositionMapRenderer();

    /**
     * Bounds of all stops from the last drawFullStops call; zoomToBounds uses them only when
     * sizeOfBounds is positive.
     */
    private LatLngBounds routeBounds;
    private int sizeOfBounds;
    /**
     * One-shot flag: it is set before vehicles are drawn and cleared by the first vehicle update
     * that has a selected stop.
     */
    private boolean zoomToVehicleBound;
    /**
     * Last whole-number zoom level recorded; onUpdateMapAfterUserInteraction compares against it
     * to decide whether markers need redrawing.
     */
    private int previousZoomLevel = 15;
    private BtmStop selectedStop;
    private BtmTrip trip;
    private StopMarkerIconProvider<BtmStop> stopMarkerIconProvider = new BtmStopMarkerIconProvider();
    /**
     * Handed to the dynamic vehicle icon provider on every vehicle update, so a value set later
     * takes effect from the next update.
     */
    private MultipleDepartureTimes multipleDepartureTimes;

    public RouteMapView(final Context context) {
        this(context, null);
    }

    public RouteMapView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        routeColor = ContextCompat.getColor(context, R.color.TextInfo);

        // The dynamic provider is also kept in its own field, because each vehicle update must
        // pass it the departure times.
        final VehicleMarkerIconProviderChain markerIconProviderChain = new VehicleMarkerIconProviderChain();
        dynamicMarkerIconProvider = new DynamicPublicTransportVehicleMarkerProvider();
        markerIconProviderChain.addMarkerIconProvider(dynamicMarkerIconProvider);
        markerIconProviderChain.addMarkerIconProvider(new StaticVehicleMarkerIconProvider());
        vehicleMarkerIconProvider = markerIconProviderChain;
    }

    private static void drawRouteWithStops(RouteMapView routeMapView, GoogleMap googleMap, BtmTrip trip, BtmStop selectedStop, boolean zoomToSelectedStop, Feature routeFeature) {
        FullRouteMapViewRenderer.drawRouteOnMap(googleMap, routeFeature.getGeometry().getCoordinates(), routeMapView.width, routeMapView.routeColor);
        routeMapView.drawFullStops(googleMap, trip, selectedStop, zoomToSelectedStop);
    }

    /**
     * Static access point that the anonymous camera callback in zoomToBounds uses to record the
     * zoom level after an animation.
     */
    static void setPreviousZoomLevel(RouteMapView routeMapView, int value) {
        routeMapView.previousZoomLevel = value;
    }

    /**
     * A stop is highlighted when its code matches the selected stop or when it is the BOARD or
     * ALIGHT stop; with no selected stop nothing is highlighted, not even BOARD or ALIGHT.
     */
    private boolean isSelectedStop(final BtmStop selectedStop, final BtmStop stop) {
        if (selectedStop == null) {
            return false;
        }
        return selectedStop.getCode().equals(stop.getCode()) || stop.getStopType() == BtmStopType.BOARD || stop.getStopType() == BtmStopType.ALIGHT;
    }

    /**
     * Frames the selected stop together with every vehicle whose trip id equals the trip's
     * realtime id; with no vehicles or no match it falls back to zoom 12 on the stop.
     */
    private void zoomToSelectedStopAndNearestVehicleBound(GoogleMap googleMap, Vehicles vehicles, BtmStop selectedStop) {
        if (vehicles == null || vehicles.getVehicles().isEmpty()) {
            zoomOutFromSelectedStop(googleMap, new LatLng(selectedStop.getLatitude(), selectedStop.getLongitude()));
        } else {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(new LatLng(selectedStop.getLatitude(), selectedStop.getLongitude()));
            boolean vehicleForTripFound = false;
            for (Vehicle vehicle : vehicles.getVehicles()) {
                // Vehicles with a null or empty trip id are skipped; a matching vehicle without
                // coordinates still counts as found, so the bounds may then contain only the stop.
                if (!StringUtil.isNullOrEmpty(vehicle.getTripId()) && vehicle.getTripId().equals(trip.getRealtimeTripId())) {
                    LatLng vehicleLatLng = vehicle.getLatLng();
                    if (vehicleLatLng != null) {
                        builder.include(vehicleLatLng);
                    }
                    vehicleForTripFound = true;
                }
            }
            if (vehicleForTripFound) {
                // The padding of 30 pixels keeps the stop and vehicle markers away from the map
                // edges.
                googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 30));
            } else {
                // no vehicle for this trip found, zoom out around the selected stop
                zoomOutFromSelectedStop(googleMap, new LatLng(selectedStop.getLatitude(), selectedStop.getLongitude()));
            }
        }
    }

    private void zoomOutFromSelectedStop(GoogleMap googleMap, LatLng selectedStopLatLng) {
        // Records 12 before animating, so the next user-interaction check that reads 12 does not
        // redraw the markers.
        previousZoomLevel = 12;
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(selectedStopLatLng, 12));
    }

    public void collapse() {
        doWithGoogleMap(map -> {
            // Uses the same padding of 30 on every side, unlike expand, whose bottom padding comes
            // from the caller.
            map.setPadding(30, 30, 30, 30);
            zoomToBounds(map);
        });
    }

    /**
     * Replaces all stop markers: it removes the previous ones, adds one per stop, rebuilds the
     * route bounds and the stop lookup, and rebinds the marker click listener.
     */
    protected void drawFullStops(@Nullable GoogleMap map, BtmTrip trip, BtmStop selectedStop, boolean selectedNeedsToBeCentered) {
        this.selectedStop = selectedStop;

        // clean up old markers
        for (Marker marker : stopMarkers) {
            marker.remove();
        }
        stopMarkers.clear();

        // draw stops
        final LatLngBounds.Builder latLngBoundsBuilder = new LatLngBounds.Builder();
        // Reset so that the count covers only the stops of this trip.
        sizeOfBounds = 0;
        BtmStop previousTripStop = null;
        BtmStop nextTripStop = null;
        BtmStop currentTripStop;
        // Neighbour trace for three stops s0, s1, s2: s0 gets previous null and next s1, s1 gets
        // s0 and s2, and s2 gets s1 and keeps s2 as next, because nextTripStop is not updated at
        // the last index.
        for (int i = 0; i < trip.getStops().size(); i++) {
            currentTripStop = trip.getStops().get(i);
            final boolean isSelectedStop = isSelectedStop(selectedStop, currentTripStop);
            if (i + 1 < trip.getStops().size()) {
                nextTripStop = trip.getStops().get(i + 1);
            }

            // the marker icon depends on the current zoom level
            previousZoomLevel = (int) map.getCameraPosition().zoom;
            MarkerSpec markerSpec = stopMarkerIconProvider.getMarkerIcon(getContext(), previousTripStop, currentTripStop, nextTripStop, isSelectedStop, previousZoomLevel);

            final LatLng latLng = new LatLng(currentTripStop.getLatitude(), currentTripStop.getLongitude());
            // The z-index of 100 draws stop markers above map items with a lower z-index.
            MarkerOptions markerOptions = new MarkerOptions()
                    .zIndex(100f)
                    .anchor(markerSpec.getAnchor().getAnchorX(), markerSpec.getAnchor().getAnchorY())
                    .position(latLng)
                    .icon(markerSpec.getBitmapDescriptor());
            Marker stopMarker = map.addMarker(markerOptions);

            stopMarkers.add(stopMarker);
            markerToStop.put(stopMarker.getId(), currentTripStop);

            latLngBoundsBuilder.include(latLng);
            sizeOfBounds++;
            previousTripStop = currentTripStop;
        }
        // Needs at least one stop, because build() on an empty builder throws.
        routeBounds = latLngBoundsBuilder.build();

        // Centres at zoom 15 only when a selected stop exists and the caller asked for centring.
        if (selectedStop != null && selectedNeedsToBeCentered) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(selectedStop.getLatitude(), selectedStop.getLongitude()), 15));
        }
        // The listener receives the shared lookup map, so ids added by later redraws are visible
        // to it.
        map.setOnMarkerClickListener(new OnStopMarkerClickListener(markerToStop));
    }

    /**
     * Trip and selected stop are stored before doWithGoogleMap runs, so vehicle updates and zoom
     * redraws can use them; drawing is skipped when the trip has no line-string feature.
     */
    public final void drawRoute(BtmTrip trip, BtmStop selectedStop, boolean zoomToSelectedStop) {
        this.trip = trip;
        this.selectedStop = selectedStop;
        doWithGoogleMap(googleMap -> trip.getFeatureCollection().getFeature(GeometryType.LINESTRING)
                .ifPresent(routeFeature -> drawRouteWithStops(RouteMapView.this, googleMap, trip, selectedStop, zoomToSelectedStop, routeFeature))
        );
    }

    public void drawRouteAndVehicles(String routeId, String direction, BtmTrip trip, BtmStop selectedStop) {
        // Centres on the selected stop, then arms the one-shot zoom before monitoring starts, so
        // the first vehicle update can re-frame the camera.
        drawRoute(trip, selectedStop, true);
        zoomToVehicleBound = true;
        drawVehicles(routeId, direction, trip);
    }

    public final void drawVehicles(String routeId, String direction, BtmTrip trip) {
        this.trip = trip;
        // Guarded because registering the same subscriber twice on this event bus throws.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        doWithGoogleMap(googleMap -> VehiclePositionWebSocketListener.getInstance().startMonitoringForOvRoute(routeId, direction));
    }

    public void expand(int bottomPadding) {
        doWithGoogleMap(googleMap -> {
            // Top padding is 50, and the bottom padding comes from the caller.
            googleMap.setPadding(30, 50, 30, bottomPadding);
            zoomToBounds(googleMap);
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the shared websocket listener and unregisters before the superclass detaches, so
        // no updates reach a detached view.
        VehiclePositionWebSocketListener.getInstance().stop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Under this event bus's naming convention, a method named onEventMainThread receives the
     * event on the main thread.
     */
    public final void onEventMainThread(final VehiclePositionUpdatedEvent vehiclePositionUpdatedEvent) {
        doWithGoogleMap(googleMap -> {
            // Departure times are passed to the dynamic provider before rendering, so the vehicle
            // icons use the latest value.
            dynamicMarkerIconProvider.setMultipleDepartureTimes(multipleDepartureTimes);
            vehiclePositionMapRenderer.render(vehiclePositionUpdatedEvent.getVehicles(), googleMap, vehicleMarkerIconProvider, getContext());
            if (zoomToVehicleBound && selectedStop != null) {
                // The zoom runs after 500 ms using this event's vehicles, and the flag is cleared
                // at once, so only one update zooms per arming; without a selected stop the flag
                // stays armed.
                postDelayed(() -> zoomToSelectedStopAndNearestVehicleBound(googleMap, vehiclePositionUpdatedEvent.getVehicles(), selectedStop), 500);
                zoomToVehicleBound = false;
            }
        });
    }

    @Override
    public void onUpdateMapAfterUserInteraction() {
        doWithGoogleMap(googleMap -> {
            final int newZoomLevel = (int) googleMap.getCameraPosition().zoom;
            // Compares whole zoom levels: 14.2 to 14.8 reads 14 both times and redraws nothing,
            // while 14.8 to 15.1 redraws the markers for level 15.
            if (newZoomLevel != previousZoomLevel && trip != null) {
                drawFullStops(googleMap, trip, selectedStop, false);
                previousZoomLevel = newZoomLevel;
            }
        });
    }

    public void setMultipleDepartureTimes(MultipleDepartureTimes multipleDepartureTimes) {
        this.multipleDepartureTimes = multipleDepartureTimes;
    }

    public void setStopMarkerIconProvider(StopMarkerIconProvider<BtmStop> stopMarkerIconProvider) {
        this.stopMarkerIconProvider = stopMarkerIconProvider;
    }

    public void setTrip(BtmTrip trip) {
        this.trip = trip;
    }

    protected void setZoomToVehicleBound() {
        this.zoomToVehicleBound = true;
    }

    protected final void zoomToBounds(final GoogleMap googleMap) {
        // Does nothing until drawFullStops has recorded at least one stop.
        if (routeBounds != null && sizeOfBounds > 0) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(routeBounds, 0), new GoogleMap.CancelableCallback() {

                @Override
                public void onFinish() {
                    // Scroll gestures are re-enabled on both finish and cancel, but only a
                    // finished animation records the new zoom level.
                    googleMap.getUiSettings().setScrollGesturesEnabled(true);
                    setPreviousZoomLevel(RouteMapView.this, (int) googleMap.getCameraPosition().zoom);
                }

                @Override
                public void onCancel() {
                    googleMap.getUiSettings().setScrollGesturesEnabled(true);
                }
            });
        }
    }


}
