/*
 * Shows one informative NesMessageBar with a caller-supplied label, wrapped in NesTheme. The bar
 * sits inside a square-cornered card, which is placed in a full-width column with 16 dp of
 * vertical padding.
 */
package nl.ns.feature.tickets.ticket

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.message.bar.NesMessageBar
import nl.ns.nessie.components.message.bar.NesMessageBarType
import nl.ns.nessie.theme.NesTheme

@Composable
fun RailRunnerMessageBar(label: String) {
    NesTheme {
        Column(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A zero corner radius gives the card square edges, so the bar's outline stays
            // rectangular.
            Card(
                shape = RoundedCornerShape(0.dp)
            ) {
                NesMessageBar(
                    type = NesMessageBarType.Informative,
                    label = label
                )
            }
        }
    }
}

/**
 * Renders the bar with a sample discount label so it can be checked in the design tool.
 */
@Preview
@Composable
fun RailRunnerMessageBarPreview() {
    RailRunnerMessageBar(
        label = "Discount applies to adults. Children travel all day for € 2,50"
    )
}
