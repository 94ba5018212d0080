/*
 * Stores the chosen language's description under the "taal" property, then refreshes translations.
 */
package nl.ns.android.domein.language

import nl.ns.android.service.PropertyService
import nl.ns.android.util.language.Localise

class SetLanguageImpl : SetLanguage {
    override fun execute(language: Language) {
        PropertyService().createOrUpdateProperty("taal", language.description)
        Localise().updateTranslations()
    }
}
