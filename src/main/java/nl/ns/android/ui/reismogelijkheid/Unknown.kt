/*
 * Fallback state, used as the card's default and for unmapped statuses.
 */
package nl.ns.android.ui.reismogelijkheid

object Unknown : RegisterJourneyState()
