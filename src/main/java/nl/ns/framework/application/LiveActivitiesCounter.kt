/*
 * Exposes a read-only count of live activities to other code.
 */
package nl.ns.framework.application

interface LiveActivitiesCounter {
  val liveActivities: Int
}
