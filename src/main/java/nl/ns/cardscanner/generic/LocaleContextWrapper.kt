/*
 * Produces a context wrapper whose configuration carries a chosen locale, so resources looked up
 * through it resolve for that locale.
 */
package nl.ns.cardscanner.generic

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import java.util.Locale

internal class LocaleContextWrapper(base: Context): ContextWrapper(base) {

    companion object {

        fun wrap(context: Context, newLocale: Locale): ContextWrapper {
            var context = context
            val res: Resources = context.resources
            val configuration: Configuration = res.configuration
            // Above Android N, the locale also becomes the process-wide default LocaleList and the
            // configuration's locale list. On older versions only the single locale is set.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                configuration.setLocale(newLocale)
                val localeList = LocaleList(newLocale)
                LocaleList.setDefault(localeList)
                configuration.setLocales(localeList)
                context = context.createConfigurationContext(configuration)
            } else {
                configuration.setLocale(newLocale)
                context = context.createConfigurationContext(configuration)
            }
            // The result wraps the new configuration context, not the context that was passed in.
            return ContextWrapper(context)
        }
    }
}
