/*
 * Renders the home-screen card that lists favorite locations. The public overload gets a
 * FavoriteLocationsWidgetViewModel from Koin and collects its state. It then hands that state and
 * the view model's callbacks to the internal stateless overload. The stateless overload draws a
 * heading, a body chosen by the state, a divider and a bottom row with an optional add button and
 * a card menu. Each location row and the bottom row has its own WidgetContextMenu. Each menu keeps
 * its open or closed flag in local remembered state. Choosing an item closes the menu and then
 * runs that item's action.
 */
package nl.ns.android.ui.home.widget.favoritelocations

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.ns.feature.planner.home.TravelPlannerActivity
import nl.ns.component.places.format.format
import nl.ns.component.widgets.mijnns.compose.WidgetCard
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.nessie.components.button.NesLinkButton
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.components.loader.NesLoader
import nl.ns.nessie.components.loader.NesLoaderSize
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The card's column carries this tag once and every location row carries the item tag, so tests
 * can find the card and count its rows.
 */
const val TEST_TAG_FAVORITE_LOCATIONS_CARD = "favorite-locations-card"
const val TEST_TAG_FAVORITE_LOCATION_ITEM = "favorite-location-item"

/**
 * This is a composable function rather than a constant because it reads NesTheme, so every caller
 * must run inside a NesTheme.
 */
@Composable
private fun defaultPadding() = NesTheme.dimens.spacing_3

/**
 * Preview of the loading state; the NesTheme wrapper is needed because the stateless card reads
 * theme values such as colors and spacing.
 */
@PreviewDayNight
@Composable
fun FavoriteLocationsCardLoading() {
    NesTheme {
        FavoriteLocationsCard(FavoriteLocationsWidgetState.Loading)
    }
}

@PreviewDayNight
@Composable
fun FavoriteLocationsCardEmpty() {
    NesTheme {
        // Uses Content with its default arguments, so what this preview shows depends on the
        // default location list of FavoriteLocationsWidgetState.Content.
        FavoriteLocationsCard(FavoriteLocationsWidgetState.Content())
    }
}

@PreviewDayNight
@Composable
fun FavoriteLocationsCardContent() {
    NesTheme {
        // All three entries share the same code and differ only by name.
        FavoriteLocationsCard(
            FavoriteLocationsWidgetState.Content(
                listOf(
                    AutoCompleteLocation(
                        code = "HSM",
                        name = "Utrecht Science Park"
                    ),
                    AutoCompleteLocation(
                        code = "HSM",
                        name = "Haarlem"
                    ),
                    AutoCompleteLocation(
                        code = "HSM",
                        name = "Zandvoort"
                    )
                )
            )
        )
    }
}

/**
 * Stateful entry point that wires the view model into the card; removeWidgetCall is passed
 * straight through because the view model does not handle removing the card.
 */
@Composable
fun FavoriteLocationsCard(
    modifier: Modifier = Modifier,
    removeWidgetCall: () -> Unit = {}
) {
    if (LocalInspectionMode.current) {
        // In inspection mode the loading state is shown instead of resolving the view model
        FavoriteLocationsCard(FavoriteLocationsWidgetState.Loading, modifier)
    } else {
        KoinAndroidContext {
            val context = LocalContext.current
            // The composition's context is cast to TravelPlannerActivity to pass it as the view
            // model parameter, so this overload only works when hosted directly in that activity;
            // any other context makes the cast throw.
            val viewModel = koinViewModel<FavoriteLocationsWidgetViewModel>(
                parameters = { parametersOf(context as TravelPlannerActivity) }
            )
            // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED,
            // and each new state triggers a recomposition of the card below.
            val state by viewModel.state.collectAsStateWithLifecycle()
            // The arguments are passed by position, so their order must match the internal
            // overload: state, modifier, add, click, remove, then remove-widget.
            FavoriteLocationsCard(
                state,
                modifier,
                viewModel::onAddLocationClicked,
                viewModel::onFavoriteClicked,
                viewModel::onFavoriteRemoveClicked,
                removeWidgetCall
            )
        }
    }
}

