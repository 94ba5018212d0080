/*
 * Callbacks for the two buttons of the inactive detection card.
 */
package nl.ns.feature.planner.home.components.widget.card.train.ui

interface DetectionInactiveInteractions {
    fun onStopShowingPress()
    fun onSwitchOnPress()
}
