/*
 * Reads and saves the last map position by passing each call straight to the repository.
 */
package nl.ns.welnetia.domain.usecase

import nl.ns.lib.domain_common.model.LatLng
import nl.ns.welnetia.domain.repository.WelneTiaRepository

class LatestMapLocation internal constructor(private val welneTiaRepository: WelneTiaRepository) {
    /**
     * May return null, so callers need their own fallback position.
     */
    fun get(): LatLng? = welneTiaRepository.getLatestMapLocation()
    fun store(latLng: LatLng) = welneTiaRepository.storeMapLocation(latLng)
}
