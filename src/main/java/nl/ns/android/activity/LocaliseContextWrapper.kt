package nl.ns.android.activity

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration

import java.util.Locale

class LocaliseContextWrapper : ContextWrapper {

    constructor(base: Context?) : super(base)

    companion object {
        /**
         * Wraps context, sets its resources to provided locale
         *
         * @param context context
         * @param newLocale locale
         * @return context wrapped with new locale
         */
        @JvmStatic
        fun wrap(context: Context, newLocale: Locale?): ContextWrapper {
            // An empty Configuration carries only the locale, so every other field is left for the
            // base context to supply.
            val configuration = Configuration()
            configuration.setLocale(newLocale)
            // The result is a plain ContextWrapper, not a LocaliseContextWrapper.
            return ContextWrapper(context.createConfigurationContext(configuration))
        }
    }
}
