/*
 * Callbacks for train-detection and Wi-Fi toggles and read-more links.
 */
package nl.ns.feature.settings.ui.settings

interface TrainDetectionInteractions {
    fun onReadMoreGeneralClick()
    fun onReadMoreWifiClick()
    fun onToggleTrainDetection(value: Boolean)
    fun onToggleWifi(value: Boolean)
}
