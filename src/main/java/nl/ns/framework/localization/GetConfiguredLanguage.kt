/*
 * A single-method functional interface, so a lambda returning a Language can stand in for it.
 */
package nl.ns.framework.localization

/**
 * Use case giving the language the app is currently shown in; always a supported [Language].
 */
fun interface GetConfiguredLanguage {
    operator fun invoke(): Language
}
