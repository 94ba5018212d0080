/*
 * Wraps the material Scaffold with theme defaults: the background from the content background
 * token and the content color always from the default text token. Null slots are replaced before
 * the call, since the material Scaffold takes non-null slot lambdas, and this package's
 * FabPosition is translated to the material one.
 */
package nl.ns.nessie.components.scaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import nl.ns.nessie.theme.NesTokens

/**
 * Lays out the [topBar], the [content], the snackbars, the floating action button and the
 * [bottomBar] of a screen. A null slot shows nothing; the [content] gets the padding that keeps it
 * clear of the bars and the [contentWindowInsets].
 */
@Composable
fun NesScaffold(
    contentWindowInsets: WindowInsets,
    modifier: Modifier = Modifier,
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    topBar: @Composable (() -> Unit)? = NesScaffoldComposableSingletons.defaultTopBar,
    bottomBar: @Composable (() -> Unit)? = NesScaffoldComposableSingletons.defaultBottomBar,
    snackbarHost: @Composable ((SnackbarHostState) -> Unit)? = NesScaffoldComposableSingletons.defaultSnackbarHost,
    floatingActionButton: @Composable (() -> Unit)? = NesScaffoldComposableSingletons.defaultFloatingActionButton,
    floatingActionButtonPosition: FabPosition = FabPosition.End,
    backgroundColor: Color = NesTokens.colors.contentBackgroundDefault,
    content: @Composable (PaddingValues) -> Unit,
) {
    // A null snackbarHost becomes an empty lambda, so snackbars can still be queued on
    // scaffoldState but nothing shows them; the other null slots take the fallback singletons.
    Scaffold(
        modifier = modifier,
        scaffoldState = scaffoldState,
        topBar = topBar ?: NesScaffoldComposableSingletons.fallbackTopBar,
        bottomBar = bottomBar ?: NesScaffoldComposableSingletons.fallbackBottomBar,
        snackbarHost = snackbarHost ?: {},
        floatingActionButton = floatingActionButton ?: NesScaffoldComposableSingletons.fallbackFloatingActionButton,
        floatingActionButtonPosition = when (floatingActionButtonPosition) {
            // Start and Center map one-to-one; every other value, End included, falls to the
            // material End.
            FabPosition.Start -> androidx.compose.material.FabPosition.Start
            FabPosition.Center -> androidx.compose.material.FabPosition.Center
            else -> androidx.compose.material.FabPosition.End
        },
        backgroundColor = backgroundColor,
        contentColor = NesTokens.colors.contentTextDefault,
        contentWindowInsets = contentWindowInsets,
        content = content,
    )
}
