/*
 * Possible start destinations; only Disruptions carries data, the id of the disruption to open.
 */
package nl.ns.android.activity.start.domain

internal  sealed class LaunchPath {
    object MyTrips: LaunchPath()
    object NotificationSettings: LaunchPath()
    object Planner: LaunchPath()
    data class Disruptions(val disruptionId:String): LaunchPath()
}
