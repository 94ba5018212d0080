/*
 * Declares the back and preferences callbacks a top bar implementation receives.
 */
package nl.ns.feature.planner.advice

/**
 * Actions of the travel advice top bar.
 */
interface MivaTecTopBarInteraction {
    fun onBackClick()

    fun onPreferencesClick()
}
