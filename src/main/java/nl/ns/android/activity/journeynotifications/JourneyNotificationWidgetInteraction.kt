/*
 * Callback for the single button on the journey notification widget.
 */
package nl.ns.android.activity.journeynotifications

interface JourneyNotificationWidgetInteraction {
    fun onButtonClick()
}
