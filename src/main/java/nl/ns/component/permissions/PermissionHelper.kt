/*
 * Gathers stateless permission and location checks as @JvmStatic functions, so Java callers can
 * use them without the object instance. The location checks build on hasPermission: fine or coarse
 * location is enough, and below Android 10 background access falls back to the foreground check.
 */
package nl.ns.component.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import nl.ns.component.common.playservices.PlayServicesAvailabilityChecker

object PermissionHelper {

    /**
     * The result is compared with PERMISSION_GRANTED, so any other result counts as false.
     */
    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Either fine or coarse location is enough.
     */
    @JvmStatic
    fun hasLocationPermission(context: Context): Boolean =
        hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ||
            hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * Below Android 10 background access comes with the foreground location permission.
     */
    @JvmStatic
    fun hasBackgroundLocationPermission(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Build.VERSION_CODES.Q is Android 10, the first level where background location is a
            // separate permission.
            hasPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        } else {
            hasLocationPermission(context)
        }

    /**
     * This short-circuits: Play Services availability is queried only once a location permission
     * is held.
     */
    @JvmStatic
    fun hasLocationPermissionAndPlayServicesUpToDate(context: Context): Boolean =
        hasLocationPermission(context) && PlayServicesAvailabilityChecker.isPlayServicesAvailableNoDialog(context)

    /**
     * True when location access is refused and the system will no longer show its own prompt
     * (no rationale for either location permission), so only the app settings can grant it.
     */
    @JvmStatic
    fun isLocationPermissionPermanentlyDenied(activity: Activity): Boolean =
        !hasLocationPermission(activity) &&
            !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION) &&
            !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION)

    @JvmStatic
    fun hasLocationProviderEnabled(context: Context): Boolean {
        // A missing service, or one that is not a LocationManager, yields false instead of
        // throwing.
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }
}
