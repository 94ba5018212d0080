/*
 * Chooses how to draw one platform facility. A platform-letter facility shows its description as a
 * lettered badge. Every other type goes to the icon composable, which may draw nothing.
 */
package nl.ns.feature.train.details.views.info.platform.facility

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.feature.train.details.views.info.platform.facility.type.PlatformFacilityImage
import nl.ns.feature.train.details.views.info.platform.facility.type.PlatformIndicator
import nl.ns.lib.virtualtrain.model.PlatformFacility
import nl.ns.lib.virtualtrain.model.PlatformFacilityType

@Composable
fun PlatformFacilityIndicator(
    facility: PlatformFacility,
    modifier: Modifier = Modifier,
) {
    val type = facility.type
    val description = facility.description
    // PERRONLETTER is the only type that uses the text description; the others use only the type.
    if (type == PlatformFacilityType.PERRONLETTER) {
        PlatformIndicator(description, modifier)
    } else {
        PlatformFacilityImage(type, modifier)
    }
}
