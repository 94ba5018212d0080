/*
 * Callbacks the travel assistance screen raises for user actions; the activity implements them.
 */
package nl.ns.feature.directcontact.travelassistance

interface TravelAssistanceContactScreenInteraction {
    fun onOpenWhatsappClicked()
    fun onCallTravelAssistanceClicked()
    fun onBackClicked()
    fun onMessageToastShown()
}
