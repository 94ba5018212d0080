/*
 * Shows ParkingTeaser inset by 8 dp on all four sides through Modifier.padding.
 */
package nl.ns.feature.sharedmodality.find

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SharedModalityDetailPaddedContent() {
    ParkingTeaser(modifier = Modifier.padding(8.dp))
}
