/*
 * Lets code in this package throw the configuration package's MaximumWidgetsReachedException
 * without qualifying it.
 */
package nl.ns.component.widgets.mijnns.configuration

typealias MaximumWidgetsReachedException = nl.ns.component.widgets.configuration.MaximumWidgetsReachedException
