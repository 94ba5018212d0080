/*
 * Renders a tappable list row with a title, a leading icon looked up by name through getNesIcon,
 * and a right chevron. Click handling and a test tag are added on top of the caller's modifier.
 */
package nl.ns.component.common.compose.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.icons.R
import nl.ns.nessie.icons.getNesIcon

@Composable
fun InfoLinkButton(
    title: String,
    leadingIcon: String,
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit
) {
    // contentPadding zeroes start and end, so the row adds no horizontal inset of its own.
    NesListItem(
        label = title,
        modifier = modifier
            .testTag("InfoLinkButton")
            .clickable(
                onClick = { onButtonClick() }
            ),
        startIcon = LocalContext.current.getNesIcon(leadingIcon),
        endIcon = R.drawable.ic_nes_32x32_chevron_right,
        contentPadding = PaddingValues(start = 0.dp, end = 0.dp)
    )
}
