/*
 * Draws the current vehicle positions on a Google map and keeps the markers it created so the next
 * render can remove them. render first clears the previous markers and then chooses the given icon
 * provider or the default static chain. After that, it adds two markers for each vehicle that has
 * a position.
 */
package nl.ns.android.util.location.map.vehicles;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import nl.ns.android.activity.spoorkaart.service.Vehicles;
import nl.ns.android.activity.trainradar.TrainRadarMarkerUtils;
import nl.ns.android.util.location.map.markers.vehicles.VehicleMarkerIconProvider;
import nl.ns.android.util.location.map.markers.vehicles.VehicleMarkerIconProviderChain;
import nl.ns.lib.traindetails.data.model.vehicle.Vehicle;

public final class VehiclePositionMapRenderer {

  /**
   * Holds both markers of every drawn vehicle; removeExistingMarkers relies on this list to take
   * them off the map.
   */
  private final List<Marker> vehicleMarkers = new ArrayList<>();

  private final VehicleMarkerIconProvider defaultVehicleMarkerIconProvider =
          VehicleMarkerIconProviderChain.staticWithFallbackToDefault();

  private void drawVehicleMarkers(Vehicles vehicles,
                                  GoogleMap googleMap,
                                  VehicleMarkerIconProvider markerIconProvider,
                                  Context context) {

    // With no vehicles nothing is drawn, but render has already removed the old markers, so the
    // map ends up empty of vehicles.
    if (vehicles == null) {
      return;
    }
    for (Vehicle vehicle : vehicles.getVehicles()) {
      LatLng vehiclePosition = vehicle.getLatLng();
      // Vehicles without a position are skipped and get no marker at all.
      if (vehiclePosition != null) {
        BitmapDescriptor markerIcon = markerIconProvider.getMarkerIcon(context, vehicle);
        MarkerOptions options = new MarkerOptions()
                .position(vehiclePosition);
        options.icon(markerIcon);
        // A high z-index draws the icon marker above map markers that use a lower z-index.
        options.zIndex(1000);
        vehicleMarkers.add(googleMap.addMarker(options));
        // A second marker from TrainRadarMarkerUtils is added for the same vehicle and is tracked
        // too, so removal clears both.
        MarkerOptions markerOptions = TrainRadarMarkerUtils.getActiveVehicleMarkerOptions(vehicle);
        vehicleMarkers.add(googleMap.addMarker(markerOptions));
      }
    }
  }

  public void removeExistingMarkers() {
    for (Marker vehicleMarker : vehicleMarkers) {
      vehicleMarker.remove();
    }
    // The list is emptied after removal so later renders do not remove markers twice or keep
    // references to removed ones.
    vehicleMarkers.clear();
  }

  public void render(Vehicles vehicles,
                     GoogleMap googleMap,
                     VehicleMarkerIconProvider markerIconProvider,
                     Context context) {
    // Clearing before drawing keeps only the latest vehicle set on the map and in the list.
    removeExistingMarkers();
    if (markerIconProvider == null) {
      markerIconProvider = defaultVehicleMarkerIconProvider;
    }
    drawVehicleMarkers(vehicles, googleMap, markerIconProvider, context);
  }
}
