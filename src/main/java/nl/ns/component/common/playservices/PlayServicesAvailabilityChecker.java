/*
 * Reports whether Google Play services are usable by comparing the availability code with SUCCESS;
 * the Activity variant also shows an error dialog on failure.
 */
package nl.ns.component.common.playservices;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public final class PlayServicesAvailabilityChecker {

  public static boolean isPlayServicesAvailableNoDialog(final Context context) {
    final int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
    return resultCode == ConnectionResult.SUCCESS;
  }

  public static boolean isPlayServicesAvailableDialog(final Activity activity) {
    final int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
    if (resultCode != ConnectionResult.SUCCESS) {
      // The dialog receives the failing result code, so its content follows that code; show() does
      // not block, so false is returned at once.
      GoogleApiAvailability.getInstance().getErrorDialog(activity, resultCode, 1122).show();
      return false;
    } else {
      return true;
    }
  }
}
