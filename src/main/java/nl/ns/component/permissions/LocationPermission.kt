/*
 * Closed set of location-check outcomes, letting a when cover all four without else.
 */
package nl.ns.component.permissions

sealed interface LocationPermission {
    object PermissionGranted : LocationPermission

    object NoLocationPermission : LocationPermission

    object PlayServiceNotUpToDate : LocationPermission

    object NoProviderEnabled : LocationPermission
}
