/*
 * Emits a fixed, stateless confirmation body for MyWheels sign-up: a 64 dp gap, an inbox image
 * centred in a full-width 220 dp box, then a heading and an information text from localized string
 * resources. It has no layout root, so the calling layout places the children.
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.feature.sharedmodality.R
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * An object with an operator invoke lets callers write CheckYourInboxContent() as if it were a
 * composable function.
 */
object CheckYourInboxContent {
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
                painter = painterResource(id = R.drawable.inbox),
                contentDescription = "",
                modifier = Modifier.align(Alignment.Center),
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        NesHeadingFullyOpaque(
            text = stringResource(id = nl.ns.framework.localization.content.R.string.maas_mywheels_sign_up_confirmation_title),
            style = NesTypography.headingBold3xl
        )
        Spacer(modifier = Modifier.height(16.dp))
        NesText(
            text = stringResource(id = nl.ns.framework.localization.content.R.string.maas_mywheels_sign_up_confirmation_information_text),
            style = NesTypography.textBase
        )
    }
}
