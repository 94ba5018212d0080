/*
 * Wraps the last-location lookup in a Result after checking preconditions. Location service state,
 * permission and a null location each become a distinct exception type, so callers can branch on
 * the failure instead of catching.
 */
package nl.ns.lib.userlocation.domain

import nl.ns.lib.userlocation.domain.exception.LocationServiceDisabledException
import nl.ns.lib.userlocation.domain.exception.NoLocationPermissionException
import nl.ns.lib.userlocation.domain.exception.UnknownLocationException

class GetPermissionSafeLastUserLocation(
    private val hasGrantedLocationPermission: HasGrantedLocationPermission,
    private val getLastUserLocation: GetLastUserLocation,
    private val isLocationServiceEnabled: IsLocationServiceEnabled,
) {
    suspend operator fun invoke(): Result<UserLocation> {
        return try {
            // The checks run in order, so a disabled service is reported even if permission is
            // also missing.
            if (!isLocationServiceEnabled()) {
                throw LocationServiceDisabledException()
            }
            if (!hasGrantedLocationPermission()) {
                throw NoLocationPermissionException()
            }
            val result = getLastUserLocation() ?: throw UnknownLocationException()
            Result.success(result)
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }
}
