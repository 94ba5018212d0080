/*
 * Signals that a switch was refused because another one is still running.
 */
package nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.model.exception

class ClassSwitchInProgressException : ClassSwitchException()
