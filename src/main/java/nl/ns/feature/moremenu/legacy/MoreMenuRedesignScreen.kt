/*
 * Draws the redesigned more menu from a view-model state: a status message bar when one is
 * present, then either a centred loader or a scrolling list of sections. Sections are drawn in
 * list order, with card headers going through MoreMenuCardHeader and default sections through
 * RedesignSection, which turns each item into one accessible clickable row. All taps go to the
 * interaction object passed as viewModel, and the bottom bar reads its state from the bottom
 * navigation manager.
 */
package nl.ns.feature.moremenu.legacy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.dp
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.feature.moremenu.header.MoreMenuCardHeader
import nl.ns.feature.moremenu.header.MoreMenuItem
import nl.ns.feature.moremenu.redesign.MoreMenuRedesignItem
import nl.ns.feature.moremenu.redesign.MoreMenuRedesignSection
import nl.ns.feature.moremenu.redesign.MoreMenuRedesignViewModel
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.nessie.components.badge.NesBadge
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.components.loader.NesLoader
import nl.ns.nessie.components.message.bar.NesMessageBar
import nl.ns.nessie.components.message.bar.NesMessageBarType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

/**
 * The redesigned more menu: the status message, then the card header and the item sections of the
 * menu, with the bottom navigation bar below.
 */
@Composable
internal fun MoreMenuRedesignScreen(
    state: MoreMenuRedesignViewModel.State,
    viewModel: MoreMenuRedesignScreenInteraction,
    bottomNavigationManager: BottomNavigationManager,
) {
    NesTheme {
        // Only the horizontal and bottom safe-drawing insets are applied; the top bar slot is
        // empty.
        MainScaffold(
            contentWindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom),
            topBar = {},
            bottomBar = {
                BottomNavigationBar(
                    state = bottomNavigationManager.observeBottomNavigationBarState().value,
                    interaction = bottomNavigationManager,
                )
            },
            backgroundColor = NesTokens.colors.contentBackgroundBase,
        ) { innerPadding ->
            Column(modifier = Modifier.padding(innerPadding)) {
                // Shown above both the loader and the menu; tapping the link goes through the
                // interaction, while dismissing it calls the message's own onDismiss.
                state.statusMessage?.let { statusMessage ->
                    NesMessageBar(
                        type = NesMessageBarType.Informative,
                        label = statusMessage.label,
                        linkLabel = statusMessage.linkLabel,
                        onClick = { viewModel.onMessageClick(statusMessage) },
                        onDismiss = statusMessage.onDismiss,
                    )
                }
                when (state) {
                    is MoreMenuRedesignViewModel.State.Loading -> Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center,
                    ) {
                        // In the Loading state the box fills the remaining space, so the loader
                        // sits centred.
                        NesLoader()
                    }

                    is MoreMenuRedesignViewModel.State.Success -> Column(
                        modifier = Modifier
                            .verticalScroll(rememberScrollState())
                            .padding(bottom = 16.dp),
                    ) {
                        // A default section without items is skipped entirely, header included, so
                        // no empty card appears.
                        state.menu.sections.forEach { section ->
                            when (section) {
                                is MoreMenuRedesignSection.CardHeader ->
                                    MoreMenuCardHeader(state = section.cardHeaderState, interaction = viewModel)

                                is MoreMenuRedesignSection.Default -> if (section.items.isNotEmpty()) {
                                    // Item taps are forwarded unchanged to the interaction.
                                    RedesignSection(section) { viewModel.onItemClick(it) }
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
 * Lays out one section as a header above a card of rows, each row reporting its item when tapped.
 */
@Composable
private fun RedesignSection(
    section: MoreMenuRedesignSection.Default,
    onItemClick: (MoreMenuRedesignItem) -> Unit,
) {
    MoreMenuItem(
        modifier = Modifier.padding(horizontal = 16.dp),
        header = section.header,
    ) {
        MoreMenuCard {
            Column(modifier = Modifier.padding(vertical = 4.dp)) {
                section.items.forEachIndexed { i, item ->
                    if (i > 0) {
                        // Dividers go only between rows, never above the first, inset 60dp from
                        // the start and 16dp from the end.
                        NesDivider(type = NesDividerType.Default, modifier = Modifier.padding(start = 60.dp, end = 16.dp))
                    }
                    val label = item.label.resolve()
                    // The trailing text is optional; when it is null the caption stays empty and
                    // the text is left out of the description.
                    val trailingText = item.trailingText?.resolve()
                    val badge = item.badge
                    // Nulls are dropped before joining, so label Tickets, no trailing text and
                    // badge 3 give "Tickets, 3".
                    val description = listOfNotNull(label, trailingText, badge?.toString()).joinToString(", ")
                    Box(
                        modifier = Modifier
                            .clearAndSetSemantics {
                                role = Role.Button
                                contentDescription = description
                            }.clickable { onItemClick(item) },
                    ) {
                        NesListItem(
                            label = label,
                            caption = trailingText,
                            startIcon = item.leadingIcon,
                            endIcon = item.trailingIcon,
                        )
                        // The badge is overlaid on the list item at the end edge, 36dp in. Its own
                        // description is hidden by the Box's cleared semantics, so the count is
                        // read from the row description instead.
                        if (badge != null) {
                            NesBadge(
                                contentDescription = badge.toString(),
                                modifier = Modifier
                                    .align(Alignment.CenterEnd)
                                    .padding(end = 36.dp),
                                count = badge,
                            )
                        }
                    }
                }
            }
        }
    }
}
