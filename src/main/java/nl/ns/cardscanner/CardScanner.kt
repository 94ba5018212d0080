/*
 * The locale can be set only through setLocale and read only inside this module, by the scanner
 * activity.
 */
package nl.ns.cardscanner

import java.util.Locale

object CardScanner {
    /**
     * The scanner's screens show their texts in this locale; null keeps the device locale.
     */
    internal var locale: Locale? = null
        private set

    fun setLocale(locale: Locale) {
        this.locale = locale
    }
}
