/*
 * Open base of the class switch exceptions, so callers can catch them with one type.
 */
package nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.model.exception

open class ClassSwitchException : Exception()
