/*
 * Wraps arbitrary composable content in a flat, borderless rounded card with a subdued translucent
 * background, centring it inside a small padding.
 */
package nl.ns.feature.btm.journey.component.legs.info

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.nessie.theme.NesTokens

@Composable
fun InfoCard(content: @Composable () -> Unit) {
    // The 16 dp minimum height keeps the card from collapsing around small or empty content, while
    // zero elevation and a null border leave it flat.
    Card(
        modifier = Modifier.heightIn(min = 16.dp),
        shape = RoundedCornerShape(3.dp),
        backgroundColor = NesTokens.colors.contentBackgroundAlphaSubdued,
        border = null,
        elevation = 0.dp,
    ) {
        Box(
            modifier = Modifier.padding(2.dp),
            contentAlignment = Alignment.Center,
        ) {
            content()
        }
    }
}
