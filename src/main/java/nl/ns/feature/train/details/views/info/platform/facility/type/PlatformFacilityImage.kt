/*
 * Maps a facility type to a drawable and shows it as a 16x16 icon tinted with the default text
 * colour.
 */
package nl.ns.feature.train.details.views.info.platform.facility.type

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.component.common.legacy.ui.R
import nl.ns.lib.virtualtrain.model.PlatformFacilityType
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.theme.NesTokens

@Composable
fun PlatformFacilityImage(
    type: PlatformFacilityType?,
    modifier: Modifier = Modifier,
) {
    val imageRes = when (type) {
        PlatformFacilityType.LIFT -> R.drawable.ic_elevator
        PlatformFacilityType.TRAP -> R.drawable.ic_stairs
        PlatformFacilityType.ROLTRAP -> R.drawable.ic_escalator
        else -> null
    } ?: return
    NesIcon(
        resId = imageRes,
        type = NesIconType.Size16x16,
        tint = NesTokens.colors.contentTextDefault,
        modifier = modifier,
    )
}
