/*
 * Reads and stores the latest map location, and get may return null.
 */
package nl.ns.lib.welnetia.domain.usecase

import nl.ns.framework.coordinates.LatLng

interface LatestMapLocation {
    fun get(): LatLng?

    fun store(latLng: LatLng)
}
