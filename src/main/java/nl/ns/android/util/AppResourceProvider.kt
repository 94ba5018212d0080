/*
 * Resolves string resources in the configured app language rather than the context's own locale.
 * The constructor copies the current configuration, sets the locale from the configured language's
 * name and builds a localized context once. Both getString overloads read from that context, so a
 * later language change is not seen unless localizedContext is reassigned.
 */
package nl.ns.android.util

import android.content.Context
import android.content.res.Configuration
import nl.ns.framework.localization.GetConfiguredLanguage
import java.util.Locale

class AppResourceProvider(context: Context, getConfiguredLanguage: GetConfiguredLanguage) : ResourceProvider {

    var localizedContext: Context

    init {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale(getConfiguredLanguage().name))

        localizedContext = context.createConfigurationContext(configuration)
    }

    override fun getString(resId: Int): String {
        return localizedContext.getString(resId)
    }

    override fun getString(resId: Int, vararg formatArgs: Any?): String {
        return localizedContext.getString(resId, *formatArgs)
    }
}
