/*
 * Builds a traveller's display title. When a role is given, its description in the configured
 * language is added in parentheses after the name; otherwise the name is returned unchanged.
 */
package nl.ns.lib.buytickets.legacy.domain.usecase

import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.lib.buytickets.legacy.domain.model.TravellerRole

class CreateTravellerTitle(private val getConfiguredLanguage: GetConfiguredLanguage) {

    operator fun invoke(name: String, role: TravellerRole?): String =
        if (role != null) {
            val language = getConfiguredLanguage()
            // This `when` has no else branch, so adding a Language constant requires a new branch
            // here.
            val roleName = when (language) {
                Language.NL -> role.descriptionInDutch
                Language.EN -> role.descriptionInEnglish
            }
            "$name ($roleName)"
        } else {
            name
        }
}
