/*
 * Unlike the object states, this state carries a Crowdedness, and data class equality compares it.
 */
package nl.ns.android.ui.reismogelijkheid

import nl.ns.android.service.backendapis.reisinfo.domain.Crowdedness

data class RegistrationPossible(
    val crowdedness: Crowdedness
) : RegisterJourneyState()
