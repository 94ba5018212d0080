/*
 * Renders a home-screen widget card that lists favorite locations, with loading, content, empty
 * and error appearances, an add link and overflow menus. The stateful entry point gets a view
 * model through Koin, collects its state with lifecycle awareness, and forwards the view model's
 * navigation actions to the host's interaction callbacks. The stateless overload draws the card
 * from a given state and reports every click through lambdas, so it never navigates by itself.
 * Each favorite row and the card footer open a dropdown built from MenuItem entries, and choosing
 * an entry closes the menu before its action runs.
 */
package nl.ns.feature.planner.home.components.widget.card.favoritelocations

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.compose.koinViewModel
import nl.ns.component.common.extensions.capitalizeFirstChar
import nl.ns.component.places.format.format
import nl.ns.component.widgets.mijnns.compose.WidgetCard
import nl.ns.feature.planner.home.TravelPlannerInteraction
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.model.autocomplete.TEST_AUTO_COMPLETE_LOCATION_HOME
import nl.ns.lib.places.model.autocomplete.TEST_AUTO_COMPLETE_LOCATION_STATION
import nl.ns.nessie.components.button.NesLinkButton
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.components.loader.NesLoader
import nl.ns.nessie.components.loader.NesLoaderSize
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Applied through testTag so UI tests can find the card, while every favorite row shares the
 * single item tag below and must be told apart by index or content.
 */
internal const val TEST_TAG_FAVORITE_LOCATIONS_CARD: String = "favorite-locations-card"
internal const val TEST_TAG_FAVORITE_LOCATION_ITEM: String = "favorite-location-item"

/**
 * These getters are composable because they read NesTheme, so they are evaluated on each access
 * during composition rather than stored once at file load.
 */
private val HorizontalPadding: Dp
    @Composable get() = NesTheme.dimens.spacing4

private val VerticalPadding: Dp
    @Composable get() = NesTheme.dimens.spacing3

/**
 * Stateful entry point that wires the stateless card to FavoriteLocationsWidgetViewModel and
 * routes its navigation actions to the host's two interaction objects.
 */
@Composable
internal fun FavoriteLocationsCard(
    modifier: Modifier = Modifier,
    interaction: FavoriteLocationsCardInteraction,
    travelPlannerInteraction: TravelPlannerInteraction,
    onRemoveWidget: () -> Unit = {},
) {
    // In inspection mode it renders a fixed Content state with no locations and never touches Koin
    // or a view model, so the preview shows the empty title and text.
    if (LocalInspectionMode.current) {
        FavoriteLocationsCard(
            state = FavoriteLocationsWidgetState.Content(
                locations = emptyList()
            ), modifier = modifier
        )
    } else {
        KoinAndroidContext {
            val viewModel = koinViewModel<FavoriteLocationsWidgetViewModel>()
            val state = viewModel.state.collectAsStateWithLifecycle()
            // The constant key starts this effect once for as long as the composable stays in
            // composition, so recomposition does not restart the collection; leaving composition
            // cancels it.
            LaunchedEffect("actions") {
                viewModel.navActions.collect {
                    when (it) {
                        // Each navigation action maps to exactly one host callback; PlanTrip hands
                        // over both the chosen favorite and the current location carried by the
                        // action.
                        FavoriteLocationsWidgetViewModel.NavigationAction.AddFavoriteLocation -> {
                            interaction.onAddFavoriteLocation()
                        }

                        is FavoriteLocationsWidgetViewModel.NavigationAction.PlanTrip -> {
                            travelPlannerInteraction.onPlanToFavoriteLocation(
                                it.favoriteLocation,
                                it.currentLocation
                            )
                        }

                        is FavoriteLocationsWidgetViewModel.NavigationAction.EditFavoriteLocation -> {
                            interaction.onEditFavoriteLocation(it.location)
                        }
                    }
                }
            }
            // Clicks are passed as view-model method references, so taps reach the view model
            // first and navigation comes back through navActions above.
            FavoriteLocationsCard(
                state = state.value,
                modifier = modifier,
                onAddLocation = viewModel::onAddLocationClicked,
                onSelectLocation = viewModel::onFavoriteClicked,
                onRemoveLocation = viewModel::onFavoriteRemoveClicked,
                onEditLocation = viewModel::onEditLocationClicked,
                onRemoveWidget = onRemoveWidget
            )
        }
    }
}

/**
 * Preview with two sample locations, showing rows, the divider between them and the per-row menus.
 */
@Composable
@PreviewDayNight
internal fun FavoriteLocationsCardContent() {
    NesTheme {
        FavoriteLocationsCard(
            onAddLocation = {},
            onRemoveLocation = {},
            onSelectLocation = {},
            onEditLocation = {},
            state = FavoriteLocationsWidgetState.Content(
                locations = listOf(TEST_AUTO_COMPLETE_LOCATION_STATION, TEST_AUTO_COMPLETE_LOCATION_HOME),
            )
        )
    }
}

