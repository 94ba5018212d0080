/*
 * Two composable overloads wrap the shared NesScaffold so that screens get a default snackbar host
 * and a background color from NesTokens. The deprecated overload fixes the content window insets
 * at zero and forwards everything else to the overload that takes contentWindowInsets. That
 * overload hands every argument unchanged to NesScaffold.
 */
package nl.ns.framework.nessiex

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.scaffold.NesScaffold
import nl.ns.nessie.theme.NesTokens

/**
 * Scaffold without content window insets; delegates to [MainScaffold] with zero insets.
 */
@Deprecated(
    message = "Use MainScaffold with contentWindowInsets to make sure the content does not disappear behind the window insets.",
    replaceWith = ReplaceWith(
        expression = "MainScaffold(contentWindowInsets = WindowInsets(0.dp), modifier = modifier, scaffoldState = scaffoldState, topBar = topBar, bottomBar = bottomBar, snackbarHost = snackbarHost, floatingActionButton = floatingActionButton, backgroundColor = backgroundColor, content = content)",
        imports = ["androidx.compose.foundation.layout.WindowInsets", "androidx.compose.ui.unit.dp"],
    ),
)
/**
 * Slots default to empty lambdas but also accept null. The default scaffoldState is remembered at
 * the call site. Callers that need to show snackbars should create the state themselves and pass
 * it in, so they can reach its snackbarHostState.
 */
@Composable
fun MainScaffold(
    modifier: Modifier = Modifier,
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    topBar: @Composable (() -> Unit)? = {},
    bottomBar: @Composable (() -> Unit)? = {},
    snackbarHost: @Composable ((SnackbarHostState) -> Unit)? = {
        SnackbarHost(it) { data ->
            Snackbar(snackbarData = data)
        }
    },
    floatingActionButton: @Composable (() -> Unit)? = {},
    backgroundColor: Color = NesTokens.colors.contentBackgroundDefault,
    content: @Composable (PaddingValues) -> Unit,
) {
    // WindowInsets(0.dp) adds no inset on any side. The deprecation message warns that content can
    // then end up behind the window insets. To keep both overloads in step, a new parameter must
    // be added to both and forwarded here.
    MainScaffold(
        contentWindowInsets = WindowInsets(0.dp),
        modifier = modifier,
        scaffoldState = scaffoldState,
        topBar = topBar,
        bottomBar = bottomBar,
        snackbarHost = snackbarHost,
        floatingActionButton = floatingActionButton,
        backgroundColor = backgroundColor,
        content = content,
    )
}

/**
 * @param contentWindowInsets represent the insets that need to be padded in the main content.
 */
@Composable
fun MainScaffold(
    contentWindowInsets: WindowInsets,
    modifier: Modifier = Modifier,
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    topBar: @Composable (() -> Unit)? = {},
    bottomBar: @Composable (() -> Unit)? = {},
    snackbarHost: @Composable ((SnackbarHostState) -> Unit)? = {
        SnackbarHost(it) { data ->
            Snackbar(snackbarData = data)
        }
    },
    floatingActionButton: @Composable (() -> Unit)? = {},
    backgroundColor: Color = NesTokens.colors.contentBackgroundDefault,
    content: @Composable (PaddingValues) -> Unit,
) {
    // The arguments are passed by name, so their order here does not matter. Each value reaches
    // NesScaffold exactly as the caller or the defaults supplied it.
    NesScaffold(
        contentWindowInsets = contentWindowInsets,
        modifier = modifier,
        scaffoldState = scaffoldState,
        topBar = topBar,
        bottomBar = bottomBar,
        snackbarHost = snackbarHost,
        floatingActionButton = floatingActionButton,
        backgroundColor = backgroundColor,
        content = content,
    )
}
