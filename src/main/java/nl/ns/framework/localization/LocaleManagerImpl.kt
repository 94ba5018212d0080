/*
 * Resolves the app language from AppCompat's per-app locales with device fallbacks, and writes it
 * back once so later reads come from the app setting.
 */
package nl.ns.framework.localization

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import java.util.Locale

/**
 * The language chosen in the app (AppCompat's application locales) wins; without one the device
 * locale decides, and anything but English gives Dutch.
 */
internal class LocaleManagerImpl : LocaleManager {

    override fun setupAppLocale() {
        // Writes only while no app locale is stored, so a language already in the app setting is
        // never overwritten here.
        if (AppCompatDelegate.getApplicationLocales().isEmpty) {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(getConfiguredLanguage().code))
        }
    }

    /**
     * Example: with no app locale and device locale de-DE, the language is "de", which fromCode
     * turns into NL.
     */
    override fun getConfiguredLanguage(): Language = Language.fromCode(currentLocale().language)

    /**
     * Built from the code alone, so it carries no country: EN gives Locale("en").
     */
    override fun getLocale(): Locale = Locale(getConfiguredLanguage().code)

    /**
     * Takes the first app locale, else the first adjusted device locale, else the JVM default.
     */
    private fun currentLocale(): Locale =
        AppCompatDelegate.getApplicationLocales()[0]
            ?: LocaleListCompat.getAdjustedDefault()[0]
            ?: Locale.getDefault()
}