/**
 * Preview of the empty Content case, which selects the empty title and the empty subtitle text.
 */
@Composable
@PreviewDayNight
internal fun FavoriteLocationsCardEmpty() {
    NesTheme {
        FavoriteLocationsCard(
            state = FavoriteLocationsWidgetState.Content(locations = emptyList()),
            onAddLocation = {},
            onRemoveLocation = {},
            onEditLocation = {},
            onSelectLocation = {},
        )
    }
}

/**
 * Preview of the Loading state, which shows the regular title above a centered compact loader.
 */
@Composable
@PreviewDayNight
internal fun FavoriteLocationsCardLoading() {
    NesTheme {
        FavoriteLocationsCard(
            onAddLocation = {},
            onRemoveLocation = {},
            onSelectLocation = {},
            state = FavoriteLocationsWidgetState.Loading,
            onEditLocation = {},
        )
    }
}

/**
 * Shared body text for both an empty Content list and the Error state.
 */
@Composable
private fun EmptyFavorites() {
    NesText(
        text = stringResource(id = R.string.widget_favorite_locations_title_empty_subtitle),
        modifier = Modifier.padding(horizontal = HorizontalPadding),
        color = NesTokens.colors.contentTextStrong,
        style = NesTypography.textBase
    )
}

/**
 * Stateless card laid out top to bottom as heading, state-dependent body, divider, and a footer
 * row holding the optional add link and the widget menu.
 */
@Composable
@Suppress("detekt:MagicNumber")
internal fun FavoriteLocationsCard(
    state: FavoriteLocationsWidgetState,
    modifier: Modifier = Modifier,
    onAddLocation: () -> Unit = {},
    onSelectLocation: (AutoCompleteLocation) -> Unit = {},
    onRemoveLocation: (AutoCompleteLocation) -> Unit = {},
    onEditLocation: (AutoCompleteLocation) -> Unit = {},
    onRemoveWidget: () -> Unit = {},
) {
    WidgetCard(modifier = modifier) {
        Column(
            modifier = Modifier
                .testTag(TEST_TAG_FAVORITE_LOCATIONS_CARD)
                .padding(top = VerticalPadding)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The empty title is chosen only for Content with an empty list; Loading and Error
            // fall through to the regular title, so Content(emptyList()) shows the empty title
            // while Error shows the regular one.
            NesHeadingFullyOpaque(
                text = stringResource(
                    id =
                    if ((state as? FavoriteLocationsWidgetState.Content)?.locations?.isEmpty() == true) R.string.widget_favorite_locations_title_empty_title
                    else R.string.widget_favorite_locations_title
                ),
                modifier = Modifier.padding(horizontal = HorizontalPadding, vertical = NesTheme.dimens.spacing2),
                style = NesTypography.headingBold2xl
            )

            when (state) {
                FavoriteLocationsWidgetState.Loading -> {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = HorizontalPadding, vertical = VerticalPadding),
                        contentAlignment = Alignment.Center
                    ) {
                        NesLoader(size = NesLoaderSize.compact)
                    }
                }

                is FavoriteLocationsWidgetState.Content -> {
                    if (state.locations.isEmpty()) {
                        EmptyFavorites()
                    } else {
                        Favorites(
                            state = state,
                            onSelectLocation = onSelectLocation,
                            onEditLocation = onEditLocation,
                            onRemoveLocation = onRemoveLocation
                        )
                    }
                }

                // Error reuses the empty-favorites text, so it looks like having no favorites
                // apart from the heading.
                FavoriteLocationsWidgetState.Error -> EmptyFavorites()
            }

            NesDivider(
                type = NesDividerType.default,
                modifier = Modifier.padding(
                    horizontal = HorizontalPadding
                )
            )

            Row(
                modifier = Modifier.padding(start = HorizontalPadding),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Whether the add link shows is decided by the state's canAddLocations, not by the
                // list length seen here.
                if (state.canAddLocations) {
                    NesLinkButton(
                        text = stringResource(id = R.string.widget_favorite_locations_add),
                        onClick = { onAddLocation() }
                    )
                }

                // The weighted spacer takes the remaining width, keeping the menu button at the
                // right end whether or not the add link is present.
                Spacer(modifier = Modifier.weight(1f))

                // The footer menu holds a single destructive entry that calls onRemoveWidget,
                // which does nothing when the caller passes no callback.
                val menuItems = listOf(
                    MenuItem(
                        name = stringResource(id = R.string.widget_context_menu_remove_widget),
                        destructive = true,
                        action = onRemoveWidget
                    )
                )

                WidgetContextMenu(
                    menuItems = menuItems,
                    color = NesTokens.colors.brandTertiaryDefault,
                )
            }
        }
    }
}

