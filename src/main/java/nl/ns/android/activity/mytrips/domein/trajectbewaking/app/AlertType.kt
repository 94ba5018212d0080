/*
 * Enumerates the four kinds of alert in the app layer.
 */
package nl.ns.android.activity.mytrips.domein.trajectbewaking.app

enum class AlertType {
    DELAY,
    WERKZAAMHEDEN,
    STORINGEN,
    ACCESSIBILITY_CHANGE
}
