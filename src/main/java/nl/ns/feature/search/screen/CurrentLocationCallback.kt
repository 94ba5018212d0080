/*
 * Declares the click events for location actions: choosing the current location, granting location
 * permission, or opening location settings.
 */
package nl.ns.feature.search.screen

import nl.ns.framework.coordinates.LatLng

interface CurrentLocationCallback {
    fun onCurrentLocationClick(currentLocation: LatLng)

    fun onGrantLocationPermissionClick()

    fun onOpenLocationSettingsClick()
}
