/*
 * Thrown when an end-dated switch is requested with an end date earlier than now.
 */
package nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.model.exception

class EndDateInThePastException : ClassSwitchException()
