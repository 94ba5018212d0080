/*
 * Last-resort provider that returns the same drawable resource icon for every vehicle, whatever
 * its type, and never returns null.
 */
package nl.ns.android.util.location.map.markers.vehicles;

import android.content.Context;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import nl.ns.lib.traindetails.data.model.vehicle.Vehicle;
import nl.ns.spaghetti.R;

public class FallbackVehicleMarkerIconProvider implements VehicleMarkerIconProvider {
  @Override
  public BitmapDescriptor getMarkerIcon(Context context, Vehicle vehicle) {
    return BitmapDescriptorFactory.fromResource(R.drawable.marker_trein_overig);
  }
}
