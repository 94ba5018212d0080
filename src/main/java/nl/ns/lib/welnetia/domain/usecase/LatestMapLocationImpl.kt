/*
 * Delegates both reading and storing the latest map location straight to WelneTiaRepository,
 * holding no state of its own.
 */
package nl.ns.lib.welnetia.domain.usecase

import nl.ns.framework.coordinates.LatLng
import nl.ns.lib.welnetia.domain.repository.WelneTiaRepository

class LatestMapLocationImpl(private val welneTiaRepository: WelneTiaRepository) : LatestMapLocation {

    override fun get(): LatLng? =
        welneTiaRepository.getLatestMapLocation()

    override fun store(latLng: LatLng) {
        welneTiaRepository.storeMapLocation(latLng)
    }
}
