/*
 * Wraps a screen's content in MainScaffold, adding a top bar, an optional bottom navigation bar
 * and a background colour. The top bar depends on the title: with no title it shows the logo bar,
 * and with a title it shows a text bar. The bottom bar appears only when a manager is given, and
 * that manager supplies both its state and its click handling. The content goes in a full-size
 * Column padded by the values the scaffold passes in.
 */
package nl.ns.feature.products.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationBarState
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.nessie.components.appbar.NesLogoTopBar
import nl.ns.nessie.components.appbar.NesTextTopAppBar
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTokens

/**
 * With a null title, onBackClick is never used, because the logo bar takes no back handler.
 */
@Composable
fun ProductsScaffold(
    manager: BottomNavigationManager? = null,
    title: String? = null,
    backgroundColor: Color = NesTokens.colors.contentBackgroundDefault,
    onBackClick: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {

    // Only the horizontal and bottom safe drawing insets are applied here
    val safeInsets = WindowInsets.safeDrawing.only(
        WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom,
    )

    return MainScaffold(
        contentWindowInsets = safeInsets,
        topBar = {
            if (title == null) {
                NesLogoTopBar(R.drawable.ic_nes_logo_ns_logo)
            } else {
                // The back button shows only when onBackClick is non-null, and the safe call makes
                // the lambda a no-op otherwise.
                NesTextTopAppBar(
                    title = title,
                    showBackButton = onBackClick != null,
                    onBackClick = { onBackClick?.invoke() },
                )
            }
        },
        bottomBar = {
            manager?.let { bottomNavigationManager ->
                val bottomNavigationBarState: BottomNavigationBarState by bottomNavigationManager.observeBottomNavigationBarState()
                // Reading the observed state through the by delegate lets the bar follow state
                // changes.
                BottomNavigationBar(
                    state = bottomNavigationBarState,
                    interaction = bottomNavigationManager
                )
            }
        },
        content = { padding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Children stack top-down from the start edge inside the padded column.
                content.invoke()
            }
        },
        backgroundColor = backgroundColor,
    )
}
