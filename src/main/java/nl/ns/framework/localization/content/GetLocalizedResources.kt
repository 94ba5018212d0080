/*
 * Returns Resources resolved for a chosen locale, built from a copy of the context's
 * configuration.
 */
package nl.ns.framework.localization.content

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

internal class GetLocalizedResources(
    private val context: Context,
    private val locale: Locale,
) {

    fun invoke(): Resources {
        // The copy keeps all other settings and leaves the context's own configuration unmodified.
        val newConfiguration = Configuration(context.resources.configuration)
        newConfiguration.setLocale(locale)
        return context.createConfigurationContext(newConfiguration).resources
    }
}
