/*
 * Supplies a close action for top app bars and a preview of it. The button is an extension on
 * NesAppBarScope, so it can only be called where that scope is the receiver, such as the actions
 * slot of NesTextTopAppBar. It hands a close icon, a localized description and the caller's click
 * handler to the scope's NesButton. The preview places it in a modal text top bar inside
 * MainScaffold.
 */
package nl.ns.framework.nessiex.appbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.nessie.components.appbar.NesAppBarScope
import nl.ns.nessie.components.appbar.NesTextTopAppBar
import nl.ns.nessie.components.appbar.NesTopAppBarStyle
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Preview
@Composable
internal fun NesCloseActionPreview() {
    NesTheme {
        // The window insets are all zero and the height is fixed at 144dp, so the preview shows
        // only the bar and the centered placeholder text.
        MainScaffold(
            contentWindowInsets = WindowInsets(left = 0.dp),
            modifier = Modifier.height(144.dp),
            topBar = {
                NesTextTopAppBar(
                    title = "Title",
                    style = NesTopAppBarStyle.Modal,
                    actions = { NesCloseButton(onClick = { }) },
                )
            },
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                NesText(
                    text = "Content",
                    color = NesTheme.colors.textSubtle,
                    style = NesTypography.textBase,
                )
            }
        }
    }
}

@Composable
fun NesAppBarScope.NesCloseButton(onClick: () -> Unit) {
    // The button shows only an icon, so the localized content description is what accessibility
    // services announce.
    NesButton(
        icon = R.drawable.ic_nes_32x32_close,
        contentDescription = stringResource(id = nl.ns.framework.localization.content.R.string.global_close_screen),
        onClick = onClick
    )
}
