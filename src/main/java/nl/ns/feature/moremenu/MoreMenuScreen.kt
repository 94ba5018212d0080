/*
 * Renders the "more" menu from a MoreMenuViewModel.State inside a Scaffold whose bottom bar is the
 * shared bottom navigation. The content column shows an optional informative message bar, then
 * either a centred loader or a scrollable list of section cards. Message and item clicks go to
 * MoreMenuScreenInteraction, and tab clicks go to the separate bottom bar interaction. The
 * previews feed fixed states and no-op interactions into the same screen.
 */
package nl.ns.feature.moremenu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationBarInteraction
import nl.ns.component.bottomnavigation.BottomNavigationBarState
import nl.ns.component.bottomnavigation.Tab
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.mijnns.model.StatusMessage
import nl.ns.lib.moremenu.domain.model.MenuItem
import nl.ns.lib.moremenu.domain.model.MenuSection
import nl.ns.lib.moremenu.domain.model.TEST_MENU
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.components.loader.NesLoader
import nl.ns.nessie.components.message.bar.NesMessageBar
import nl.ns.nessie.components.message.bar.NesMessageBarType
import nl.ns.nessie.icons.getNesIcon
import nl.ns.nessie.theme.NesTheme

/**
 * The whole body runs inside NesTheme, so the NesTheme.colors reads here and in Section are
 * resolved within that theme.
 */
@Composable
fun MoreMenuScreen(
    state: MoreMenuViewModel.State,
    interaction: MoreMenuScreenInteraction,
    bottomNavigationBarState: BottomNavigationBarState,
    bottomNavigationBarInteraction: BottomNavigationBarInteraction,
) = NesTheme {
    Scaffold(
        bottomBar = { BottomNavigationBar(bottomNavigationBarState, interaction = bottomNavigationBarInteraction) },
        backgroundColor = NesTheme.colors.bgTintPrimary,
    ) { paddingValues ->
        Column(modifier = Modifier.padding(paddingValues)) {
            // The message bar is drawn before and independently of the loading check, so it stays
            // visible above the loader as well as above the menu.
            state.statusMessage?.let {
                NesMessageBar(
                    type = NesMessageBarType.informative,
                    label = it.label,
                    linkLabel = it.linkLabel,
                    onClick = { interaction.onMessageClick(it) },
                )
            }
            // Loading takes precedence: while isLoading is true the menu is not drawn even if it
            // is non-null. When not loading and menu is null, nothing appears below the message
            // bar.
            if (state.isLoading) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    NesLoader()
                }
            } else {
                // rememberScrollState keeps the scroll offset across recompositions, and spacedBy
                // puts 16dp between consecutive section cards.
                state.menu?.let { menu ->
                    Column(
                        Modifier
                            .verticalScroll(rememberScrollState())
                            .padding(vertical = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        // Sections with no items are skipped, so no empty card is drawn.
                        menu.sections.forEach { section ->
                            if (section.items.isNotEmpty()) {
                                Section(section) { menuItem ->
                                    interaction.onItemClick(menuItem)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Preview of the loading state, with no menu and no message, so only the loader and bottom bar
 * show.
 */
@Composable
@PreviewDayNight
fun MoreMenuScreenLoadingPreview() {
    MoreMenuScreen(
        state = MoreMenuViewModel.State(
            isLoading = true,
            menu = null,
            statusMessage = null,
        ),
        interaction = previewInteraction,
        bottomNavigationBarState = BottomNavigationBarState(
            currentTab = Tab.More,
        ),
        bottomNavigationBarInteraction = object : BottomNavigationBarInteraction {
            override fun onTabClick(tab: Tab) = Unit
            override fun onActiveBookingMessageClick() = Unit
        },
    )
}

/**
 * Preview of the loaded state using TEST_MENU, which shows how sections, dividers and count
 * subtitles are laid out.
 */
@Composable
@PreviewDayNight
fun MoreMenuScreenWithSectionsPreview() {
    MoreMenuScreen(
        state = MoreMenuViewModel.State(
            isLoading = false,
            menu = TEST_MENU,
            statusMessage = null,
        ),
        interaction = previewInteraction,
        bottomNavigationBarState = BottomNavigationBarState(
            currentTab = Tab.More,
        ),
        bottomNavigationBarInteraction = object : BottomNavigationBarInteraction {
            override fun onTabClick(tab: Tab) = Unit
            override fun onActiveBookingMessageClick() = Unit
        },
    )
}

/**
 * Draws one flat, rounded card per section, with one list row per item. The given callback is
 * invoked with the clicked item itself.
 */
@Composable
private fun Section(
    section: MenuSection,
    onItemClick: (MenuItem) -> Unit,
) {
    Card(
        modifier = Modifier.padding(horizontal = 16.dp),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = NesTheme.colors.bgElevated,
        elevation = 0.dp,
    ) {
        Column {
            section.items.forEachIndexed { index, item ->
                // Divider above every item except the first
                if (index in 1..section.items.size) {
                    NesDivider(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        type = NesDividerType.default,
                    )
                }
                // Only Ehijr and MyTickets items get a subtitle, and only for positive counts. For
                // example, unreadMessages = 3 gives "3", while 0 gives null, so the row has no
                // subtitle.
                val subtitle = when (item) {
                    is MenuItem.Ehijr -> if (item.unreadMessages > 0) "${item.unreadMessages}" else null
                    is MenuItem.MyTickets -> if (item.ticketCount > 0) "${item.ticketCount}" else null
                    else -> null
                }
                // The icon is looked up through the current Android context for each row, from the
                // item's nesIcon.
                val icon = LocalContext.current.getNesIcon(item.nesIcon)
                NesListItem(
                    text = item.label,
                    modifier = Modifier.clickable(onClick = { onItemClick(item) }),
                    subtitle = subtitle,
                    icon = icon,
                )
            }
        }
    }
}

/**
 * Shared no-op interaction used by both previews, so taps in a preview do nothing.
 */
val previewInteraction = object : MoreMenuScreenInteraction {
    override fun onItemClick(menuItem: MenuItem) = Unit
    override fun onMessageClick(message: StatusMessage) = Unit
}
