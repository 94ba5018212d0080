/*
 * Renders strings as options of an exposed dropdown menu inside an ExposedDropdownMenuBoxScope,
 * with the expanded state owned by the caller. The file-level opt-in covers the experimental
 * Material dropdown APIs.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package nl.ns.nessie.components.select

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExposedDropdownMenuBoxScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.nessie.typography.NesTypography

@Composable
fun ExposedDropdownMenuBoxScope.NesSelect(
    expanded: Boolean,
    options: List<String>,
    onDismissRequest: () -> Unit,
    onItemSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    ExposedDropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = modifier
    ) {
        // Selection is reported by position in options, so duplicate strings stay distinguishable
        // to the caller.
        options.forEachIndexed { index, option ->
            DropdownMenuItem(onClick = { onItemSelected(index) }) {
                Text(
                    text = option,
                    style = NesTypography.textBase
                )
            }
        }
    }
}
