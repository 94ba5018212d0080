/*
 * Enumerates five notification categories in the backend layer.
 */
package nl.ns.android.activity.mytrips.domein.trajectbewaking.backend

enum class NotificationType {
    PLANNED,
    DISRUPTION,
    DELAY,
    TRACK_CHANGE,
    ACCESSIBILITY_CHANGE
}
