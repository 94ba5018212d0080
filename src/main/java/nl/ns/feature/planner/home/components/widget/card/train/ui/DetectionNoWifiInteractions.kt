/*
 * Callbacks for the two buttons of the no-wifi detection card.
 */
package nl.ns.feature.planner.home.components.widget.card.train.ui

internal interface DetectionNoWifiInteractions {
    fun onConfirmationPress()

    fun onSettingsPress()
}
