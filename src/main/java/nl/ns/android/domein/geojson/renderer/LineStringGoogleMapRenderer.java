/*
 * Draws a geometry's coordinates as one polyline on a Google map, using a width and color fixed at
 * construction. Each render call adds a new polyline and keeps no reference to it, so repeated
 * calls stack lines.
 */
package nl.ns.android.domein.geojson.renderer;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.PolylineOptions;

import nl.ns.lib.traindetails.data.model.feature.Geometry;

public class LineStringGoogleMapRenderer implements GeometryRenderer {
    private final float width;
    private final int color;
    public LineStringGoogleMapRenderer(float width, int color) {
        this.width = width;
        this.color = color;
    }
    @Override
    public void render(@NonNull GoogleMap googleMap, @NonNull Geometry geom) {
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.width(this.width);
        polylineOptions.color(this.color);
        // A fixed z-index of 8 places the line above map overlays that have a lower z-index.
        polylineOptions.zIndex(8.0f);
        polylineOptions.addAll(geom.getCoordinates());
        googleMap.addPolyline(polylineOptions);
    }
}
