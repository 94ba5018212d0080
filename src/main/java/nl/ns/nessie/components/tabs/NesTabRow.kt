package nl.ns.nessie.components.tabs

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastForEach
import androidx.compose.ui.util.fastMap

import kotlin.math.max

import nl.ns.nessie.components.tabs.TabRowDefaults.tabIndicatorOffset
import nl.ns.nessie.components.text.ProvideNessieTextStyle
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesTypography

/**
 * A horizontally scrolling tabs component where all children tabs can be scrolled
 *
 * @param tabsType Type of tab to use
 * @param selectedTab The index of the current tab that is selected
 * @param modifier Modifier to be applied to the tab row
 * @param contentColor The color that will be automatically chosen for contents such as icon (default value: [NesTokens.Colors.contentTextDefault])
 * @param indicator The indicator that represents which tab is currently selected. By default, this
 * is a [TabRowDefaults.Indicator] offset to the position of the selected tab.
 * @param tabs A slot for [NesTab] elements, which will be emphasized based on the [selectedTab]
 */
@Composable
fun NesScrollableTabRow(
    tabsType: NesTabsType,
    selectedTab: Int,
    modifier: Modifier = Modifier,
    contentColor: Color = NesTokens.colors.contentTextDefault,
    indicator: @Composable (List<TabPosition>) -> Unit = { tabPositions ->
        if (selectedTab in tabPositions.indices) {
            TabRowDefaults.Indicator(
                color = tabsType.getIndicatorColor(),
                modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTab]),
            )
        }
    },
    tabs: @Composable () -> Unit,
) {
    Surface(
        modifier = modifier,
        color = tabsType.getBackgroundColor(),
        contentColor = contentColor,
    ) {
        val scrollState = rememberScrollState()
        val coroutineScope = rememberCoroutineScope()
        // The scroll helper is keyed on scrollState and coroutineScope, so it is rebuilt only when
        // one of them changes.
        val scrollableTabData =
            remember(scrollState, coroutineScope) {
                ScrollableTabData(
                    scrollState = scrollState,
                    coroutineScope = coroutineScope,
                )
            }

        Box(contentAlignment = Alignment.TopStart) {
            MainContent(
                scrollState = scrollState,
                tabs = tabs,
                indicator = indicator,
                scrollableTabData = scrollableTabData,
                selectedTab = selectedTab,
            )
            // The leading fade is shown only once the row has scrolled away from the start.
            if (scrollState.value > 0) {
                HorizontalGradient(tabsType, true)
            }
            // The trailing fade is shown until the row reaches its end. Equality is exact, so a
            // row that does not scroll at all (maxValue 0, value 0) shows neither gradient.
            if (scrollState.value != scrollState.maxValue) {
                HorizontalGradient(tabsType, false, Modifier.align(Alignment.TopEnd))
            }
        }
    }
}

/**
 * A default Tab composable for [NesScrollableTabRow] and [NesTabRow]
 *
 * @param text The text label displayed in the tab
 * @param selected Whether this tab is selected
 * @param onClick Lambda invoked when the tab is clicked
 * @param modifier Modifier to be applied to the tab
 * @param interactionSource [MutableInteractionSource] that will be used to dispatch ripple events.
 * @param contentColor The color of the ripple (default value: [LocalContentColor.current])
 */
