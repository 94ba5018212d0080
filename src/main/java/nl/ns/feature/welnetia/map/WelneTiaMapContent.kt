/*
 * Lays out a column that fills all available space, aligned top and start, and holds only
 * WelneTiaMap, which receives the isEnabled flag unchanged.
 */
package nl.ns.feature.welnetia.map

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun WelneTiaMapContent(
    isEnabled: Boolean,
) {

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        WelneTiaMap(isEnabled)
    }
}
