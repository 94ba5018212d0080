/*
 * Renders the more-menu screen in Compose: a scaffold with an optional bottom navigation bar, an
 * optional status message bar, and then either a centred loader or a scrollable list of menu
 * sections taken from the view model state. Each section is drawn according to its type: a card
 * header, a default group of items shown as a rounded card with dividers and badges, or an
 * address-check block. All user actions go out through MoreMenuScreenInteraction. The previews
 * build menus with MoreMenuBuilder and pass a no-op interaction and a fake navigation manager that
 * keeps its selected tab in a MutableStateFlow.
 */
package nl.ns.feature.moremenu.legacy

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationBarState
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.bottomnavigation.Tab
import nl.ns.feature.moremenu.activity.MoreMenuBuilder
import nl.ns.feature.moremenu.activity.MoreMenuItem
import nl.ns.feature.moremenu.activity.MoreMenuSection
import nl.ns.feature.moremenu.activity.MoreMenuViewModel
import nl.ns.feature.moremenu.checkaddress.CheckAddress
import nl.ns.feature.moremenu.header.CardHeaderClickEvent
import nl.ns.feature.moremenu.header.CardHeaderState
import nl.ns.feature.moremenu.header.MoreMenuCardHeader
import nl.ns.feature.moremenu.header.MoreMenuItem
import nl.ns.feature.moremenu.header.dummyConsumerCardNSCardState
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.framework.nessiex.preview.PreviewAccessibility
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.model.StatusMessage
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
 * Shared by every preview; each callback ignores its argument, so clicks in previews have no
 * effect.
 */
private val previewInteraction = object : MoreMenuScreenInteraction {
	override fun onCardHeaderItemClick(cardHeaderClickEvent: CardHeaderClickEvent) {}
	override fun onItemClick(menuItem: MoreMenuItem) {}
	override fun onMessageClick(message: StatusMessage) {}
}

/**
 * The status message is read before the Loading/Success branch, so it can appear in either state.
 * A null bottomNavigationManager leaves the bottom bar slot empty.
 */
@Suppress("LongMethod")
@Composable
internal fun MoreMenuScreen(
	state: MoreMenuViewModel.State,
	interaction: MoreMenuScreenInteraction,
	bottomNavigationManager: BottomNavigationManager?
) {
	NesTheme {
		// Only the horizontal and bottom safe-drawing insets become content padding; the top inset
		// is not applied here, and topBar is empty.
		MainScaffold(
			contentWindowInsets = WindowInsets.safeDrawing.only(
				WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom
			),
			topBar = {},
			bottomBar = {
				bottomNavigationManager?.let {
					// Reading .value during composition makes the bar recompose whenever the
					// manager's State changes.
					BottomNavigationBar(
						state = it.observeBottomNavigationBarState().value,
						interaction = it
					)
				}
			},
			backgroundColor = NesTokens.colors.contentBackgroundBase
		) { innerPadding ->
			val scrollState = rememberScrollState()
			// scrollState is remembered outside the state branch, so it is kept while the state
			// switches between Loading and Success.
			Column(
				modifier = Modifier.padding(innerPadding),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start
			) {
				// Copying to a local lets the null check smart-cast it, and the click lambda
				// captures this same non-null instance.
				val statusMessage = state.statusMessage
				if (statusMessage != null) {
					// A tap on the bar goes to interaction.onMessageClick; dismissal calls the
					// message's own onDismiss directly, not the interaction.
					NesMessageBar(
						type = NesMessageBarType.Informative,
						label = statusMessage.label,
						linkLabel = statusMessage.linkLabel,
						onClick = { interaction.onMessageClick(statusMessage) },
						onDismiss = statusMessage.onDismiss
					)
				}
				// Loading fills the remaining space with a centred loader; Success lists the menu
				// sections.
				when (state) {
					is MoreMenuViewModel.State.Loading -> {
						Box(modifier = Modifier.fillMaxSize(),
							contentAlignment = Alignment.Center) {
							NesLoader()
						}
					}

					is MoreMenuViewModel.State.Success -> {
						// Only this inner column scrolls, so the status message bar above it stays
						// in place while the sections scroll; the 16dp bottom padding is inside
						// the scrolled content.
						Column(
							modifier =
								Modifier
									.verticalScroll(scrollState)
									.padding(bottom = 16.dp),
							verticalArrangement = Arrangement.Top,
							horizontalAlignment = Alignment.Start
						) {
							// Sections are drawn in the order the menu lists them; this screen
							// does not reorder or filter them by type.
							state.menu.sections.forEach { section ->
								when (section) {
									is MoreMenuSection.CardHeader -> {
										MoreMenuCardHeader(
											state = section.cardHeaderState,
											interaction = interaction
										)
									}

									is MoreMenuSection.Default -> {
										// A Default section with no items is skipped entirely, so
										// no header appears above an empty card.
										if (section.items.isNotEmpty()) {
											Section(section) { interaction.onItemClick(it) }
										}
									}

									is MoreMenuSection.CheckAddress -> {
										// This section gets fixed top and horizontal padding and
										// receives no interaction from this screen.
										CheckAddress(
											Modifier
												.padding(top = 16.dp)
												.padding(horizontal = 16.dp),
										)
									}
								}
							}
						}
					}
				}
			}
		}
	}
}

