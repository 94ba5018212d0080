/*
 * Delegates each call to the injected LocaleManager and keeps no state of its own.
 */
package nl.ns.framework.localization

internal class GetConfiguredLanguageImpl(
    private val localeManager: LocaleManager,
) : GetConfiguredLanguage {

    override fun invoke(): Language = localeManager.getConfiguredLanguage()
}
