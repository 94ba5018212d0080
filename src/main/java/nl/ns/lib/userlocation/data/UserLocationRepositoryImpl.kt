/*
 * Answers two preconditions for location use: whether the app holds a location permission and
 * whether the device's location service is on.
 */
package nl.ns.lib.userlocation.data

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import nl.ns.lib.userlocation.domain.UserLocationRepository

internal class UserLocationRepositoryImpl(
    private val context: Context,
    private val locationManager: LocationManager
) : UserLocationRepository {

    private fun Context.hasPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    override fun hasGrantedLocationPermission(): Boolean {
        // Either fine or coarse permission counts, so true does not mean precise fixes are
        // allowed.
        return context.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) ||
            context.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    override fun isLocationServiceEnabled(): Boolean {
        // This reflects only the system location setting and says nothing about permission, so
        // callers need both checks.
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }
}
