/*
 * Drives the permission-safe location use case with a fake repository and a fake last-location
 * source, whose answers come from three mutable fields. The single test switches the conditions
 * off one at a time without switching any back on. Each assertion therefore shows which check wins
 * when several fail: a disabled service outranks missing permission, which outranks an unknown
 * fix.
 */
package nl.ns.lib.userlocation

import kotlinx.coroutines.runBlocking
import nl.ns.lib.userlocation.domain.GetLastUserLocation
import nl.ns.lib.userlocation.domain.GetPermissionSafeLastUserLocation
import nl.ns.lib.userlocation.domain.HasGrantedLocationPermission
import nl.ns.lib.userlocation.domain.IsLocationServiceEnabled
import nl.ns.lib.userlocation.domain.UserLocation
import nl.ns.lib.userlocation.domain.UserLocationRepository
import nl.ns.lib.userlocation.domain.exception.LocationServiceDisabledException
import nl.ns.lib.userlocation.domain.exception.NoLocationPermissionException
import nl.ns.lib.userlocation.domain.exception.UnknownLocationException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class GetPermissionSafeLastUserLocationTest {

    private var serviceEnabled = true
    private var permission = true
    private var last: UserLocation? = UserLocation("gps", 52.09, 5.11, 0.0)

    /**
     * Both permission and service use cases share this repository, so flipping a field changes
     * what the next call sees.
     */
    private val repository = object : UserLocationRepository {
        override fun hasGrantedLocationPermission() = permission
        override fun isLocationServiceEnabled() = serviceEnabled
    }
    private val getLocation = GetPermissionSafeLastUserLocation(
        HasGrantedLocationPermission(repository),
        object : GetLastUserLocation {
            override suspend fun invoke() = last
        },
        IsLocationServiceEnabled(repository),
    )

    @Test
    fun `the location is given only with the service on, permission granted and a known fix`() = runBlocking {
        // `getOrThrow` returns the wrapped location, which must equal the fix the fake source
        // returned.
        assertEquals(last, getLocation().getOrThrow())

        last = null
        assertTrue(getLocation().exceptionOrNull() is UnknownLocationException)

        // `last` is still null here, so this result proves permission is checked before the
        // location itself.
        permission = false
        assertTrue(getLocation().exceptionOrNull() is NoLocationPermissionException)

        serviceEnabled = false
        assertTrue(getLocation().exceptionOrNull() is LocationServiceDisabledException)
    }
}