@Composable
fun NesTab(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    contentColor: Color = LocalContentColor.current,
) {
    // The selected tab is shown in bold text and the others in demi weight. The text style is the
    // only visual cue for selection inside the tab itself.
    val textStyle = if (selected) NesTypography.textBoldBase else NesTypography.textDemiBase

    // The ripple is unbounded, so it may spread beyond the tab's bounds. It uses the content
    // color.
    val rippleIndication =
        ripple(
            bounded = false,
            color = contentColor,
        )

    val tabModifier =
        modifier
            .selectable(
                selected = selected,
                onClick = onClick,
                role = Role.Tab,
                interactionSource = interactionSource,
                indication = rippleIndication,
            )
            .fillMaxWidth()

    Column(
        modifier = tabModifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TabBaselineLayout {
            ProvideNessieTextStyle(value = textStyle) {
                Text(
                    text = text,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

// Fades the tab row's background color in or out over a 48dp square at the row's edge.
@Composable
fun HorizontalGradient(
    tabsType: NesTabsType,
    fromLeadingToTrailing: Boolean,
    modifier: Modifier = Modifier,
) {
    // With fromLeadingToTrailing true, the gradient goes from opaque to transparent, covering
    // content at the left edge. With false, it reverses for the right edge.
    val (startColor, endColor) =
        if (fromLeadingToTrailing) {
            tabsType.getBackgroundColor().copy(alpha = 1f) to
                tabsType.getBackgroundColor().copy(alpha = 0f)
        } else {
            tabsType.getBackgroundColor().copy(alpha = 0f) to
                tabsType.getBackgroundColor().copy(alpha = 1f)
        }

    Box(
        modifier =
            modifier
                .width(48.dp)
                .height(48.dp)
                .background(
                    Brush.horizontalGradient(
                        listOf(
                            startColor,
                            endColor,
                        ),
                    ),
                ),
    )
}

@Composable
private fun MainContent(
    scrollState: ScrollState,
    tabs: @Composable () -> Unit,
    indicator: @Composable (List<TabPosition>) -> Unit,
    scrollableTabData: ScrollableTabData,
    selectedTab: Int,
) {
    // wrapContentSize(CenterStart) sits before horizontalScroll, so a row narrower than the screen
    // is aligned to the start. selectableGroup groups the tabs for accessibility.
    SubcomposeLayout(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentSize(Alignment.CenterStart)
                .horizontalScroll(scrollState)
                .selectableGroup()
                .clipToBounds(),
    ) { constraints ->
        val padding = 4.dp.roundToPx()

        val tabMeasurables = subcompose(TabSlots.Tabs, tabs)

        // Each tab is measured with the parent's constraints as they arrive, so tabs keep their
        // own intrinsic width. The row is not split evenly between them.
        val tabPlaceables = tabMeasurables.fastMap { it.measure(constraints) }

        // The row is as wide as all tabs plus padding on both sides, and as high as the tallest tab.
        var layoutWidth = padding * 2
        var tabRowHeight = 0

        tabPlaceables.fastForEach { placeable ->
            layoutWidth += placeable.width
            tabRowHeight = max(tabRowHeight, placeable.height)
        }

        layout(layoutWidth, tabRowHeight) {
            // Tabs are placed edge to edge, starting after the leading padding.
            var left = padding
            val tabPositions = mutableListOf<TabPosition>()
            tabPlaceables.fastForEach { placeable ->
                // Place the tab
                placeable.placeRelative(left, 0)
                // Tabs no wider than 48dp get an indicator spanning the whole tab. Wider tabs have
                // horizontalTextPadding trimmed from each side, so the indicator lines up with the
                // label rather than the tab edges. For example, a 120dp tab at left 4dp with 16dp
                // padding gives an indicator at 20dp, 88dp wide.
                if (placeable.width.toDp() <= 48.dp) {
                    tabPositions.add(
                        TabPosition(
                            left = left.toDp(),
                            width = placeable.width.toDp(),
                        ),
                    )
                } else {
                    tabPositions.add(
                        TabPosition(
                            left = left.toDp() + horizontalTextPadding,
                            width = placeable.width.toDp() - horizontalTextPadding * 2,
                        ),
                    )
                }

                left += placeable.width
            }

            // The indicator needs the tab positions to measure.
            val indicatorPlaceables =
                subcompose(TabSlots.Indicator) {
                    indicator(tabPositions)
                }

            indicatorPlaceables.fastForEach {
                // The indicator gets the full row size as fixed constraints, so it draws in row
                // coordinates. tabIndicatorOffset then moves it to the selected tab by itself.
                it.measure(Constraints.fixed(width = layoutWidth, height = tabRowHeight))
                    .placeRelative(0, 0)
            }

            // This runs after every placement, so the selected-tab scroll handling always sees the
            // current positions. The scroll offset passed equals the leading padding, so the first
            // tab is measured from the same origin used for placement.
            scrollableTabData.onLaidOut(
                density = this@SubcomposeLayout,
                edgeOffset = padding,
                tabPositions = tabPositions,
                selectedTab = selectedTab,
            )
        }
    }
}

/**
 * A horizontally scrolling tabs component where all children tabs can be scrolled
 *
 * @param tabsType Type of tab to use
 * @param modifier Modifier to be applied to the tab row
 * @param selectedTab The index of the current tab that is selected
 * @param tabs The list of tabs to display
 * @param onClick Lambda invoked with item index when it is clicked
 */
@Composable
fun NesTabRow(
    tabsType: NesTabsType,
    modifier: Modifier = Modifier,
    selectedTab: Int = 0,
    tabs: List<String> = emptyList(),
    onClick: (index: Int) -> Unit,
) {
    // Only the tab at selectedTab is marked selected. Clicking a tab reports its index, and the
    // caller must update selectedTab for the selection to change.
    NesScrollableTabRow(
        tabsType = tabsType,
        selectedTab = selectedTab,
        modifier = modifier,
        tabs = {
            tabs.forEachIndexed { index, tab ->
                NesTab(
                    text = tab,
                    selected = selectedTab == index,
                    onClick = { onClick(index) },
                )
            }
        },
    )
}

@Preview
@Composable
fun TabsDefaultPreview() {
    NesTheme {
        NesTabRow(tabsType = NesTabsType.Default, tabs = listOf("Tab 1", "Tab 2", "Tab 3"), onClick = {})
    }
}

@Preview
@Composable
fun TabsInlinePreview() {
    NesTheme {
        NesTabRow(tabsType = NesTabsType.Inline, tabs = listOf("Tab 1", "Tab 2", "Tab 3"), onClick = {})
    }
}

@Preview
@Composable
fun TabsDefaultLongLabelPreview() {
    NesTheme {
        NesTabRow(
            tabsType = NesTabsType.Default,
            tabs = listOf(
                "Tab 1 With A Long Label",
                "Tab 2 With A Really Long Label",
                "Tab 3 With A So Long It's Not Funny Label",
            ),
            onClick = {}
        )
    }
}

@Preview
@Composable
fun TabsInlineLongLabelPreview() {
    NesTheme {
        NesTabRow(
            tabsType = NesTabsType.Inline,
            tabs = listOf(
                "Tab 1 With A Long Label",
                "Tab 2 With A Really Long Label",
                "Tab 3 With A So Long It's Not Funny Label",
            ),
            onClick = {}
        )
    }
}

/**
 * Space between a tab's edges and its label, which the indicator of a wide tab leaves out.
 */
private val horizontalTextPadding = 16.dp

/**
 * Lays out a tab label in the height of a tab, centred, so labels of different line counts share
 * one row.
 */
@Composable
private fun TabBaselineLayout(text: @Composable () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalTextPadding)
            .heightIn(min = 48.dp),
        contentAlignment = Alignment.Center,
    ) {
        text()
    }
}
