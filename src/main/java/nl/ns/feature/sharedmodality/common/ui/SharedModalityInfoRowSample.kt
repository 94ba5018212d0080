/*
 * Sample composable showing SharedModalityInfoRow in its battery form: battery info and two price
 * lines are set and licensePlate is null, the opposite of the plate sample.
 */
package nl.ns.feature.sharedmodality.common.ui

import androidx.compose.runtime.Composable
import nl.ns.lib.sharedmodality.domain.find.SharedModalityBatteryInfo

object SharedModalityInfoRowSample {

    @Composable
    fun Content() {
        SharedModalityInfoRow(
            imageUrl = "https://i.ibb.co/ZmrPjTQ/tier.png",
            title = "Jonathan",
            batteryInfo = SharedModalityBatteryInfo("38%", "battery-26-50", "text-success", "38", "2km"),
            prices = listOf("€ 1,00 starttarief", "€ 0,15 / minuut"),
            licensePlate = null,
        )
    }
}
