/*
 * Delegates each call to the injected LocaleManager and keeps no state of its own.
 */
package nl.ns.framework.localization

import java.util.Locale

internal class GetLocaleImpl(
    private val localeManager: LocaleManager,
) : GetLocale {

    override fun invoke(): Locale = localeManager.getLocale()
}
