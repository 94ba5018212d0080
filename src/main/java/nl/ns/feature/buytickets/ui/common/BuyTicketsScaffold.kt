/*
 * Wraps a screen's content in a MainScaffold whose bars depend on which optional arguments are
 * given. A null title shows a logo bar. Otherwise a text bar appears, with a back button only when
 * onNavigationClick is set and a close icon only when onCloseClick is set. A bottom navigation bar
 * appears only when a manager is passed.
 */
package nl.ns.feature.buytickets.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.framework.localization.content.R as ContentR
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.nessie.components.appbar.NesLogoTopBar
import nl.ns.nessie.components.appbar.NesTextTopAppBar
import nl.ns.nessie.components.button.NesIconButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.icons.R

/**
 * With every optional argument left null, the screen gets the logo bar, no back or close control
 * and no bottom bar.
 */
@Composable
fun BuyTicketsScaffold(
    manager: BottomNavigationManager? = null,
    title: String? = null,
    onCloseClick: (() -> Unit)? = null,
    onNavigationClick: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // Only the horizontal and bottom safe-drawing insets are passed as content insets; the top
    // edge is left out of them.
    MainScaffold(
        contentWindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom),
        topBar = {
            when (title) {
                // Without a title, onCloseClick and onNavigationClick are ignored, because only
                // the text bar uses them.
                null -> NesLogoTopBar(R.drawable.ic_nes_logo_ns_logo)
                else ->
                    NesTextTopAppBar(
                        title = title,
                        showBackButton = onNavigationClick != null,
                        actions = {
                            onCloseClick?.let {
                                // The close icon calls onCloseClick directly and uses a localized
                                // close-screen description for accessibility.
                                NesIconButton(
                                    icon = R.drawable.ic_nes_32x32_close,
                                    onClick = it,
                                    contentDescription = stringResource(ContentR.string.global_close_screen),
                                    type = NesButtonType.Tertiary,
                                )
                            }
                        },
                        onBackClick = { onNavigationClick?.invoke() },
                    )
            }
        },
        bottomBar = {
            if (manager != null) {
                // The manager serves both as the source of the bar's state, read through .value
                // here, and as the handler for its interactions.
                BottomNavigationBar(
                    state = manager.observeBottomNavigationBarState().value,
                    interaction = manager,
                )
            }
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier.padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Content is stacked top-start inside the scaffold's padding, so it stays clear of the
            // top and bottom bars.
            content()
        }
    }
}
