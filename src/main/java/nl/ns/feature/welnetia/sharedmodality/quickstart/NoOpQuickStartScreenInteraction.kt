/*
 * Answers every QuickStartScreenInteraction callback with Unit, so clicks do nothing and no state
 * is kept.
 */
package nl.ns.feature.welnetia.sharedmodality.quickstart

object NoOpQuickStartScreenInteraction : QuickStartScreenInteraction {

    override fun onCloseClicked() = Unit

    override fun onDottFaqClicked() = Unit

    override fun onStartJourneyClicked() = Unit
}
