/*
 * Renders a settings row with a title, the current value as its subtitle and a trailing chevron
 * icon, and passes taps to the caller's callback. A preview function shows the row inside the
 * theme with sample text.
 */
package nl.ns.feature.settings.ui.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

@Composable
fun SettingsOptionSelectListItem(
    title: String,
    value: String,
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit,
) {
    // The caller's modifier comes first, and clickable is applied before the vertical padding. As
    // a result, the padded area counts as part of the tap target.
    NesListItem(
        label = title,
        modifier =
        modifier
            .clickable { onButtonClick() }
            .padding(
                vertical = NesLayout.spacing1,
            ),
        subtitle = value,
        endIcon = R.drawable.ic_nes_32x32_chevron_right,
        contentPadding =
        PaddingValues(
            start = NesTheme.dimens.spacing_4,
        ),
    )
}

/**
 * Used for previews only. The empty callback means a tap does nothing.
 */
@Preview
@Composable
fun SettingsOptionSelectListItemPreview() {
    NesTheme {
        SettingsOptionSelectListItem(
            title = "Taal",
            value = "Nederlands",
            modifier = Modifier.background(NesTokens.colors.contentBackgroundDefault),
            onButtonClick = {},
        )
    }
}
