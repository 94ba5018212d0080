/*
 * Thrown when an end-dated switch is requested without any end date.
 */
package nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.model.exception

class EndDateNotSelectedException : ClassSwitchException()
