/*
 * Channel id shared by permission checks and channel settings navigation.
 */
package nl.ns.feature.planner.notifications.bottomsheet

internal const val ACCESSIBLE_NOTIFICATION_CHANNEL =
    "TREINWIJZER"