/**
 * Draws one row per location in list order, each with an icon, a one-line name and its own edit
 * and remove menu.
 */
@Composable
private fun Favorites(
    state: FavoriteLocationsWidgetState.Content,
    onSelectLocation: (AutoCompleteLocation) -> Unit,
    onEditLocation: (AutoCompleteLocation) -> Unit,
    onRemoveLocation: (AutoCompleteLocation) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The index is used only to put a divider before every row except the first, so three
        // locations give two dividers.
        state.locations.mapIndexed { index, location ->
            if (index > 0) {
                NesDivider(
                    type = NesDividerType.default,
                    modifier = Modifier.padding(horizontal = HorizontalPadding)
                )
            }
            // The whole row selects the location, while the menu button inside it handles its own
            // clicks; minimumInteractiveComponentSize enforces the minimum touch target height.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag(TEST_TAG_FAVORITE_LOCATION_ITEM)
                    .clickable { onSelectLocation(location) }
                    .minimumInteractiveComponentSize(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // format() turns the location into the icon resource and display name shown in the
                // row.
                location.format().let { locationUiData ->
                    NesIcon(
                        resId = locationUiData.icon,
                        modifier = Modifier.padding(
                            start = NesTheme.dimens.spacing3,
                            end = NesTheme.dimens.spacing2,
                        ),
                        type = NesIconType.Size32x32,
                        contentDescription = null,
                        color = NesTokens.colors.brandSecondaryDefault,
                    )
                    // Weight 1 with a one-line limit lets the name fill the space between icon and
                    // menu, so a long name is cut off instead of pushing the menu out of the row.
                    NesText(
                        text = locationUiData.name,
                        modifier = Modifier.weight(1f),
                        color = NesTokens.colors.contentTextDefault,
                        maxLines = 1,
                        style = NesTypography.textBoldBase
                    )

                    // The shared edit string is run through capitalizeFirstChar before it is used
                    // as the menu label.
                    val editItem =
                        MenuItem(name = stringResource(id = R.string.global_edit).capitalizeFirstChar()) {
                            onEditLocation(location)
                        }
                    // The menu is built per row and closes over that row's location, so edit and
                    // remove always act on the favorite whose menu was opened.
                    val menuItems = listOf(
                        editItem, MenuItem(
                            name = stringResource(id = R.string.widget_favorite_locations_remove),
                            destructive = true
                        ) { onRemoveLocation(location) })
                    WidgetContextMenu(menuItems = menuItems, color = NesTokens.colors.contentTextGentle)
                }
            }
        }
    }
}


/**
 * Overflow button that opens a dropdown of the given items; the expanded flag is remembered per
 * call site, so each row's menu and the footer menu open on their own.
 */
@Composable
private fun WidgetContextMenu(
    menuItems: List<MenuItem>,
    color: Color,
) {
    var isMenuExpanded by remember { mutableStateOf(value = false) }
    Row(
        verticalAlignment = Alignment.Top,
    ) {
        IconButton(
            onClick = { isMenuExpanded = true },
            modifier = Modifier.minimumInteractiveComponentSize()
        ) {
            Icon(
                painter = painterResource(id = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_menu_dots_xs),
                contentDescription = stringResource(id = R.string.widget_context_menu_button_description),
                tint = color
            )
        }
        // Tapping outside or pressing back runs onDismissRequest, which clears the flag; the
        // minimum width keeps short labels from making a narrow menu.
        DropdownMenu(
            expanded = isMenuExpanded,
            onDismissRequest = { isMenuExpanded = false },
            modifier = Modifier
                .defaultMinSize(minWidth = 120.dp)
                .background(NesTokens.colors.contentBackgroundBase)
        ) {
            // Each item first closes the menu and then runs its action, so the menu is already
            // dismissed when an action removes the row or the widget.
            menuItems.forEach { item ->
                DropdownMenuItem(onClick = {
                    isMenuExpanded = false
                    item.action()
                }) {
                    // Destructive items use the form error color and all others the default text
                    // color; this is the only effect of the destructive flag.
                    NesText(
                        text = item.name,
                        color = if (item.destructive) NesTokens.applied.formColorError
                        else NesTokens.colors.contentTextDefault,
                        style = NesTypography.textBase
                    )
                }
            }
        }
    }
}

/**
 * One dropdown entry: a label, an optional destructive flag that defaults to false, and the action
 * run after the menu closes.
 */
private data class MenuItem(
  val name: String,
  val destructive: Boolean = false,
  val action: () -> Unit,
)
