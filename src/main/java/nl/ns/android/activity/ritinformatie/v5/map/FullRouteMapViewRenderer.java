/*
 * Draws a trip's route line onto a Google map in two colours, with a static helper for plain
 * polylines. drawFullRoute takes the trip's LINESTRING feature, if there is one, and passes it to
 * renderFullRoute. renderFullRoute either splits the line at the boarding and alighting stops or
 * draws it whole. Each split piece picks its renderer by style, so the pieces marked RELEVANT
 * stand out from the rest.
 */
package nl.ns.android.activity.ritinformatie.v5.map;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.Optional;

import java.util.List;

import nl.ns.android.domein.btm.BtmTrip;
import nl.ns.android.domein.btm.GeometryReisDeelHelper;
import nl.ns.android.domein.geojson.renderer.GeometryRenderer;
import nl.ns.android.domein.geojson.renderer.LineStringGoogleMapRenderer;
import nl.ns.lib.departures.domain.btm.BtmStop;
import nl.ns.lib.departures.domain.btm.BtmStopType;
import nl.ns.lib.traindetails.data.model.feature.Feature;
import nl.ns.lib.traindetails.data.model.feature.Geometry;
import nl.ns.lib.traindetails.data.model.feature.GeometryStyle;
import nl.ns.lib.traindetails.data.model.feature.GeometryType;
import nl.ns.nessie.components.R;

public final class FullRouteMapViewRenderer {

    private final LineStringGoogleMapRenderer activeLineRenderer;
    private final LineStringGoogleMapRenderer inactiveLineRenderer;

    public FullRouteMapViewRenderer(Context context) {
        inactiveLineRenderer = new LineStringGoogleMapRenderer(9.0F, ContextCompat.getColor(context, R.color.TextSubtle));
        activeLineRenderer = new LineStringGoogleMapRenderer(9.0F, ContextCompat.getColor(context, R.color.TextInfo));
    }

    /**
     * Adds one polyline through the points in list order at zIndex 9, so it sits above map
     * overlays that have a lower z-index.
     */
    public static void drawRouteOnMap(final GoogleMap googleMap,
                                      final List<LatLng> list,
                                      final float width,
                                      final int color) {

        final PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.width(width);
        polylineOptions.zIndex(9.0F);
        polylineOptions.color(color);
        polylineOptions.addAll(list);
        googleMap.addPolyline(polylineOptions);
    }

    /**
     * Any style other than RELEVANT, including null, falls back to the inactive renderer.
     */
    private GeometryRenderer getLineRenderer(GeometryStyle style) {
        if (style == GeometryStyle.RELEVANT) {
            return activeLineRenderer;
        }
        return inactiveLineRenderer;
    }

    private void renderFullRoute(BtmTrip trip, GoogleMap googleMap, Feature feature) {
        final Optional<BtmStop> maybeBoardStop = trip.findStop(BtmStopType.BOARD);
        final Optional<BtmStop> maybeAlightStop = trip.findStop(BtmStopType.ALIGHT);

        // Splitting needs both stops. If either one is missing, the whole line is drawn in the
        // subtle colour, and nothing is drawn when the geometry is null.
        if (maybeBoardStop.isPresent() && maybeAlightStop.isPresent()) {
            final List<Geometry> splitGeometries = GeometryReisDeelHelper.splitLineStringByBoardingAndAlightingStops(
                    feature.getGeometry(),
                    maybeBoardStop.get(),
                    maybeAlightStop.get());

            for (Geometry splitGeometry : splitGeometries) {
                getLineRenderer(splitGeometry.getStyle()).render(googleMap, splitGeometry);
            }
        } else if (feature.getGeometry() != null) {
            inactiveLineRenderer.render(googleMap, feature.getGeometry());
        }
    }

    public void drawFullRoute(GoogleMap googleMap, BtmTrip trip) {
        trip.getFeatureCollection().
                getFeature(GeometryType.LINESTRING).
                ifPresent(feature -> renderFullRoute(trip, googleMap, feature));
    }
}
