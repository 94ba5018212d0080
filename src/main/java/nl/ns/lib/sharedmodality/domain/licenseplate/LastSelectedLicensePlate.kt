package nl.ns.lib.sharedmodality.domain.licenseplate

import kotlinx.coroutines.flow.Flow

/**
 * [LastSelectedLicensePlate] is responsible for storing and retrieving the user's preferred
 * license plate code.
 *
 **/
interface LastSelectedLicensePlate {
    /**
     * Return the latest stored license plate code.
     */
    fun get(): String?

    /**
     * Retrieve the stream of the latest stored license plate code.
     */
    fun observe(): Flow<String?>

    /**
     * Update the user's preferred license plate code.
     */
    fun set(licensePlateNumber: String)
}
