/*
 * Contract for switching the app to a given Language.
 */
package nl.ns.android.domein.language

interface SetLanguage {
    fun execute(language: Language)
}
