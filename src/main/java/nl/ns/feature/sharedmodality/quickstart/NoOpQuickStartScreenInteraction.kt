/*
 * Implements each quick start screen callback with an empty body, for when those interactions need
 * no handling.
 */
package nl.ns.feature.sharedmodality.quickstart

object NoOpQuickStartScreenInteraction : QuickStartScreenInteraction {
    override fun onCloseClicked() {
        // no-op
    }

    override fun onStartJourneyClicked() {
        // no-op
    }

    override fun onTierFaqClicked() {
        // no-op
    }
}
