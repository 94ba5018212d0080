/*
 * Contract for drawing one Geometry onto a GoogleMap, leaving the shape and styling to each
 * implementation.
 */
package nl.ns.android.domein.geojson.renderer;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.GoogleMap;

import nl.ns.lib.traindetails.data.model.feature.Geometry;

public interface GeometryRenderer {
    void render(@NonNull GoogleMap googleMap, @NonNull Geometry geom);
}