@PreviewDayNight
@PreviewAccessibility
@Composable
fun MoreMenuScreenLoadingPreview() {
	// Loading with a null message shows only the loader.
	MoreMenuScreen(
		state = MoreMenuViewModel.State.Loading(null),
		interaction = previewInteraction,
		bottomNavigationManager = fakeBottomNavigationManager(Tab.More)
	)
}

@Preview
@Composable
fun MoreMenuScreenLoadingWithMessagePreview() {
	// Loading with a message shows the message bar above the loader.
	MoreMenuScreen(
		state =
		MoreMenuViewModel.State.Loading(
			StatusMessage(
				label = "This is a status message",
				linkLabel = "Link",
				onDismiss = {},
				null
			)
		),
		interaction = previewInteraction,
		bottomNavigationManager = fakeBottomNavigationManager(Tab.More)
	)
}

@PreviewDayNight
@PreviewAccessibility
@Composable
fun MoreMenuScreenMessagePreview() {
	// Positional builder arguments follow the named order used below: no-cards header, 0 cards, 3
	// tickets, 1 message, and empty URLs.
	MoreMenuScreen(
		state =
		MoreMenuViewModel.State.Success(
			menu = MoreMenuBuilder.build(CardHeaderState.NoCards, 0, 3, 1, "", ""),
			statusMessage =
			StatusMessage(
				label = "This is a status message",
				linkLabel = "Link",
				onDismiss = {},
				null
			)
		),
		interaction = previewInteraction,
		bottomNavigationManager = fakeBottomNavigationManager(Tab.More)
	)
}

@PreviewDayNight
@PreviewAccessibility
@Preview(locale = "nl")
@Composable
fun MoreMenuScreenWithSectionsSingleCardPreview() {
	// Single consumer card: totalCardCount is 1, while the menu's cardCount is 4.
	MoreMenuScreen(
		state =
		MoreMenuViewModel.State.Success(
			menu = MoreMenuBuilder.build(
				cardHeaderState = CardHeaderState.HasCards.CardWithState(
					cardState = dummyConsumerCardNSCardState,
					cardType = MyOvChipcard.OvChipcardType.CONSUMER,
					totalCardCount = 1,
					cardId = "123"
				),
				cardCount = 4,
				ticketCount = 3,
				ehijrMessageCount = 1,
				sharedModalityUrl = "",
				supportUrl = ""
			),
			statusMessage = null
		),
		interaction = previewInteraction,
		bottomNavigationManager = fakeBottomNavigationManager(Tab.More)
	)
}

@PreviewDayNight
@Preview(locale = "nl")
@Composable
fun MoreMenuScreenWithSectionsSinglePreview() {
	// cardHeaderState is omitted, so the builder's default for it applies.
	MoreMenuScreen(
		state =
		MoreMenuViewModel.State.Success(
			menu = MoreMenuBuilder.build(
				cardCount = 1,
				ticketCount = 3,
				ehijrMessageCount = 1,
				sharedModalityUrl = "",
				supportUrl = ""
			),
			statusMessage = null
		),
		interaction = previewInteraction,
		bottomNavigationManager = fakeBottomNavigationManager(Tab.More)
	)
}

@PreviewDayNight
@Preview(locale = "nl")
@Composable
fun MoreMenuScreenWithSectionsPreview() {
	MoreMenuScreen(
		state =
		MoreMenuViewModel.State.Success(
			menu = MoreMenuBuilder.build(null, 4, 3, 1, "", ""),
			statusMessage = null
		),
		interaction = previewInteraction,
		bottomNavigationManager = fakeBottomNavigationManager(Tab.More)
	)
}

@Preview(locale = "nl")
@Composable
fun MoreMenuScreenWithSectionsNonePreview() {
	// Same as the single preview but with cardCount 0.
	MoreMenuScreen(
		state =
		MoreMenuViewModel.State.Success(
			menu = MoreMenuBuilder.build(
				cardCount = 0,
				ticketCount = 3,
				ehijrMessageCount = 1,
				sharedModalityUrl = "",
				supportUrl = ""
			),
			statusMessage = null
		),
		interaction = previewInteraction,
		bottomNavigationManager = fakeBottomNavigationManager(Tab.More)
	)
}

@PreviewDayNight
@PreviewAccessibility
@Preview(locale = "nl")
@Composable
fun MoreMenuScreenWithSectionsCardPreview() {
	// Same card as the single-card preview, but with totalCardCount 4.
	MoreMenuScreen(
		state =
		MoreMenuViewModel.State.Success(
			menu = MoreMenuBuilder.build(
				cardHeaderState = CardHeaderState.HasCards.CardWithState(
					cardState = dummyConsumerCardNSCardState,
					cardType = MyOvChipcard.OvChipcardType.CONSUMER,
					totalCardCount = 4,
					cardId = "123"
				),
				cardCount = 4,
				ticketCount = 3,
				ehijrMessageCount = 1,
				sharedModalityUrl = "",
				supportUrl = ""
			),
			statusMessage = null
		),
		interaction = previewInteraction,
		bottomNavigationManager = fakeBottomNavigationManager(Tab.More)
	)
}

