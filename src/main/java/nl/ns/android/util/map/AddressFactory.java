/*
 * Reverse-geocodes a latitude and longitude into at most one Address with the platform Geocoder.
 * It returns an empty Optional when there is no result or the lookup fails with an IOException.
 */
package nl.ns.android.util.map;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.util.Optional;

import java.io.IOException;
import java.util.List;

import timber.log.Timber;

public final class AddressFactory {
  private AddressFactory() {
    // utility class constructor
  }

  public static Optional<Address> fromLatLng(Context context, double latitude, double longitude) {
    try {
      Geocoder geocoder = new Geocoder(context);
      // Asks for a single result, so only the best match can be returned.
      List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
      if (addresses != null && !addresses.isEmpty()) {
        return Optional.of(addresses.get(0));
      } else {
        return Optional.empty();
      }
    } catch (IOException e) {
      // A failed lookup is logged at info level with the coordinates and treated the same as
      // finding no address.
      Timber.i("Unable to find address for (lat,lng) (%s,%s)", latitude, longitude);
      return Optional.empty();
    }
  }
}
