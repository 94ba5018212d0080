/*
 * Callbacks for the two buttons of the active detection card.
 */
package nl.ns.feature.planner.home.components.widget.card.train.ui

interface DetectionActiveInteractions {
    fun onConfirmationPress()
    fun onSettingsPress()
}
