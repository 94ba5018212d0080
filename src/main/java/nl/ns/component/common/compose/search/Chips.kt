/*
 * Draws a horizontally scrolling row of toggleable text chips, each showing a title. Chips places
 * one Chip per title in a LazyRow, with optional spacers at either end. A chip is selected when
 * its title appears in selectedTitles. Tapping a chip only reports its title through
 * onChipSelected, because no selection state is kept here, so the caller must update
 * selectedTitles for the chip to change.
 */
package nl.ns.component.common.compose.search

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.ns.nessie.fundamentals.NesColor
import nl.ns.nessie.icons.R
import nl.ns.nessie.typography.NesTypography

/**
 * The background colour and the text colour each switch between the selected and unselected values
 * passed in.
 */
@SuppressLint("DesignSystem")
@Composable
fun Chip(
    name: String,
    selected: Boolean,
    onSelectionChanged: (String) -> Unit,
    unselectedBackground: Color = NesColor.yellow500,
    selectedBackground: Color = NesColor.lightBlue,
    unselectedContent: Color = NesColor.blue,
    selectedContent: Color = NesColor.white
) {
    Surface(
        modifier = Modifier
            .padding(horizontal = 4.dp)
            .height(32.dp),
        shape = MaterialTheme.shapes.medium,
        color = if (selected) selectedBackground else unselectedBackground
    ) {
        Row(
            modifier = Modifier
                .toggleable(
                    value = selected,
                    onValueChange = {
                        onSelectionChanged(name)
                    })
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The check icon appears only when the chip is selected. It is always tinted white,
            // whatever selectedContent is.
            if (selected) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_nes_32x32_check),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .padding(end = 4.dp),
                    tint = NesColor.white
                )
            }
            Text(
                text = name,
                color = if (selected) selectedContent else unselectedContent,
                style = NesTypography.textBoldSm
            )
        }
    }
}

@SuppressLint("DesignSystem")
@Composable
fun Chips(
    modifier: Modifier = Modifier,
    titles: List<String>,
    selectedTitles: List<String>,
    onChipSelected: (String) -> Unit,
    startSpacing: Dp = 0.dp,
    endSpacing: Dp = 0.dp
) {
    LazyRow(modifier = modifier) {
        // A spacer item is added only for a non-zero width, so no empty item is placed at the
        // start.
        if (startSpacing != 0.dp) {
            item {
                Spacer(modifier = Modifier.width(startSpacing))
            }
        }
        // If a title appears twice, both chips show the same selected state. Both also report the
        // same string, so the caller cannot tell them apart.
        items(titles) { title ->
            Chip(
                name = title,
                selected = selectedTitles.contains(title),
                onSelectionChanged = { onChipSelected(it) }
            )
        }
        if (endSpacing != 0.dp) {
            item {
                Spacer(modifier = Modifier.width(endSpacing))
            }
        }
    }
}

@Composable
private fun Preview() {
    // Here the chips for Trein and Bus are selected and the chip for Tram is not.
    Chips(titles = listOf("Trein", "Tram", "Bus"), selectedTitles = listOf("Trein", "Bus"), onChipSelected = {})
}
