/*
 * Click and toast callbacks that the configuration screen forwards to its handler, here the view
 * model.
 */
package nl.ns.feature.itineraries.widget.configuration

interface ConfigureMyItineraryWidgetScreenInteraction {

    fun onChooseOriginClick()

    fun onChooseDestinationClick()

    fun onSaveClick()

    fun onCancelClick()

    fun onMessageToastShown()

    fun onBackClick()

    fun onSwapOriginWithDestinationClick()
}
