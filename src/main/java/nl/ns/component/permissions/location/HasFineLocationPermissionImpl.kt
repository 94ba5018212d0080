/*
 * Answers whether the fine location runtime permission is currently granted, by comparing the
 * platform's self-permission check with PERMISSION_GRANTED; coarse-only access yields false.
 */
package nl.ns.component.permissions.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import androidx.core.content.ContextCompat

class HasFineLocationPermissionImpl(val context: Context) : HasFineLocationPermission {
    override fun invoke(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PERMISSION_GRANTED
    }
}
