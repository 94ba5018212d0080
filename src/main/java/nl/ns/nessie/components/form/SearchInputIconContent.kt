/*
 * Provides a composable that draws the search drawable at the end edge of a box padded on its
 * start side.
 */
package nl.ns.nessie.components.form

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.R

internal object SearchInputIconContent {
    /**
     * Padding comes before width in the chain, so the box spans 12 + 32 = 44 dp and the icon fills
     * the inner 32 dp.
     */
    val instance: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .padding(start = 12.dp)
                .width(32.dp),
            contentAlignment = Alignment.CenterEnd,
        ) {
            // A null contentDescription gives the icon no accessibility label.
            Icon(painter = painterResource(id = R.drawable.ic_nes_32x32_search), contentDescription = null)
        }
    }
}
