/*
 * Keeps the transfer duration as one integer property under a fixed key, and reading it gives 0
 * when nothing is stored.
 */
package nl.ns.lib.mivatec.data.usecase

import nl.ns.framework.storage.PropertyService
import nl.ns.lib.mivatec.domain.usecase.TransferDurationProperty

class TransferDurationPropertyImpl(
    private val propertyService: PropertyService,
) : TransferDurationProperty {
    private companion object {
        @Deprecated("Get the property from the settings")
        const val DB_KEY_TRANSFER_DURATION: String = "OVERSTAPTIJD"
    }

    override var transferDuration: Int
        get() = propertyService.getProperty(DB_KEY_TRANSFER_DURATION, 0)
        set(duration) {
            propertyService.createOrUpdateProperty(DB_KEY_TRANSFER_DURATION, duration)
        }
}
