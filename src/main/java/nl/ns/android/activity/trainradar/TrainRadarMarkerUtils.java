/*
 * Places train markers on a GoogleMap and keeps the markers it added, so the next
 * drawTrainPositions call can remove them. Fewer than ten vehicles each get a detailed pair: a
 * speed label plus a rotated active icon. Ten or more vehicles each get one small rotated icon.
 * Vehicles with no position or outside the given bounds are skipped. Static helpers build the
 * MarkerOptions and render the speed bitmap from a layout.
 */
package nl.ns.android.activity.trainradar;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import nl.ns.android.activity.spoorkaart.service.Vehicles;
import nl.ns.component.common.legacy.ui.R;
import nl.ns.lib.traindetails.data.model.vehicle.Vehicle;
import nl.ns.spaghetti.databinding.TreinradarMarkerTrainBinding;

/**
 * Helper class for setting markers on the map.
 */
public final class TrainRadarMarkerUtils {
    private final Context context;
    private final GoogleMap mMap;
    /**
     * Markers from the latest draw pass; drawTrainPositions replaces this with a new list at its
     * start.
     */
    private List<Marker> markers = new ArrayList<>();

    public TrainRadarMarkerUtils(final GoogleMap map, final Context context) {
        mMap = map;
        this.context = context;
    }

    /**
     * Function / method for returning a marker which is centered over the vehicle and always has the same size.
     */
    private static BitmapDescriptor getActiveMarker(final Vehicle vehicle) {
        return BitmapDescriptorFactory.fromResource(vehicle.getType().activeResource);
    }

    /**
     * Get MarkerOptions for focussed marker
     */
    @Nullable
    public static MarkerOptions getActiveVehicleMarkerOptions(final Vehicle activeVehicle) {
        final MarkerOptions trainMarker = new MarkerOptions();

        // Return nothing when latLng of train is null.
        if (activeVehicle.getLatLng() == null) {
            return null;
        }

        trainMarker.position(activeVehicle.getLatLng());
        trainMarker.icon(getActiveMarker(activeVehicle));
        // Centred horizontally and placed at 0.63 of the icon height; the rotation below turns the
        // icon around this point.
        trainMarker.anchor(0.5f, 0.63f);
        // Concatenating with an empty string turns the identifier into text.
        trainMarker.title(activeVehicle.getIdentifier() + "");
        trainMarker.rotation(activeVehicle.getDirection());
        return trainMarker;
    }

    private BitmapDescriptor getGlobalMarker(final Vehicle vehicle) {
        return BitmapDescriptorFactory.fromResource(vehicle.getType().inactiveResource);
    }

    /**
     * Get a bitmap from the marker_train layout with the correct speed.
     */
    public static Bitmap getTrainBitmap(final Context context, final String speed) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final TreinradarMarkerTrainBinding binding = TreinradarMarkerTrainBinding.inflate(inflater);
        binding.snelheid.setText(speed);
        final View view = binding.getRoot();
        // Measured with unspecified specs, then laid out at the fixed marker width and height from
        // resources, so the drawing cache is that size.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, context.getResources().getDimensionPixelSize(R.dimen.treinradar_marker_width), context.getResources().getDimensionPixelSize(R.dimen.treinradar_marker_height));
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        // Returns the view's drawing cache as the bitmap; the view is never attached to a window.
        return view.getDrawingCache();
    }

    /**
     * Function / method for returning a marker made from the marker_train xml file and sets the vehicle speed.
     */
    public static MarkerOptions getTrainBitmapWithSpeed(final Context context, final Vehicle vehicle, final LatLng latLng) {
        final MarkerOptions marker = new MarkerOptions();
        marker.position(latLng);
        // The speed is truncated to an int before display; for example, 87.9 shows as "87".
        marker.icon(BitmapDescriptorFactory.fromBitmap(getTrainBitmap(context, (int) vehicle.getSpeed() + "")));
        // Anchored at 0.82 of the height, unlike the active icon's 0.63.
        marker.anchor(0.5f, 0.82f);
        marker.title(vehicle.getIdentifier() + "");
        return marker;
    }

    /**
     * Draw the markers for the position of a single train.
     */
    public void drawTrainPosition(final Vehicle activeVehicle, final LatLngBounds bounds) {
        // A null vehicle, a null position or a position outside the bounds adds no markers.
        if (activeVehicle == null) {
            return;
        }
        final LatLng latLng = activeVehicle.getLatLng();

        if (latLng == null || !bounds.contains(activeVehicle.getLatLng())) {
            return;
        }

        // The speed label is added first and the active icon second; both are recorded so the next
        // pass removes them.
        final MarkerOptions markerOptions = TrainRadarMarkerUtils.getTrainBitmapWithSpeed(context, activeVehicle, latLng);
        final Marker trainMarker = mMap.addMarker(markerOptions);
        markers.add(trainMarker);

        final MarkerOptions vehicleMarkerOptions = TrainRadarMarkerUtils.getActiveVehicleMarkerOptions(activeVehicle);
        if (vehicleMarkerOptions != null) {
            final Marker vehicleMarker = mMap.addMarker(vehicleMarkerOptions);
            markers.add(vehicleMarker);
        }
    }

    /**
     * Draw markers for all train positions and remove the previous markers.
     */
    public void drawTrainPositions(@NonNull final Vehicles vehicles, final LatLngBounds bounds) {
        // The old markers are kept aside and removed only at the end, so they stay on the map
        // while the new ones are added.
        List<Marker> oldMarkers = markers;
        markers = new ArrayList<>();

        if (vehicles.getVehicles() != null) {
            // Draw trains
            if (vehicles.getVehicles().size() < 10) {
                for (final Vehicle vehicle : vehicles.getVehicles()) {
                    drawTrainPosition(vehicle, bounds);
                }
            } else {
                //Kleine marker voor alle treinen
                for (final Vehicle vehicle : vehicles.getVehicles()) {
                    if (vehicle.getLatLng() == null || !bounds.contains(vehicle.getLatLng())) {
                        continue;
                    }

                    final MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(vehicle.getLatLng());
                    markerOptions.icon(getGlobalMarker(vehicle));
                    markerOptions.anchor(0.5f, 0.5f);
                    markerOptions.title(vehicle.getIdentifier());
                    markerOptions.rotation(vehicle.getDirection());
                    final Marker marker = mMap.addMarker(markerOptions);
                    markers.add(marker);
                }
            }
        }

        for (final Marker marker : oldMarkers) {
            marker.remove();
        }
    }
}
