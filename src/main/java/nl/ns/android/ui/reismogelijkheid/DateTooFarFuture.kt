/*
 * A RegisterJourneyState case with no data, held as one shared object.
 */
package nl.ns.android.ui.reismogelijkheid

object DateTooFarFuture : RegisterJourneyState()
