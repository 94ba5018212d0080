/*
 * Redraws vehicle markers on a Google Map. Each call builds a new marker list from the vehicles
 * inside the given bounds, then removes the markers of the previous call. The instance holds that
 * list between calls, so one instance should serve one map.
 */
package nl.ns.feature.trainradar.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import nl.ns.lib.traindetails.data.model.vehicle.VehicleType;
import nl.ns.lib.virtualtrain.model.vehicle.Vehicle;

/**
 * Draws the train radar's vehicles as markers on the map, replacing the markers of the previous draw.
 */
public final class TrainRadarMarkerUtils {
    private final Context context;
    private final GoogleMap map;
    /**
     * Holds only the markers of the latest draw. Each draw swaps in a new list.
     */
    private List<Marker> markers = new ArrayList<>();

    public TrainRadarMarkerUtils(final GoogleMap map, final Context context) {
        this.map = map;
        this.context = context;
    }

    /**
     * Below ten vehicles each gets its speed label and its rotated icon; more get one small icon each.
     */
    public void drawTrainPositions(@NonNull final List<Vehicle> vehicles, final LatLngBounds bounds) {
        // The old markers are removed only after the new ones have been added, so the map never
        // goes blank between draws.
        List<Marker> oldMarkers = markers;
        markers = new ArrayList<>();
        for (final Vehicle vehicle : vehicles) {
            final LatLng latLng = new LatLng(vehicle.getLat(), vehicle.getLng());
            // Vehicles outside the bounds get no marker at all.
            if (!bounds.contains(latLng)) {
                continue;
            }
            // A vehicle type name with no matching VehicleType makes valueOf throw
            // IllegalArgumentException.
            final VehicleType type = VehicleType.valueOf(vehicle.getType().name());
            // The threshold counts every vehicle passed in, including those outside the bounds.
            // For example, 12 vehicles with 3 in view still get small icons.
            if (vehicles.size() < 10) {
                // The speed is cut to an int before labeling, so 87.9 shows as "87".
                String speed = (int) vehicle.getSpeed() + "";
                // Anchored at 0.82 so the speed label sits apart from the rotated icon, which is
                // anchored at 0.63.
                markers.add(map.addMarker(new MarkerOptions().position(latLng).anchor(0.5f, 0.82f).title(vehicle.getIdentifier())
                        .icon(BitmapDescriptorFactory.fromBitmap(nl.ns.android.activity.trainradar.TrainRadarMarkerUtils.getTrainBitmap(context, speed)))));
            }
            // Below ten vehicles the active resource is used, otherwise the inactive one.
            int icon = vehicles.size() < 10 ? type.activeResource : type.inactiveResource;
            // The icon is rotated to the vehicle's direction. Small icons are anchored at their
            // center.
            markers.add(map.addMarker(new MarkerOptions().position(latLng).anchor(0.5f, vehicles.size() < 10 ? 0.63f : 0.5f)
                    .title(vehicle.getIdentifier()).rotation(vehicle.getDirection()).icon(BitmapDescriptorFactory.fromResource(icon))));
        }
        // Clears the previous draw. Markers from the current draw are in the new list and are
        // kept.
        for (final Marker marker : oldMarkers) {
            marker.remove();
        }
    }
}
