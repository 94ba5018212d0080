/*
 * Sample composable showing SharedModalityInfoRow in its license-plate form: no battery info, an
 * empty price list, and a plate built from a literal string with no second value.
 */
package nl.ns.feature.sharedmodality.common.ui

import androidx.compose.runtime.Composable
import nl.ns.feature.sharedmodality.find.LicensePlateUIModel
import nl.ns.framework.localization.ResString

object SharedModalityInfoRowPlateSample {

    @Composable
    fun Content() {
        SharedModalityInfoRow(
            imageUrl = "https://i.ibb.co/ZmrPjTQ/tier.png",
            title = "Zone 30091",
            batteryInfo = null,
            prices = listOf(),
            licensePlate = LicensePlateUIModel(ResString.String("47POR9"), null),
        )
    }
}
