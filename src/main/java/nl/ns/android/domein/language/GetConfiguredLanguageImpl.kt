/*
 * Maps the language code from LanguageHelper onto Language.
 */
package nl.ns.android.domein.language

import nl.ns.android.util.extensions.exhaustive
import nl.ns.android.util.language.LanguageHelper

class GetConfiguredLanguageImpl : GetConfiguredLanguage {
    override fun invoke(): Language {
        val languageCode = LanguageHelper.getLanguageCode()
        // Only "en" gives EN; any other code, including an unknown one, falls back to NL.
        return when (languageCode) {
            "en" -> Language.EN
            else -> Language.NL
        }.exhaustive
    }
}
