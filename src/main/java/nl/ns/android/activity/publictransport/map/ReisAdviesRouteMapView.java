/*
 * Draws a trip's full route and stop markers, then frames the camera on the trip's travel stops.
 * drawFullPublicTransportRouteAndStops stores the trip and, inside doWithGoogleMap, continues only
 * when the trip's feature collection has a line-string feature. It then renders the route, redraws
 * the stops without centring, and zooms. The zoom step also arms the inherited one-shot vehicle
 * zoom, registers on the event bus and starts vehicle monitoring for the trip's route in the
 * "return" direction.
 */
package nl.ns.android.activity.publictransport.map;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicBoolean;

import nl.ns.android.activity.ritinformatie.v5.map.FullRouteMapViewRenderer;
import nl.ns.android.domein.btm.BtmTrip;
import nl.ns.lib.departures.domain.btm.BtmStop;
import nl.ns.lib.departures.domain.btm.BtmStopType;
import nl.ns.lib.traindetails.data.model.feature.Feature;
import nl.ns.lib.traindetails.data.model.feature.GeometryType;

public class ReisAdviesRouteMapView extends RouteMapView {

    public ReisAdviesRouteMapView(Context context) {
        super(context);
    }

    public ReisAdviesRouteMapView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    /**
     * Adds one stop's position to the bounds and records that at least one point was included,
     * because LatLngBounds.Builder.build() throws when no point was added.
     */
    private static void includeStopInBounds(LatLngBounds.Builder builder, AtomicBoolean hasStops, BtmStop stop) {
        builder.include(new LatLng(stop.getLatitude(), stop.getLongitude()));
        hasStops.set(true);
    }

    private static void drawFullRouteAndStops(ReisAdviesRouteMapView reisAdviesRouteMapView, GoogleMap googleMap, BtmTrip trip, BtmStop selectedStop, Feature routeFeature) {
        new FullRouteMapViewRenderer(reisAdviesRouteMapView.getContext()).drawFullRoute(googleMap, trip);
        reisAdviesRouteMapView.drawFullStops(googleMap, trip, selectedStop, false);
        reisAdviesRouteMapView.zoomToBoundsOfStopsInMivaTec(googleMap, trip);
    }

    /**
     * Only BOARD, ALIGHT and INTERMEDIATE stops count as travelled; stops of any other type are
     * left out of the camera framing.
     */
    private static boolean isTravelStop(BtmStop btmStop) {
        return btmStop.getStopType() == BtmStopType.BOARD || btmStop.getStopType() == BtmStopType.ALIGHT || btmStop.getStopType() == BtmStopType.INTERMEDIATE;
    }

    private void zoomToBoundsOfStopsInMivaTec(GoogleMap googleMap, BtmTrip trip) {
        // An AtomicBoolean serves as the flag because the forEach lambda below cannot assign a
        // plain local variable.
        AtomicBoolean includeStops = new AtomicBoolean(false);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        trip.getStops()
                .stream()
                .filter(ReisAdviesRouteMapView::isTravelStop)
                .forEach(btmStop -> includeStopInBounds(builder, includeStops, btmStop));

        // The camera moves only when a travel stop was found, which avoids building empty bounds;
        // padding 0 fits the stops edge to edge.
        if (includeStops.get()) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 0));
        }
        // Arms the one-shot zoom, so the first vehicle update with a selected stop re-frames the
        // camera around that stop and the trip's vehicle.
        setZoomToVehicleBound();

        // The guard is needed because registering the same subscriber twice on this event bus
        // throws.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // drawVehicles stores the trip again, repeats the registration check and starts monitoring
        // this route inside doWithGoogleMap.
        drawVehicles(trip.getRouteId(), "return", trip);
    }

    public void drawFullPublicTransportRouteAndStops(BtmTrip trip, BtmStop selectedStop) {
        setTrip(trip);
        // Without a line-string feature nothing is drawn, but the trip is already stored, so a
        // later zoom change can still redraw its stops.
        doWithGoogleMap(googleMap -> trip.getFeatureCollection()
                .getFeature(GeometryType.LINESTRING)
                .ifPresent(feature -> drawFullRouteAndStops(this, googleMap, trip, selectedStop, feature))
        );
    }
}
