package nl.ns.component.map

import nl.ns.component.permissions.GetLocationPermission
import nl.ns.component.permissions.LocationPermission

/**
 * FixedLocationPermission provides a GetLocationPermission implementation which always returns the same permission.
 */
public class FixedLocationPermission internal constructor(private val permission: LocationPermission) : GetLocationPermission {
    /**
     * No lookup is done; every call returns the value given at construction.
     */
    override fun get(): LocationPermission = permission
}
