/*
 * Builds a traveller label from a name and an optional role shown in the configured language.
 */
package nl.ns.feature.tickets.common

import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.lib.ticket.domain.model.TravellerRole

class CreateTravellerTitle(
    private val getConfiguredLanguage: GetConfiguredLanguage
) {
    /**
     * A null role returns the name unchanged. Otherwise " (description)" is appended, and the
     * language is read on every call.
     */
    operator fun invoke(name: String, role: TravellerRole?) =
        name.plus(
            role?.let {
                " (${
                    when (getConfiguredLanguage()) {
                        Language.NL -> it.descriptionInDutch
                        Language.EN -> it.descriptionInEnglish
                    }
                })"
            } ?: ""
        )
}
