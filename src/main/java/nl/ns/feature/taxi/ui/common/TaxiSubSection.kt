/*
 * Lays out a smaller titled block, with a bold base-size title above optional caller content and
 * 8dp between them. Unlike TaxiSection it adds no bottom padding or divider, so any outer spacing
 * must come from the passed modifier.
 */
package nl.ns.feature.taxi.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun TaxiSubSection(
    modifier: Modifier = Modifier,
    title: String,
    content: @Composable (() -> Unit)? = null
) =
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NesText(
            text = title,
            color = NesTokens.colors.contentTextDefault,
            textStyle = NesTypography.textBoldBase,
            modifier = Modifier.padding(bottom = 8.dp)
        )
        // A null content leaves only the title, still carrying its 8dp bottom padding.
        content?.invoke()
    }
