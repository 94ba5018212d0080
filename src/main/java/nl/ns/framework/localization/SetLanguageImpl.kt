/*
 * Switches the app-wide locale through AppCompat by mapping each Language to a one-tag locale
 * list.
 */
package nl.ns.framework.localization

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

/**
 * [SetLanguage] implementation
 */
class SetLanguageImpl : SetLanguage {
    override suspend operator fun invoke(language: Language) {
        // There is no else branch, so this when compiles only while NL and EN cover every Language
        // value.
        val appLocale: LocaleListCompat = when(language) {
            Language.NL -> LocaleListCompat.forLanguageTags("nl")
            Language.EN -> LocaleListCompat.forLanguageTags("en")
        }
        AppCompatDelegate.setApplicationLocales(appLocale)
    }
}
