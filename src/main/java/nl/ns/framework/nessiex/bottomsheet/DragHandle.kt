/*
 * Shows the NesDragHandle at the top-left of a full-width box that is 30dp tall and has 8dp of top
 * padding. This gives a fixed-height grab area.
 */
package nl.ns.framework.nessiex.bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.sheet.NesDragHandle

@Composable
public fun DragHandle(
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first in the chain, so the height, width and top padding here
    // are added after it.
    Box(
        modifier = modifier
            .height(30.dp)
            .fillMaxWidth()
            .padding(top = 8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        NesDragHandle()
    }
}
