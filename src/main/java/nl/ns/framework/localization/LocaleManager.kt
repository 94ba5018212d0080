/*
 * Contract for setting up the app language and reading it back as a Language or as a Locale.
 */
package nl.ns.framework.localization

import java.util.Locale

/**
 * Keeps the app locale on one of the supported languages.
 */
interface LocaleManager {

    /**
     * Applies the configured language as the app locale when none has been chosen yet.
     */
    fun setupAppLocale()

    fun getConfiguredLanguage(): Language

    fun getLocale(): Locale
}
