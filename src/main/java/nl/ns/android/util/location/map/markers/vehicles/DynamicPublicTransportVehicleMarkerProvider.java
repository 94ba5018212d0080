/*
 * Builds a vehicle map marker whose delay area is coloured by how late that vehicle's matching
 * departure is. The departure times are shared state: setMultipleDepartureTimes must be called
 * before getMarkerIcon, or markers keep the layout's own look. For each vehicle, getMarkerIcon
 * inflates the marker layout and takes the first departure whose realtime trip id equals the
 * vehicle's trip id. It colours the delay view from that departure's delay, then renders the view
 * to a bitmap.
 */
package nl.ns.android.util.location.map.markers.vehicles;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import java.time.Duration;

import java.util.List;

import nl.ns.android.activity.publictransport.common.DepartureTimesColorHelper;
import nl.ns.component.common.legacy.ui.util.StringUtil;
import nl.ns.component.common.util.BitmapUtils;
import nl.ns.component.common.util.ListUtils;
import nl.ns.lib.departures.domain.btm.DepartureTime;
import nl.ns.lib.departures.domain.btm.MultipleDepartureTimes;
import nl.ns.lib.traindetails.data.model.vehicle.Vehicle;
import nl.ns.spaghetti.R;

public class DynamicPublicTransportVehicleMarkerProvider implements VehicleMarkerIconProvider {

  private MultipleDepartureTimes multipleDepartureTimes;

  /**
   * A missing realtime trip id becomes an empty string, so equals is never called on null.
   */
  private static boolean matchesTripId(Vehicle vehicle, DepartureTime it) {
    return StringUtil.nullToEmpty(it.getRealtimeTripId()).equals(vehicle.getTripId());
  }

  /**
   * The delay in seconds becomes a Duration before the colour lookup, so 150 seconds is passed as
   * two and a half minutes. The small-border option is always off here.
   */
  private static void setDelayBackground(View delayView, Context context, DepartureTime delayedDeparture) {
    boolean smallBorder = false;
    long delayInSeconds = delayedDeparture.getDepartureDelayInSeconds();
    int backgroundColor = DepartureTimesColorHelper.getColor(context, Duration.ofSeconds(delayInSeconds), smallBorder);
    delayView.setBackgroundColor(backgroundColor);

  }

  public DynamicPublicTransportVehicleMarkerProvider() {
  }

  @Override
  public BitmapDescriptor getMarkerIcon(Context context, Vehicle vehicle) {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Passing no parent means the root's layout params are not applied; the view is only measured
    // and drawn into a bitmap.
    View customMarkerView = inflater.inflate(R.layout.publictransport_vehicle_marker, null);

    View delayView = customMarkerView.findViewById(R.id.delay);

    // Without departure times no departure is looked up and the delay view keeps its layout
    // background.
    if (multipleDepartureTimes != null) {
      List<DepartureTime> departureTimeList = multipleDepartureTimes.getDepartureTimes();
      // Only the first matching departure is used; when none matches, the delay view is left
      // unchanged.
      ListUtils.firstOrEmpty(
              departureTimeList,
              it -> matchesTripId(vehicle, it)
      ).ifPresent(it -> setDelayBackground(delayView, context, it));
    }
    // Every path reaches this bitmap, so this provider returns a descriptor for every vehicle and
    // stops a chain from trying later providers.
    Bitmap bitmap = BitmapUtils.viewToBitmap(customMarkerView);
    return BitmapDescriptorFactory.fromBitmap(bitmap);
  }

  /**
   * Replaces the departure list used by later getMarkerIcon calls; passing null turns delay
   * colouring off again.
   */
  public void setMultipleDepartureTimes(MultipleDepartureTimes departureTimes) {
    this.multipleDepartureTimes = departureTimes;
  }
}
