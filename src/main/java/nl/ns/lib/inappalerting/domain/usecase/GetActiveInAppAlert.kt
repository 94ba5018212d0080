/*
 * Fetches the repository's active alert for the configured language's name, returning null when it
 * is a non-urgent alert whose id is already stored as closed.
 */
package nl.ns.lib.inappalerting.domain.usecase

import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.lib.inappalerting.domain.InAppAlertingRepository
import nl.ns.lib.inappalerting.domain.model.InAppAlert

class GetActiveInAppAlert(
    private val inAppAlertingRepository: InAppAlertingRepository,
    private val getConfiguredLanguage: GetConfiguredLanguage
) {
    suspend operator fun invoke(): InAppAlert? =
        inAppAlertingRepository.getActiveAlert(getConfiguredLanguage().name)?.takeUnless {
            it is InAppAlert.NonUrgentAlert && it.isStoredAlert()
        }

    /**
     * Reads the stored ids on every check; other alert kinds skip this lookup.
     */
    private fun InAppAlert.NonUrgentAlert.isStoredAlert() =
        inAppAlertingRepository.getStoredAlertIds().any { it == id }
}
