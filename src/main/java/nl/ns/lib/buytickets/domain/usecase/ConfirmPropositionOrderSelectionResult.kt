/*
 * Outcome of confirming a proposition order selection: the sealed hierarchy has one case, which
 * leads to the personal info screen with tracking that may be null.
 */
package nl.ns.lib.buytickets.domain.usecase

import nl.ns.lib.buytickets.domain.model.PersonalInfoScreen
import nl.ns.lib.buytickets.domain.model.Tracking

sealed interface ConfirmPropositionOrderSelectionResult {

    data class PersonalInfo(
        val screen: PersonalInfoScreen,
        val tracking: Tracking?,
    ) : ConfirmPropositionOrderSelectionResult

}
