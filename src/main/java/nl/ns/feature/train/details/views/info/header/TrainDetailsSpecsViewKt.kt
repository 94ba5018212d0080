/*
 * Supplies the label-over-value column that the specs view places three times in its row, plus a
 * day/night preview of three such columns. The JvmName annotation fixes the JVM class name that
 * holds these top-level functions.
 */
@file:JvmName("TrainDetailsSpecsViewKt")

package nl.ns.feature.train.details.views.info.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun RowScope.InfoColumn(label: String, value: String) {
    // weight(1f) gives every column in the row an equal share of the width, so three columns each
    // take one third.
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The label uses the subtle text color and the value below it uses the body color, both at
        // the same small size.
        NesText(
            text = label,
            color = NesTheme.colors.textSubtle,
            style = NesTypography.textSm
        )
        NesText(
            text = value,
            color = NesTheme.colors.textBody,
            style = NesTypography.textSm
        )
    }
}

@Composable
@PreviewDayNight
fun InfoColumnPreview()  {
    NesTheme {
        Row {
            // Sample values only show the layout in the preview and are not read from any
            // TrainInfo.
            InfoColumn(label = "Lengte", value ="6")
            InfoColumn(label = "Wagonstelnummer", value ="E")
            InfoColumn(label = "Treintype", value ="DDZ")
        }
    }
}
