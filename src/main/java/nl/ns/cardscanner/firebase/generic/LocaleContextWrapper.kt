/*
 * Builds a context whose resources use a chosen locale, and picks the configuration API by
 * platform level.
 */
package nl.ns.cardscanner.firebase.generic

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.LocaleList

import java.util.Locale

class LocaleContextWrapper(base: Context) : ContextWrapper(base) {
    companion object {
        fun wrap(context: Context, newLocale: Locale): ContextWrapper {
            var newContext = context
            val resources = context.resources
            val configuration = resources.configuration
            // Above API 24 the locale also becomes the process-wide default LocaleList, and the
            // configuration carries it as a one-element list.
            if (Build.VERSION.SDK_INT > 24) {
                configuration.setLocale(newLocale)
                val localeList = LocaleList(newLocale)
                LocaleList.setDefault(localeList)
                configuration.setLocales(localeList)
                newContext = context.createConfigurationContext(configuration)
            } else if (Build.VERSION.SDK_INT > 17) {
                configuration.setLocale(newLocale)
                newContext = context.createConfigurationContext(configuration)
            } else {
                // On older levels the shared resources are updated in place, so newContext stays
                // the context that was passed in.
                configuration.locale = newLocale
                resources.updateConfiguration(configuration, resources.displayMetrics)
            }
            // The result is always a plain ContextWrapper, never a LocaleContextWrapper.
            return ContextWrapper(newContext)
        }
    }
}
