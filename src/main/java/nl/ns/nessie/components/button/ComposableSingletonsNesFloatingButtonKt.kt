/*
 * Holds one composable lambda that shows a NesFloatingButton centred in a 200 dp wide box on the
 * default content background. The button's expanded flag is held in remembered local state, so
 * each click switches it between expanded and collapsed.
 */
package nl.ns.nessie.components.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTokens

object ComposableSingletonsNesFloatingButtonKt {
    internal val `lambda-1`: @Composable () -> Unit = {
        Box(
            propagateMinConstraints = false,
            modifier = Modifier
                .background(color = NesTokens.colors.contentBackgroundDefault)
                .width(width = 200.dp)
                .padding(horizontal = 0.dp, vertical = 16.dp),
            contentAlignment = Alignment.Center,
        ) { //this: BoxScope
            // Remembered so the value survives recomposition; it starts true, so the button first
            // shows expanded and the first click collapses it.
            var isChecked by remember {
                mutableStateOf(value = true)
            }
            // Each click flips isChecked, which recomposes the box and passes the new value in as
            // expanded.
            NesFloatingButton(
                onClick = {
                    isChecked = !isChecked
                },
                expanded = isChecked,
                icon = R.drawable.ic_nes_32x32_plus,
                label = "Lorem ipsum",
            )
        }
    }
}
