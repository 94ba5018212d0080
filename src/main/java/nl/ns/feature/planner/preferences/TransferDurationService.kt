/*
 * Stores the transfer duration as an integer under one fixed key through PropertyService. Every
 * read and write goes straight to storage.
 */
package nl.ns.feature.planner.preferences

import nl.ns.framework.storage.PropertyService

class TransferDurationService(private val propertyService: PropertyService) {

    /**
     * Reads pass 0 as the default value.
     */
    var transferDuration: Int
        get() = propertyService.getProperty(DB_KEY_TRANSFER_DURATION, 0)
        set(duration) = propertyService.createOrUpdateProperty(DB_KEY_TRANSFER_DURATION, duration)

    private companion object {
        @Deprecated("Storage key of the transfer duration")
        const val DB_KEY_TRANSFER_DURATION = "OVERSTAPTIJD"
    }
}
