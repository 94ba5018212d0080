/*
 * Reads the app's own package info with its requested permissions and checks whether the
 * permission is in that list. A null requestedPermissions array is treated as empty, so the answer
 * is false rather than a crash.
 */
package nl.ns.component.permissions

import android.content.Context
import android.content.pm.PackageManager

class PermissionHelperInjectable(private val context: Context) {
    /**
     * Whether the system can still be asked for [permission]: the app declares it, so the system
     * dialog can grant it; a refusal afterwards is handled by the screen that asked.
     */
    fun isPermissionAvailable(permission: String): Boolean =
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
            .requestedPermissions.orEmpty().contains(permission)
}
