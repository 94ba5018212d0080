/*
 * Renders a smaller labelled group: a strong body-text title with 4dp below it, followed by
 * optional caller content, in a start-aligned column. Unlike TaxiSection it adds no outer padding
 * or divider, so the caller's modifier controls all spacing around it.
 */
package nl.ns.plugin.taxi.booking.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

@Composable
fun TaxiSubSection(
    modifier: Modifier = Modifier,
    title: String,
    content: (@Composable () -> Unit)? = null
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NesText(
            text = title,
            style = NesTokens.typography.bodyDefaultStrong,
            modifier = Modifier.padding(bottom = 4.dp),
            color = NesTokens.colors.contentTextDefault
        )
        // A null content leaves only the title.
        content?.invoke()
    }
}
