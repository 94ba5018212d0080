/*
 * Tries marker icon providers in the order they were added and returns the first non-null icon.
 * When every provider returns null, or none was added, it ends with the fallback provider's fixed
 * icon. Because of this, the chain itself never returns null.
 */
package nl.ns.android.util.location.map.markers.vehicles;

import android.content.Context;

import com.google.android.gms.maps.model.BitmapDescriptor;

import java.util.ArrayList;
import java.util.List;

import nl.ns.lib.traindetails.data.model.vehicle.Vehicle;

public class VehicleMarkerIconProviderChain implements VehicleMarkerIconProvider {
  private final VehicleMarkerIconProvider fallbackVehicleMarkerIconProvider = new FallbackVehicleMarkerIconProvider();

  private final List<VehicleMarkerIconProvider> markerIconProviders = new ArrayList<>();

  public VehicleMarkerIconProviderChain() {
  }

  /**
   * The resulting chain tries the type-based static icon first and uses the fallback icon only if
   * that yields null.
   */
  public static VehicleMarkerIconProvider staticWithFallbackToDefault() {
    VehicleMarkerIconProviderChain chain = new VehicleMarkerIconProviderChain();
    chain.markerIconProviders.add(new StaticVehicleMarkerIconProvider());
    return chain;
  }

  /**
   * Null providers are ignored. New providers go after existing ones, so they are consulted only
   * when earlier providers return null.
   */
  public void addMarkerIconProvider(VehicleMarkerIconProvider vehicleMarkerIconProvider) {
    if (vehicleMarkerIconProvider != null) {
      markerIconProviders.add(vehicleMarkerIconProvider);
    }
  }

  @Override
  public BitmapDescriptor getMarkerIcon(Context context, Vehicle vehicle) {
    for (VehicleMarkerIconProvider markerIconProvider : markerIconProviders) {
      BitmapDescriptor vehicleMarkerIcon = markerIconProvider.getMarkerIcon(context, vehicle);
      if (vehicleMarkerIcon != null) {
        return vehicleMarkerIcon;
      }
    }
    return fallbackVehicleMarkerIconProvider.getMarkerIcon(context, vehicle);
  }
}
