/*
 * Kinds of journey notification that can be switched on or off.
 */
package nl.ns.android.activity.journeynotifications

enum class NotificationType {
    Crowdedness, Delay, ChangeOfTrack, Cancelled, TransferAdvice
}
