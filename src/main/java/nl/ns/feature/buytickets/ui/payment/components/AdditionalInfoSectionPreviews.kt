/*
 * Renders AdditionalInfoSection in Android Studio previews, once in the default and once in night
 * mode, using the shared review-and-payment test fixture inside NesTheme with a no-op link
 * callback.
 */
package nl.ns.feature.buytickets.ui.payment.components

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.lib.buytickets.domain.model.TEST_REVIEW_AND_PAYMENT_SCREEN
import nl.ns.nessie.theme.NesTheme

@Preview
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun previewAdditionalInfoSection() {
    NesTheme {
        val additionalInfo = TEST_REVIEW_AND_PAYMENT_SCREEN.additionalInfo
        AdditionalInfoSection(
            additionalInfo = additionalInfo,
            onLinkClicked = {},
        )
    }
}
