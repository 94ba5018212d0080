/*
 * Abstraction for the permission and location-service checks used by the use cases.
 */
package nl.ns.lib.userlocation.domain

interface UserLocationRepository {
    fun hasGrantedLocationPermission(): Boolean
    fun isLocationServiceEnabled(): Boolean
}
