/*
 * Picks the marker icon from the vehicle's type: it loads that type's active drawable resource and
 * converts it into a map marker descriptor through MarkerUtil.
 */
package nl.ns.android.util.location.map.markers.vehicles;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;

import nl.ns.android.activity.spoorkaart.util.MarkerUtil;
import nl.ns.lib.traindetails.data.model.vehicle.Vehicle;

public class StaticVehicleMarkerIconProvider implements VehicleMarkerIconProvider {
  @Override
  public BitmapDescriptor getMarkerIcon(Context context, Vehicle vehicle) {
    Drawable drawable = ContextCompat.getDrawable(context, vehicle.getType().activeResource);
    return MarkerUtil.getMarkerIconFromDrawable(drawable);
  }
}
