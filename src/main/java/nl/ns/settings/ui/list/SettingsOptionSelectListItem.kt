/*
 * Renders a settings row with a title, the current value as its subtitle and a trailing chevron,
 * and passes taps on the row to the caller's callback. A preview shows the row inside the theme.
 */
package nl.ns.settings.ui.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme

@Composable
internal fun SettingsOptionSelectListItem(
    title: String,
    value: String,
    onButtonClick: () -> Unit
) {
    // Only the start padding is set, so PaddingValues leaves the top, end and bottom padding at
    // zero.
    NesListItem(
        label = title,
        modifier = Modifier
            .background(NesTheme.colors.bgDefault)
            .defaultMinSize(
                minWidth = NesTheme.dimens.spacing14,
            )
            .clickable { onButtonClick() },
        subtitle = value,
        endIcon = R.drawable.ic_nes_32x32_chevron_right,
        contentPadding = PaddingValues(
            start = NesTheme.dimens.spacing4,
        ),
    )
}

@Preview
@Composable
fun SettingsOptionSelectListItemPreview() {
    // Wrapping the row in NesTheme supplies the colours and dimensions that the item reads from
    // NesTheme.
    NesTheme {
        SettingsOptionSelectListItem(
            title = "Taal",
            value = "Nederlands",
            onButtonClick = {}
        )
    }
}
