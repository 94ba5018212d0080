package nl.ns.framework.nessiex.appbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.appbar.NesAppBarScope
import nl.ns.nessie.components.appbar.NesTopAppBar
import nl.ns.nessie.typography.NesTypography

/**
 * Composable that shows a [NesTopAppBar] with the given [title] using [NesHeadingFullyOpaque].
 *
 * @param title title of the toolbar.
 * @param modifier modifier to be applied to the TopAppBar.
 * @param showNavigation specify if the navigation icon should be shown on the bar.
 * @param actions list of actions to be shown on the right of the bar.
 * @param onNavigationClick action to be performed when the navigation icon is clicked.
 */
@Composable
fun NesTextTopAppBarFullyOpaque(
    title: String,
    modifier: Modifier = Modifier,
    showNavigation: Boolean = false,
    actions: @Composable (NesAppBarScope.() -> Unit)? = null,
    onNavigationClick: () -> Unit = {}
) {
    // The title is clamped to one line with an ellipsis, so a long title cannot push the bar
    // taller or crowd out the navigation icon and actions.
    NesTopAppBar(
        title = {
            NesHeadingFullyOpaque(
                text = title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = NesTypography.headingBoldLg
            )
        },
        modifier = modifier,
        showNavigation = showNavigation,
        actions = actions,
        onNavigationClick = onNavigationClick
    )
}
