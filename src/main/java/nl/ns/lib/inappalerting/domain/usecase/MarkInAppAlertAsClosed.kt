/*
 * Stores a closed alert's id so a matching non-urgent alert is no longer returned as active.
 */
package nl.ns.lib.inappalerting.domain.usecase

import nl.ns.lib.inappalerting.domain.InAppAlertingRepository

class MarkInAppAlertAsClosed(
    private val inAppAlertingRepository: InAppAlertingRepository
) {
    operator fun invoke(alertId: String) =
        inAppAlertingRepository.storeAlertId(alertId)
}
