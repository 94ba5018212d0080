/*
 * Outcome of confirming a trip order selection; its only case carries the personal info screen
 * plus nullable tracking, the same shape as the proposition result.
 */
package nl.ns.lib.buytickets.domain.usecase

import nl.ns.lib.buytickets.domain.model.PersonalInfoScreen
import nl.ns.lib.buytickets.domain.model.Tracking

sealed interface ConfirmTripOrderSelectionResult {

    data class PersonalInfo(
        val screen: PersonalInfoScreen,
        val tracking: Tracking?,
    ) : ConfirmTripOrderSelectionResult

}