/**
 * Card displaying the favorite locations, with a loading and an empty state.
 * When clicking a location, onFavoriteClicked is called. When removing one, onRemoveFavoriteClicked is called.
 * When adding a location, onAddLocationClicked is called.
 * When removing the widget, removeWidgetCall is called.
 * @param state the state of the widget
 * @param modifier the modifier to apply to the card
 * @param onAddLocationClicked callback when adding a location, only offered when canAddLocations is true
 * @param onFavoriteClicked callback when clicking a location
 * @param onRemoveFavoriteClicked callback when removing a location
 * @param removeWidgetCall callback when removing the widget
 */
@Composable
internal fun FavoriteLocationsCard(
    state: FavoriteLocationsWidgetState,
    modifier: Modifier = Modifier,
    onAddLocationClicked: () -> Unit = {},
    onFavoriteClicked: (AutoCompleteLocation) -> Unit = {},
    onRemoveFavoriteClicked: (AutoCompleteLocation) -> Unit = {},
    removeWidgetCall: () -> Unit = {}
) {
    // All content sits in one full-width column; the top padding is applied here, and each child
    // adds its own horizontal padding so that dividers line up with the text.
    WidgetCard(modifier) {
        Column(
            Modifier
                .testTag(TEST_TAG_FAVORITE_LOCATIONS_CARD)
                .padding(top = defaultPadding())
                .fillMaxWidth()
        ) {
            NesHeadingFullyOpaque(
                stringResource(
                    when {
                        // The empty title is used only for Content with zero locations; Loading
                        // and Error keep the regular title even though Error shows the empty body
                        // text.
                        state is FavoriteLocationsWidgetState.Content && state.locations.isEmpty() -> R.string.widget_favorite_locations_title_empty_title
                        else -> R.string.widget_favorite_locations_title
                    }
                ),
                modifier = Modifier.padding(horizontal = defaultPadding()),
                style = NesTypography.headingBold2xl
            )
            // Loading and Error are matched as singleton objects and Content by type, so this when
            // must cover every state subtype.
            when (state) {
                FavoriteLocationsWidgetState.Loading -> Box(
                    Modifier
                        .fillMaxWidth()
                        .padding(defaultPadding()),
                    Alignment.Center
                ) {
                    NesLoader(
                        size = NesLoaderSize.compact
                    )
                }
                is FavoriteLocationsWidgetState.Content -> {
                    if (state.locations.isEmpty()) {
                        EmptyFavorites()
                    } else {
                        Favorites(state, onFavoriteClicked, onRemoveFavoriteClicked)
                    }
                }
                // An error shows the same text as an empty list, so the user sees no separate
                // error message.
                FavoriteLocationsWidgetState.Error -> EmptyFavorites()
            }

            NesDivider(
                type = NesDividerType.default,
                modifier = Modifier.padding(horizontal = defaultPadding())
            )

            Row(
                modifier = Modifier
                    .padding(horizontal = defaultPadding())
                    .defaultMinSize(minHeight = 48.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When canAddLocations is false the add button is left out, but the weighted
                // spacer still pushes the menu to the end of the row.
                if (state.canAddLocations) {
                    NesLinkButton(
                        text = stringResource(R.string.widget_favorite_locations_add),
                        onClick = { onAddLocationClicked() }
                    )
                }
                Spacer(Modifier.weight(1f))

                // This menu has a single entry, which removes the whole card through
                // removeWidgetCall.
                WidgetContextMenu(
                    menuItems = listOf(
                        MenuItem(
                            stringResource(nl.ns.framework.localization.content.legacy.R.string.remove_card),
                            removeWidgetCall
                        )
                    ),
                    iconTint = NesTheme.colors.listItemIcon
                )
            }
        }
    }
}

@Composable
private fun EmptyFavorites() {
    NesText(
        text = stringResource(R.string.widget_favorite_locations_title_empty_subtitle),
        modifier = Modifier.padding(defaultPadding()),
        color = NesTheme.colors.textBody,
        style = NesTypography.textBase
    )
}

@Composable
private fun Favorites(state: FavoriteLocationsWidgetState.Content, onFavoriteClicked: (AutoCompleteLocation) -> Unit, onRemoveFavoriteClicked: (AutoCompleteLocation) -> Unit) {
    Column {
        // A divider is drawn before every row except the first, so n locations get n minus 1
        // dividers; for example, 3 locations get 2.
        state.locations.forEachIndexed { i, location ->
            if (i > 0) {
                NesDivider(
                    type = NesDividerType.default,
                    modifier = Modifier.padding(horizontal = defaultPadding())
                )
            }

            // clickable comes before padding, so the whole padded width reacts to taps;
            // minimumInteractiveComponentSize then grows the row to the minimum touch-target
            // height.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag(TEST_TAG_FAVORITE_LOCATION_ITEM)
                    .clickable { onFavoriteClicked(location) }
                    .padding(horizontal = defaultPadding())
                    .minimumInteractiveComponentSize(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // format() turns the location into the icon and the display name used by the two
                // views below.
                val formattedLocation = location.format()
                NesIcon(
                    painter = formattedLocation.icon,
                    modifier = Modifier
                        .padding(end = defaultPadding())
                        .size(24.dp),
                    contentDescription = null,
                    tint = NesTheme.colors.listItemIcon
                )
                // weight(1f) gives the name whatever width is left after the icon and the menu,
                // and maxLines = 1 keeps long names from pushing the menu out of the row.
                NesText(
                    modifier = Modifier.weight(1f),
                    text = formattedLocation.name,
                    style = NesTypography.textBoldBase,
                    color = NesTheme.colors.textDefault,
                    maxLines = 1
                )

                // Each row has its own menu whose remove action captures that row's location, so
                // removing calls the callback with exactly the item that was shown.
                WidgetContextMenu(
                    menuItems = listOf(
                        MenuItem(
                            stringResource(nl.ns.framework.localization.content.legacy.R.string.auto_suggest_remove),
                            action = {
                                onRemoveFavoriteClicked(location)
                            }
                        )
                    ),
                    iconTint = NesTheme.colors.textGhost
                )
            }
        }
    }
}

@SuppressLint("DesignSystem")
@Composable
private fun WidgetContextMenu(
    menuItems: List<MenuItem>,
    iconTint: Color
) {
    // The flag is remembered per call site, so every row's menu and the card menu open and close
    // independently of each other.
    var contextMenuShown by remember { mutableStateOf(false) }

    Row {
        // Tapping the 16 dp icon only sets the flag; the DropdownMenu below reads the flag to
        // decide whether it is shown.
        IconButton(
            onClick = { contextMenuShown = true },
            modifier = Modifier.size(16.dp)
        ) {
            Icon(
                painter = painterResource(nl.ns.component.common.legacy.ui.R.drawable.more_details_circular_button_grey),
                contentDescription = "",
                tint = iconTint
            )
        }

        // A dismiss request, such as a tap outside the menu, clears the flag and leaves every
        // action unrun.
        DropdownMenu(
            expanded = contextMenuShown,
            onDismissRequest = { contextMenuShown = false },
            modifier = Modifier
                .defaultMinSize(minWidth = 120.dp)
                .background(NesTheme.colors.bgTintPrimary)
        ) {
            // The flag is cleared before the action runs, so the menu closes even if the action
            // removes this composable, as removing the card does.
            menuItems.forEach { menuItem ->
                DropdownMenuItem(
                    onClick = {
                        contextMenuShown = false
                        menuItem.action()
                    },
                    enabled = true
                ) {
                    NesText(
                        menuItem.name,
                        style = NesTypography.textBase,
                        color = NesTheme.colors.textDefault
                    )
                }
            }
        }
    }
}
