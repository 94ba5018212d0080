/*
 * Defines the three click callbacks that QuickStartActivity passes into QuickStartScreen.
 */
package nl.ns.feature.welnetia.sharedmodality.quickstart

interface QuickStartScreenInteraction {

    fun onCloseClicked()

    fun onDottFaqClicked()

    fun onStartJourneyClicked()
}
