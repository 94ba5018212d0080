package nl.ns.commonandroid.util.playservices;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

/**
 * Helper for checking properly if google playservices is present.
 */
public final class PlayServicesAvailabilityChecker {

    /**
     * Checks if Google Play Services is available and if it is not, displays an error dialog localized for the user.
     *
     * @param context the context to check Google Play Service for
     * @return true if the Google play Service is available, false when an error dialog was displayed.
     */
    public static boolean isPlayServicesAvailableDialog(Activity context) {
        // Any result other than SUCCESS, including one the user could resolve by updating, counts
        // as unavailable here.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            // The request code 1122 comes back to the activity's onActivityResult once the user
            // leaves the dialog.
            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(resultCode, context, 1122);
            dialog.show();
        } else {
            return true;
        }
        return false;
    }

    /**
     * Quietly check if GooglePlayServices is there without a dialog.
     *
     * @param context the context to check for
     * @return true if play services is available
     */
    public static boolean isPlayServicesAvailableNoDialog(Context context) {
        // Never shows UI, so any Context will do, not only an Activity.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        if (resultCode == ConnectionResult.SUCCESS) {
            return true;
        }
        return false;
    }
}
