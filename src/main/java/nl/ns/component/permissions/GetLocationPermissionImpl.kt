/*
 * Reports location readiness by checking the runtime permission, then Play Services availability,
 * then an enabled location provider, and returns the first check that fails.
 */
package nl.ns.component.permissions

import android.content.Context
import nl.ns.component.common.playservices.PlayServicesAvailabilityChecker

class GetLocationPermissionImpl(private val context: Context) : GetLocationPermission {

    override fun get(): LocationPermission {
        // The order decides the result: without the permission it returns NoLocationPermission
        // even when Play Services is also unavailable.
        return if (!PermissionHelper.hasLocationPermission(context)) {
            LocationPermission.NoLocationPermission
        } else if (!PlayServicesAvailabilityChecker.isPlayServicesAvailableNoDialog(context)) {
            LocationPermission.PlayServiceNotUpToDate
        } else if (!PermissionHelper.hasLocationProviderEnabled(context)) {
            LocationPermission.NoProviderEnabled
        } else {
            LocationPermission.PermissionGranted
        }
    }
}
