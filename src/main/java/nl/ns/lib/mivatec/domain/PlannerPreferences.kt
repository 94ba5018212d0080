/*
 * Planner preferences: the two trip options and the redesign flag are writable, while the
 * travel-assistance login flag is read-only.
 */
package nl.ns.lib.mivatec.domain

/**
 * @suppress
 */
interface PlannerPreferences {
    var tripOptionRegionalTrainsOnly: Boolean
    var tripOptionAccessibleJourney: Boolean
    var isPlannerRedesignActive: Boolean
    val isTravelAssistanceLogin: Boolean
}
