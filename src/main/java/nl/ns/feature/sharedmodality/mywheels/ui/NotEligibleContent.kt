/*
 * Emits the fixed body shown when a business card is not eligible for MyWheels: a 64 dp gap, a
 * MyWheels image centred in a full-width 220 dp box, then a heading and an information text from
 * localized strings. It holds no state and has no layout root, so the calling layout arranges the
 * children.
 */
package nl.ns.feature.sharedmodality.mywheels.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.feature.sharedmodality.R
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

object NotEligibleContent {
    @Composable
    operator fun invoke() {
        Spacer(modifier = Modifier.height(64.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(220.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // Align Center on the child overrides the Box's TopStart alignment, which centres the
            // image in the 220 dp area.
            Image(
                painter = painterResource(id = R.drawable.mywheels),
                contentDescription = "",
                modifier = Modifier.align(Alignment.Center),
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        NesHeadingFullyOpaque(
            text = stringResource(id = nl.ns.framework.localization.content.R.string.maas_mywheels_business_card_not_eligible_title),
            modifier = Modifier.testTag("maas_mywheels_business_card_not_eligible_title"),
            style = NesTypography.headingBold3xl
        )
        Spacer(modifier = Modifier.height(16.dp))
        NesText(
            text = stringResource(id = nl.ns.framework.localization.content.R.string.maas_mywheels_business_card_not_eligible_information_text),
            style = NesTypography.textBase
        )
    }
}
