/*
 * A fun interface, so a lambda can supply the LocationPermission answer.
 */
package nl.ns.component.permissions

fun interface GetLocationPermission {
    fun get(): LocationPermission
}
