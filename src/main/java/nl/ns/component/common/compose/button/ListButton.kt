/*
 * Shows a tappable list row with a title, an optional start icon and a chevron, and a compact
 * loader beside it while loading. The caller's modifier styles the list item rather than the outer
 * Row. Because of weight(1f), the item takes the width left over after the loader. The test tag
 * lets UI tests find the clickable item.
 */
package nl.ns.component.common.compose.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.components.loader.NesLoader
import nl.ns.nessie.components.loader.NesLoaderSize
import nl.ns.nessie.icons.R
import nl.ns.nessie.icons.getNesIcon

internal const val INFO_LINK_BUTTON_TEST_TAG = "INFO_LINK_BUTTON_TEST_TAG"

@Composable
fun ListButton(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String?,
    isLoading: Boolean = false,
    showChevron: Boolean = true,
    onButtonClick: () -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        NesListItem(
            modifier = modifier
                .weight(1f)
                .testTag(INFO_LINK_BUTTON_TEST_TAG)
                .clickable(
                    // Clicks are ignored while loading
                    onClick = { if (!isLoading) onButtonClick() }
                ),
            endIcon = if (showChevron) R.drawable.ic_nes_32x32_chevron_right else null,
            label = title,
            startIcon = subtitle?.let { LocalContext.current.getNesIcon(it) },
            contentPadding = PaddingValues(start = 0.dp, end = 0.dp)
        )
        // The loader shows only while loading, at the row's end. With the click guard above, this
        // keeps the row visible but inert until loading ends.
        if (isLoading) {
            NesLoader(
                size = NesLoaderSize.Compact
            )
        }
    }
}