@PreviewDayNight
@PreviewAccessibility
@Preview(locale = "nl")
@Composable
fun MoreMenuScreenWithSectionsCardHeaderLoggedOutPreview() {
	// Logged-out header with 0 cards.
	MoreMenuScreen(
		state =
		MoreMenuViewModel.State.Success(
			menu = MoreMenuBuilder.build(CardHeaderState.LoggedOut, 0, 3, 1, "", ""),
			statusMessage = null
		),
		interaction = previewInteraction,
		bottomNavigationManager = fakeBottomNavigationManager(Tab.More)
	)
}

/**
 * Draws one Default section as a header over a rounded card holding its items; each item reports
 * its click through onItemClick.
 */
@Composable
internal fun Section(
	section: MoreMenuSection.Default,
	onItemClick: (MoreMenuItem) -> Unit
) {
	MoreMenuItem(
		modifier = Modifier.padding(horizontal = 16.dp),
		header = section.header
	) {
		MoreMenuCard(
			content = {
				Column(
					modifier = Modifier.padding(vertical = 4.dp),
					verticalArrangement = Arrangement.Top,
					horizontalAlignment = Alignment.Start
				) {
					// A divider comes before every item except the first, so n items get n−1
					// dividers, indented 60dp at the start and 16dp at the end.
					section.items.forEachIndexed { i, item ->
						Column(
							verticalArrangement = Arrangement.Top,
							horizontalAlignment = Alignment.Start
						) {
							if (i > 0) {
								NesDivider(
									type = NesDividerType.Default,
									modifier =
									Modifier
										.padding(start = 60.dp, end = 16.dp)
								)
							}
							// The accessibility description joins label, trailing text and badge,
							// skipping nulls; label "Tickets", no trailing text and badge 3 give
							// "Tickets, 3".
							val label = item.label.resolve()
							val trailingText = item.trailingText?.resolve()
							val badge = item.badge
							val description = listOfNotNull(label,
								trailingText,
								badge?.toString()).joinToString(", ")
							// clearAndSetSemantics replaces the semantics of the list item and
							// badge, so accessibility services see one button with the combined
							// description instead of separate children.
							Box(
								modifier =
								Modifier
									.clearAndSetSemantics {
										role = Role.Button
										contentDescription = description
									}.clickable { onItemClick(item) }
							) {
								NesListItem(
									label = label,
									caption = trailingText,
									startIcon = item.leadingIcon,
									endIcon = item.trailingIcon
								)
								// The badge is drawn over the list item in the same Box, aligned
								// to the centre end and inset 36dp from the end.
								if (badge != null) {
									NesBadge(
										contentDescription = badge.toString(),
										modifier =
										Modifier
											.align(Alignment.CenterEnd)
											.padding(end = 36.dp),
										count = badge
									)
								}
							}
						}
					}
				}
			}
		)
	}
}

/**
 * The caller's modifier comes first, then full width, an elevated background with 12dp rounded
 * corners, and a clip to that shape so the content cannot draw outside the corners.
 */
@Composable
fun MoreMenuCard(
	modifier: Modifier = Modifier,
	content: @Composable () -> Unit
) {
	Box(
		modifier =
			modifier
				.fillMaxWidth()
				.background(
					color = NesTokens.colors.contentBackgroundElevated,
					shape = RoundedCornerShape(12.dp)
				).clip(RoundedCornerShape(12.dp))
	) {
		content()
	}
}

/**
 * Preview-only manager: setSelectedTab is the only member that changes the selected tab; the other
 * callbacks do nothing.
 */
private fun fakeBottomNavigationManager(tab: Tab) =
	object : BottomNavigationManager {
		// Holds the selected tab; tabFlow maps each value to a bar state.
		private val _tabFlow = MutableStateFlow(tab)
		private val tabFlow: Flow<BottomNavigationBarState> =
			_tabFlow.map { selectedTab ->
				BottomNavigationBarState(selectedTab = selectedTab)
			}

		// The initial value built from the constructor tab means the first frame already shows
		// that tab as selected, before the flow emits.
		@Composable
		override fun observeBottomNavigationBarState(): State<BottomNavigationBarState> =
			tabFlow.collectAsState(BottomNavigationBarState(tab))

		// Does not update _tabFlow, so tapping a tab in a preview leaves the selection unchanged.
		override fun onTabClick(tab: Tab) {
		}

		override fun setSelectedTab(tab: Tab) {
			_tabFlow.value = tab
		}

		override fun disableActiveBookingMessage() {
		}

		override fun onActiveBookingMessageClick() {
		}
	}
