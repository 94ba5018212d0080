/*
 * Renders each additional-info entry as a subtle caption with an external-link button beneath it,
 * and passes the tapped entry's URL to the caller's callback.
 */
package nl.ns.feature.buytickets.ui.payment.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.ns.lib.buytickets.domain.model.AdditionalInfo
import nl.ns.nessie.components.button.NesLinkButton
import nl.ns.nessie.components.button.NesLinkButtonType
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

@Composable
fun AdditionalInfoSection(modifier: Modifier = Modifier, additionalInfo: List<AdditionalInfo>, onLinkClicked: (url: String) -> Unit) {
    Column(modifier) {
        // An empty list yields an empty outer column with no entries.
        additionalInfo.forEach {
            // The caller's modifier is applied to the outer column and again to every entry, and
            // merging descendants lets screen readers announce caption and link as one element.
            Column(modifier.semantics(mergeDescendants = true) {}) {
                NesText(
                    text = it.text,
                    style = NesTokens.typography.labelXS,
                    color = NesTokens.colors.contentTextSubtle,
                )
                // Clicking passes only the link's URL upward.
                NesLinkButton(
                    modifier = Modifier.padding(0.dp, 8.dp),
                    text = it.link.text,
                    type = NesLinkButtonType.Base,
                    icon = R.drawable.ic_nes_32x32_external,
                    contentDescription = "",
                    onClick = {
                        onLinkClicked(it.link.url)
                    },
                )
            }
        }
    }
}
