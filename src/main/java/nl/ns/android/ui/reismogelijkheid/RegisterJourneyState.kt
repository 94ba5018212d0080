/*
 * Sealed root of the registration states, so when-expressions over them can be exhaustive.
 */
package nl.ns.android.ui.reismogelijkheid

sealed class RegisterJourneyState
