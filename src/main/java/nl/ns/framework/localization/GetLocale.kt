/*
 * Unlike GetConfiguredLanguage this is a plain interface, so it cannot be written as a lambda.
 */
package nl.ns.framework.localization

import java.util.Locale

/**
 * Use case giving the locale of the configured language.
 */
interface GetLocale {
    operator fun invoke(): Locale
}
