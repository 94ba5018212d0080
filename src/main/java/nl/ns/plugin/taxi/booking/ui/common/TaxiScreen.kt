/*
 * Builds a taxi-booking screen on top of MainScaffold. The top bar stacks an app bar (optional
 * back and close actions) over the belowAppBar slot. The body holds a prefix, then a content
 * column that takes the remaining height. The suffix slot becomes the scaffold's bottom bar, and
 * fabContent becomes its floating action button. The content column scrolls only when a
 * ScrollState is given.
 */
package nl.ns.plugin.taxi.booking.ui.common

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.framework.nessiex.appbar.NesCloseButton
import nl.ns.nessie.components.appbar.NesTextTopAppBar

@Composable
fun TaxiScreen(
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp),
    scrollState: ScrollState?,
    appBarTitle: String,
    onBack: (() -> Unit)? = null,
    onClose: (() -> Unit)? = null,
    belowAppBar: @Composable () -> Unit = {},
    prefix: @Composable () -> Unit = {},
    suffix: @Composable () -> Unit = {},
    fabContent: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) {
    // Only the horizontal and bottom safe-drawing insets are passed as content insets, so the top
    // side is left out of this set.
    val insets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)
    MainScaffold(
        contentWindowInsets = insets,
        modifier = Modifier.imePadding(),
        floatingActionButton = fabContent,
        bottomBar = suffix,
        topBar = {
            Column {
                AppBar(
                    title = appBarTitle,
                    onBack = onBack,
                    onClose = onClose,
                )
                belowAppBar.invoke()
            }
        },
    ) {
        // The padding handed to this lambda by the scaffold is applied here, so the body stays
        // clear of the top and bottom bars.
        Column(modifier = Modifier.padding(it)) {
            prefix.invoke()
            // With weight(1f), this column gets all the height left after prefix, so prefix stays
            // put while only this column scrolls. By default, contentPadding adds 16 dp on the
            // left and right only.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .padding(contentPadding)
                    .let {
                        // verticalScroll is attached only for a non-null scrollState; with null,
                        // the column is laid out at a fixed size.
                        if (scrollState != null) {
                            it.verticalScroll(scrollState)
                        } else {
                            it
                        }
                    },
            ) {
                content.invoke()
            }
        }
    }
}

@Composable
private fun AppBar(
    title: String,
    onBack: (() -> Unit)? = null,
    onClose: (() -> Unit)? = null,
) {
    // The back button shows only when onBack is given; the empty fallback lambda is there just to
    // satisfy the non-null onBackClick parameter.
    val isBackButtonEnabled = onBack != null
    NesTextTopAppBar(
        title = title,
        showBackButton = isBackButtonEnabled,
        onBackClick = onBack ?: {},
        actions = {
            if (onClose != null) {
                // The close action is added to the actions slot only when onClose is given;
                // otherwise the slot stays empty.
                NesCloseButton(
                    onClick = onClose,
                )
            }
        },
    )
}
