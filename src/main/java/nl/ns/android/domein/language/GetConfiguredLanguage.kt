/*
 * Contract for reading the app's current Language, callable like a function.
 */
package nl.ns.android.domein.language

interface GetConfiguredLanguage {
    operator fun invoke(): Language
}
