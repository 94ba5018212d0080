/*
 * Static access to the app language for code outside dependency injection, looking LocaleManager
 * up in Koin on every call.
 */
package nl.ns.android.util.language

import nl.ns.framework.localization.LocaleManager
import org.koin.java.KoinJavaComponent
import java.util.Locale

/**
 * The language the app is shown in, for code that has no [LocaleManager] of its own; always Dutch
 * or English.
 */
object LanguageHelper {

    /**
     * A getter, not a stored value, so a change of configured language shows on the next call;
     * Koin must already be started.
     */
    private val localeManager: LocaleManager
        get() = KoinJavaComponent.get(LocaleManager::class.java)

    @JvmStatic
    fun getLanguageCode(): String = localeManager.getConfiguredLanguage().code

    @JvmStatic
    fun languageIsDutch(): Boolean = localeManager.getConfiguredLanguage().isDutch

    @JvmStatic
    fun getLocale(): Locale = localeManager.getLocale()
}
