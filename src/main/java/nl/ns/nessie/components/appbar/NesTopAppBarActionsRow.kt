/*
 * Lays out the app bar actions in a row that fills the bar's height, pushed to the end and centred
 * vertically.
 */
package nl.ns.nessie.components.appbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
internal fun NesTopAppBarActionsRow(
    content: @Composable NesAppBarScope.() -> Unit,
    style: NesTopAppBarStyle,
) {
    Row(
        modifier = Modifier.fillMaxHeight(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The content lambda runs as an extension on a fresh NesAppBarScope built from style, so
        // it can use that scope's members.
        NesAppBarScope(style).content()
    }
}
