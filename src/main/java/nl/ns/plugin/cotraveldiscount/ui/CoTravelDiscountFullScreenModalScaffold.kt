/*
 * Wraps screen content in a main scaffold with a titled top bar that always has a close action and
 * shows a back button only when a back callback is given. The content sits in a full-size box
 * aligned top-start and padded by the scaffold's inner padding. Bottom and side safe-drawing
 * insets, plus IME padding, keep the content clear of the keyboard and screen edges.
 */
package nl.ns.plugin.cotraveldiscount.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.framework.nessiex.appbar.NesCloseButton
import nl.ns.nessie.components.appbar.NesTextTopAppBar
import nl.ns.plugin.cotraveldiscount.R

@Composable
fun CoTravelDiscountFullScreenModalScaffold(
    modifier: Modifier = Modifier,
    onCloseClicked: () -> Unit,
    onBackClicked: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // Only the bottom and horizontal sides are kept, so the content is not inset from the top
    // safe-drawing area.
    val insets = WindowInsets.safeDrawing
        .only(WindowInsetsSides.Bottom + WindowInsetsSides.Horizontal)

    MainScaffold(
        contentWindowInsets = insets,
        modifier = modifier.imePadding(),
        topBar = {
            val title = stringResource(R.string.co_travel_discount_screen_title)
            val navigation = onBackClicked ?: {}
            NesTextTopAppBar(
                title = title,
                showBackButton = onBackClicked != null,
                onBackClick = navigation,
                actions = {
                    NesCloseButton(onClick = onCloseClicked)
                }
            )
        },
        content = { paddingValues ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                contentAlignment = Alignment.TopStart,
            ) {
                content()
            }
        }
    )
}
