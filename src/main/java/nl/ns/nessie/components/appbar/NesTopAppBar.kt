/*
 * Draws the app bar as a Surface holding a fixed-height row and an optional heading row under it.
 * The row is a custom Layout whose children are tagged with layout ids, and the style's colors
 * feed both the Surface and LocalNesTextColor so nested text matches. NesTextTopAppBar and
 * NesLogoTopBar only fill in the title slot and pass the rest through.
 */
package nl.ns.nessie.components.appbar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.R
import nl.ns.nessie.typography.LocalNesTextColor
import nl.ns.nessie.typography.NesTypography

/**
 * Height of the bar row alone; the heading row adds to it.
 */
internal val TopAppBarHeight = 56.dp
/**
 * Spacing and padding steps shared by the app bar code of this package.
 */
internal val SpacingTiny = 4.dp
internal val SpacingSmall = 8.dp
internal val SpacingMedium = 16.dp
internal val SpacingExtraLarge = 32.dp
internal val EdgePadding = 16.dp
internal val ActionPadding = 8.dp
internal val EndPadding = 8.dp
internal val FillHeightModifier = Modifier.fillMaxHeight()

/**
 * Nessie top app bar: an optional back button at the start, the [title] centred in the space
 * that is left, and the [actions] at the end, with an optional [heading] row below the bar.
 *
 * @param title the title of the bar.
 * @param modifier the modifier to apply to the bar.
 * @param style the style that gives the bar its colors.
 * @param showNavigation whether the back button is shown.
 * @param onNavigationClick called when the back button is clicked.
 * @param actions the actions at the end of the bar.
 * @param heading a row below the bar that fades out with the [scrollBehavior].
 * @param scrollBehavior the scroll behavior that collapses the [heading].
 * @param windowInsets the insets the bar keeps clear of.
 */
@Composable
fun NesTopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    style: NesTopAppBarStyle = NesTopAppBarStyle.Default,
    showNavigation: Boolean = false,
    onNavigationClick: () -> Unit = {},
    actions: (@Composable NesAppBarScope.() -> Unit)? = null,
    heading: (@Composable RowScope.() -> Unit)? = null,
    scrollBehavior: NesTopAppBarScrollBehavior? = null,
    windowInsets: WindowInsets = NesAppBarDefaults.windowInsets,
) {
    val colors = style.colors
    // Elevation comes from NesAppBarDefaults rather than the style, so every style casts the same
    // shadow.
    Surface(
        modifier = modifier,
        color = colors.backgroundColor(),
        contentColor = colors.contentColor(),
        elevation = NesAppBarDefaults.topAppBarElevation,
    ) {
        // Provides the content color through LocalNesTextColor too, for content that reads that
        // local rather than the Surface's content color.
        CompositionLocalProvider(LocalNesTextColor provides colors.contentColor()) {
            // Insets are applied around both rows, so the heading sits under the bar inside the
            // same safe area.
            Column(Modifier.windowInsetsPadding(windowInsets)) {
                // Children are emitted only when present, so the layout gets one to three of them;
                // the layout ids let the measure policy tell which is which instead of relying on
                // position, and the fixed height keeps the row at 56 dp whatever the title holds.
                Layout(
                    content = {
                        if (showNavigation) {
                            Box(Modifier.layoutId("Navigation").fillMaxHeight(), contentAlignment = Alignment.Center) {
                                androidx.compose.foundation.layout.Row(verticalAlignment = Alignment.CenterVertically) {
                                    BackButtonContent(onNavigationClick, R.drawable.ic_nes_32x32_arrow_left).Content()
                                }
                            }
                        }
                        Box(Modifier.layoutId("Title").fillMaxHeight(), contentAlignment = Alignment.Center) {
                            // The title lambda runs inside the heading text style, so plain text
                            // in it gets headingBoldLg without setting a style.
                            ProvideTextStyle(NesTypography.headingBoldLg, title)
                        }
                        if (actions != null) {
                            Box(Modifier.layoutId("Actions").fillMaxHeight()) {
                                NesAppBarScopeRowContent(style, actions).Content()
                            }
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(TopAppBarHeight),
                    measurePolicy = NesTopAppBarMeasurePolicy,
                )
                // Without a heading nothing is drawn below the bar, and scrollBehavior is read
                // only here.
                if (heading != null) {
                    NesTopAppBarAlphaContent(scrollBehavior, heading)
                }
            }
        }
    }
}

/**
 * A [NesTopAppBar] with a one-line heading [title].
 */
@Composable
fun NesTextTopAppBar(
    title: String,
    modifier: Modifier = Modifier,
    style: NesTopAppBarStyle = NesTopAppBarStyle.Default,
    showBackButton: Boolean = false,
    onBackClick: () -> Unit = {},
    actions: (@Composable NesAppBarScope.() -> Unit)? = null,
    scrollBehavior: NesTopAppBarScrollBehavior? = null,
) {
    // Passes no heading or window insets, so the bar is one row with the default insets.
    NesTopAppBar(
        title = { NesTextTopAppBarContent(title) },
        modifier = modifier,
        style = style,
        showNavigation = showBackButton,
        onNavigationClick = onBackClick,
        actions = actions,
        scrollBehavior = scrollBehavior,
    )
}

/**
 * A [NesTopAppBar] that shows the [logo] drawable as its title.
 */
@Composable
fun NesLogoTopBar(
    @DrawableRes logo: Int,
    modifier: Modifier = Modifier,
    style: NesTopAppBarStyle = NesTopAppBarStyle.Default,
    actions: (@Composable NesAppBarScope.() -> Unit)? = null,
) {
    // Passes no navigation, heading or insets: this bar never shows a back button and keeps the
    // default insets.
    NesTopAppBar(
        title = { Image(painter = painterResource(logo), contentDescription = null) },
        modifier = modifier,
        style = style,
        actions = actions,
    )
}
