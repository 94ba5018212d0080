/*
 * Contract for turning a vehicle into a map marker icon; the chain treats a null result as "no
 * icon from this provider".
 */
package nl.ns.android.util.location.map.markers.vehicles;

import android.content.Context;

import com.google.android.gms.maps.model.BitmapDescriptor;

import nl.ns.lib.traindetails.data.model.vehicle.Vehicle;

public interface VehicleMarkerIconProvider {
  BitmapDescriptor getMarkerIcon(Context context, Vehicle vehicle);
}
