package nl.ns.component.permissions.location

import android.content.Context
import nl.ns.component.permissions.PermissionHelper

/**
 * Grants only when both the permission and Play Services checks pass, so it can be false despite a
 * granted permission.
 */
class HasLocationPermissionImpl(private val context: Context) : HasLocationPermission {

    /**
     * Checks if the user has granted the location permission and if Google Play Services is up to date.
     *
     * @return true if user has granted permission and Google Play Services is up to date
     */
    override operator fun invoke(): Boolean =
        PermissionHelper.hasLocationPermissionAndPlayServicesUpToDate(context)
}
