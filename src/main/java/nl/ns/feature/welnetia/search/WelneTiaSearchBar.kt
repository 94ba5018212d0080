/*
 * Draws a location search field with a horizontally scrolling row of filter chips, and drives a
 * front sheet where the options of one sub-filter are picked. Every piece of state is read from
 * the flows of a SearchAndFilterInteraction, and every tap is passed back through its callbacks,
 * so the UI only reflects and forwards changes. WelneTiaSearchBar watches the selected sub-filter:
 * a non-null value puts SubFilterView into the shared FrontSheetState and opens it, and null
 * closes it. SubFilterView and FilterChips close the sheet again by sending null through
 * onSubFilterSelected. OptionButton toggles single options, and the previews at the end build
 * fixed interactions from MutableStateFlow values.
 */
package nl.ns.feature.welnetia.search

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.MutableStateFlow
import nl.ns.component.common.compose.search.SearchBar
import nl.ns.component.common.util.FrontSheetState
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.lib.welnetia.domain.model.FilterSelection
import nl.ns.lib.welnetia.domain.model.WelneTiaFilter
import nl.ns.lib.welnetia.domain.model.WelneTiaSubFilter
import nl.ns.lib.welnetia.domain.model.SubFilterOption
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.chip.NesChipDismissible
import nl.ns.nessie.components.chip.NesChipFilter
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.components.selectable.NesSelectable
import nl.ns.nessie.fundamentals.NesColor
import nl.ns.nessie.icons.getNesIcon
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Tags that UI tests use to find the search component, bar, chip row, one selectable filter chip,
 * the sub-filter sheet and its keep button.
 */
const val NEARBY_ME_SEARCH_COMPONENT_TEST_TAG = "nearby_me_search_component"
const val NEARBY_ME_SEARCH_BAR_TEST_TAG = "nearby_me_search_bar"
const val NEARBY_ME_SEARCH_CHIPS_TEST_TAG = "nearby_me_search_chips"
/**
 * Only the plain NesChipFilter filter chips carry this tag; the dismissible chip shown for a
 * single remaining filter does not.
 */
const val NEARBY_ME_SEARCH_CHIP_TEST_TAG = "nearby_me_search_chip"
const val NEARBY_ME_SEARCH_SUB_FILTER_SELECT_VIEW_TEST_TAG = "nearby_me_search_subfilter_select_view"
const val NEARBY_ME_SEARCH_SUB_FILTER_SELECT_SAVE_BUTTON_TEST_TAG = "nearby_me_search_subfilter_save_button_view"

/**
 * Reads three flows on each recomposition and, during composition, sets the front sheet's content
 * and visibility from the sub-filter selection before drawing the search bar and chips.
 */
@Composable
fun WelneTiaSearchBar(
    interaction: SearchAndFilterInteraction,
    frontSheetState: FrontSheetState,
) {
    val requestedLocation = interaction.requestedLocation.collectAsState().value
    val filterSelection = interaction.filterSelection.collectAsState().value
    // This uses the overload that takes an initial value, so null is read and the sheet is hidden
    // until the flow's value has been collected.
    val subFilterSelection = interaction.subFilterSelection.collectAsState(initial = null).value
    val filterChipsVisible = filterSelection.filtersToShow
    // Content is set before the sheet is shown so an opening sheet never draws stale content; both
    // calls repeat on every recomposition while a sub-filter stays selected.
    if (subFilterSelection == null) {
        frontSheetState.showFrontSheet(false)
    } else {
        frontSheetState.frontSheetContent { SubFilterView(interaction) }
        frontSheetState.showFrontSheet(true)
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag(NEARBY_ME_SEARCH_COMPONENT_TEST_TAG),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Shows the requested location's name when one is set, otherwise the placeholder text;
        // taps go straight to onSearchClick.
        SearchBar(
            searchQuery = requestedLocation?.name ?: stringResource(R.string.welnetia_searchbar_placeholder),
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .border(
                    width = 1.dp,
                    color = NesColor.gray300,
                    shape = RoundedCornerShape(8.dp),
                ).testTag(NEARBY_ME_SEARCH_BAR_TEST_TAG),
            onSearchClick = interaction.onSearchClick,
        )
        // Only filtersToShow decides which chips are visible, while the full FilterSelection
        // supplies the complete list and the sub-filters.
        FilterChips(filterChipsVisible, interaction, filterSelection)
    }
}

/**
 * Draws nothing when no filter is shown. When exactly one filter is shown, the row switches to
 * "drilled-in" mode: that chip becomes dismissible and the sub-filter chips appear after it.
 */
@Composable
private fun FilterChips(
    chips: List<WelneTiaFilter>,
    interaction: SearchAndFilterInteraction,
    selection: FilterSelection,
) {
    if (chips.isNotEmpty()) {
        // Example: with five filters and filtersToShow = [OV], this is true, the other four chips
        // animate out, OV crossfades to a dismissible chip and the sub-filter chips fade in.
        val isSingleSelection = chips.size == 1
        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, bottom = 8.dp)
                .horizontalScroll(rememberScrollState())
                .testTag(NEARBY_ME_SEARCH_CHIPS_TEST_TAG),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Loops over allFilters instead of the visible chips so that hidden filters keep a
            // slot in the row and can animate out and back in place, in a fixed order.
            selection.allFilters.forEach { filter ->
                val isVisible = chips.contains(filter)
                AnimatedVisibility(
                    visible = isVisible,
                    enter = fadeIn(tween(400)) + expandHorizontally(tween(durationMillis = 400, easing = FastOutSlowInEasing)),
                    exit = fadeOut(tween(400)) + shrinkHorizontally(tween(durationMillis = 400, easing = FastOutSlowInEasing)),
                ) {
                    // A single shown filter turns into a dismissible chip
                    Crossfade(
                        targetState = isSingleSelection && chips.contains(filter),
                        animationSpec = tween(durationMillis = 400 / 2, easing = FastOutSlowInEasing),
                    ) { showDismissible ->
                        if (showDismissible) {
                            // Because exactly one chip is shown here, chips.first() is this same
                            // filter; removing it passes null to onFilterSelected.
                            NesChipDismissible(
                                text = chips.first().name,
                                modifier = Modifier.padding(vertical = 8.dp),
                                selected = true,
                                onRemoveClick = { interaction.onFilterSelected(null) },
                            )
                        } else {
                            // Tapping a plain chip always reports that filter; narrowing the shown
                            // list is up to the interaction.
                            NesChipFilter(
                                text = filter.name,
                                modifier = Modifier.testTag(NEARBY_ME_SEARCH_CHIP_TEST_TAG),
                                selectable = true,
                                onCheckedChange = { interaction.onFilterSelected(filter) },
                            )
                        }
                    }
                }
            }
            // Sub-filter chips are only visible in single-selection mode; the 400 ms enter delay
            // lets the other filter chips finish their 400 ms exit first.
            selection.subFiltersToShow.forEach { filter ->
                AnimatedVisibility(
                    visible = isSingleSelection,
                    enter = fadeIn(tween(durationMillis = 400, delayMillis = 400)),
                    exit = fadeOut(tween(400)) + shrinkHorizontally(),
                ) {
                    // The count of chosen options picks the chip: above zero gives a dismissible
                    // chip with the count as a badge, which reopens the sheet on tap and clears
                    // the options on remove; zero gives a dropdown chip that opens the sheet.
                    val selectedCount = selection.getNrOptionsSelected(filter)
                    if (selectedCount > 0) {
                        NesChipDismissible(
                            text = filter.subFilterName,
                            modifier =
                                Modifier
                                    .padding(vertical = 8.dp)
                                    .clickable(
                                        onClick = { interaction.onSubFilterSelected(filter) },
                                    ),
                            badgeContent = { NesBadge(selectedCount, selectedCount.toString()) },
                            onRemoveClick = { interaction.clearOptions(filter) },
                        )
                    } else {
                        NesChipFilter(
                            text = filter.subFilterName,
                            showDropdownIcon = true,
                            onCheckedChange = { interaction.onSubFilterSelected(filter) },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Reads the flows itself instead of taking values as parameters, because it runs as front sheet
 * content and has to follow option changes while the sheet is open; it draws nothing once no
 * sub-filter is selected.
 */
@Composable
private fun SubFilterView(
    interaction: SearchAndFilterInteraction,
) {
    val subFilterSelection = interaction.subFilterSelection.collectAsState().value
    // The set of selected options across sub-filters, used below to mark each option button as
    // selected.
    val selectedFilter = interaction.filterSelection.collectAsState().value.selectedSubFilterOptions
    val filter = subFilterSelection
    if (filter != null) {
        Column(
            modifier =
                Modifier
                    .padding(horizontal = 16.dp)
                    .padding(
                        top = 12.dp,
                        bottom = 12.dp,
                    ).testTag(NEARBY_ME_SEARCH_SUB_FILTER_SELECT_VIEW_TEST_TAG),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(modifier = Modifier, verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                NesHeadingFullyOpaque(
                    text = filter.subFilterName,
                    style = NesTypography.headingBoldLg,
                )
                // The weighted spacer pushes the close icon to the right edge, next to the title.
                Spacer(Modifier.weight(1f))
                NesIcon(
                    iconRes = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_close,
                    contentDescription = stringResource(nl.ns.nessie.components.R.string.nes_bottomsheet_close_accessibility),
                    tint = NesTheme.colors.buttonTertiaryText,
                    modifier =
                        Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) {
                            // Clearing the sub-filter selection closes the sheet through
                            // WelneTiaSearchBar; indication is null so no ripple is drawn on the
                            // icon.
                            interaction.onSubFilterSelected(null)
                        },
                )
            }

            // Lays options out in rows of two. Example: Bus, Metro, Tram, Ferry give two full
            // rows; with three options the last row holds only one.
            filter.subFilterOptions.chunked(2).forEach { rowOptions ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    rowOptions.forEach { option ->
                        val isOptionSelected = selectedFilter.contains(option)
                        OptionButton(
                            isOptionSelected,
                            interaction,
                            option,
                            modifier = Modifier.weight(1f),
                        )
                    }
                    // A lone option in the last row gets an equal-weight spacer so it keeps half
                    // the width instead of stretching across the row.
                    if (rowOptions.size == 1) {
                        Spacer(Modifier.weight(1f))
                    }
                }
            }

            // Keep only closes the sheet; each option change was already sent by OptionButton when
            // it was tapped.
            NesButton(
                text = stringResource(R.string.global_keep),
                modifier =
                    Modifier
                        .padding(top = 8.dp)
                        .testTag(NEARBY_ME_SEARCH_SUB_FILTER_SELECT_SAVE_BUTTON_TEST_TAG),
            ) {
                interaction.onSubFilterSelected(null)
            }

            // Clears this sub-filter's options first and then closes the sheet through the same
            // null selection used by the keep and close controls.
            NesButton(text = stringResource(R.string.welnetia_filter_clear), type = NesButtonType.tertiary) {
                interaction.clearOptions(filter)
                interaction.onSubFilterSelected(null)
            }
        }
    }
}

/**
 * Shows one option as a selectable tile; a tap removes the option if it is selected and adds it
 * otherwise, and the new state comes back through the flows.
 */
@Composable
private fun OptionButton(
    isOptionSelected: Boolean,
    interaction: SearchAndFilterInteraction,
    option: SubFilterOption,
    modifier: Modifier = Modifier,
) {
    NesSelectable(
        isSelected = isOptionSelected,
        alignment = Alignment.Center,
        modifier = modifier,
        onSelectedChange = {
            if (isOptionSelected) {
                interaction.onSubFilterOptionRemove(option)
            } else {
                interaction.onSubFilterOptionAdd(option)
            }
        },
        content = {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = NesTheme.dimens.spacing_1),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon is a string key resolved through getNesIcon; a missing key or an
                // unresolved icon draws just the text, without the icon or its spacer.
                val icon = option.filterIcon
                if (icon != null) {
                    LocalContext.current.getNesIcon(icon)?.also { iconInt ->
                        NesIcon(
                            iconInt,
                            tint = NesTheme.colors.listItemIcon,
                        )
                        Spacer(Modifier.width(NesTheme.dimens.spacing_1))
                    }
                }
                NesText(
                    text = option.name,
                    color = NesTheme.colors.textDefault,
                    style = NesTypography.textBase,
                )
            }
        },
    )
}

/**
 * Preview with all five transport filters shown and no sub-filter, so only the search bar and the
 * plain chips are drawn.
 */
@PreviewDayNight
@Composable
fun WelneTiaSearchBarPreview() {
    NesTheme {
        WelneTiaSearchBar(
            interaction = previewSearchAndFilterInteraction,
            frontSheetState = remember { FrontSheetState() },
        )
    }
}

/**
 * Uses the same all-filters selection as the first preview, but builds the interaction inline with
 * empty callbacks.
 */
@PreviewDayNight
@Composable
fun WelneTiaSearchBarPreviewFilterSelected() {
    NesTheme {
        WelneTiaSearchBar(
            interaction =
                SearchAndFilterInteraction(
                    requestedLocation = MutableStateFlow(null),
                    filterSelection = MutableStateFlow(previewAllFiltersSelection),
                    subFilterSelection = MutableStateFlow(null),
                    onSearchClick = {},
                    onFilterSelected = {},
                    onSubFilterSelected = {},
                    onSubFilterOptionAdd = {},
                    onSubFilterOptionRemove = {},
                    clearOptions = {},
                ),
            frontSheetState = remember { FrontSheetState() },
        )
    }
}

@PreviewDayNight
@Composable
fun SubFilterViewPreview() {
    NesTheme {
        // Not remembered, so a new FrontSheetState is made on every recomposition; DrawFrontSheet
        // below uses the same instance that WelneTiaSearchBar fills.
        val frontSheetState = FrontSheetState()
        // WelneTiaSearchBar runs before DrawFrontSheet in the same composition, so the sheet
        // content and visibility from its sub-filter selection are set before the sheet is drawn.
        WelneTiaSearchBar(
            interaction = previewSearchAndFilterSelectedInteraction,
            frontSheetState = frontSheetState,
        )
        frontSheetState.DrawFrontSheet()
    }
}

/**
 * Metro gets no icon so the preview also shows an option with text only; every other option uses
 * its lowercased name as the icon key.
 */
private fun previewSubFilterOption(name: String): SubFilterOption =
    SubFilterOption(
        name = name,
        internalName = name,
        filterIcon = if (name == "Metro") null else name.lowercase(),
    )

/**
 * One filter is both the full list and the shown list, which puts the chip row in single-selection
 * mode with two sub-filter chips; Bus and Tram are preselected.
 */
private val previewFilterSelection =
    FilterSelection(
        allFilters =
            listOf(
                WelneTiaFilter(name = "OV", internalName = "OV"),
            ),
        subFiltersToShow =
            listOf(
                WelneTiaSubFilter(
                    subFilterName = "OV Type",
                    internalSubFilterName = "OV type",
                    subFilterOptions =
                        listOf("Bus", "Metro", "Tram", "Ferry").map {
                            previewSubFilterOption(it)
                        },
                ),
                WelneTiaSubFilter(
                    subFilterName = "Power",
                    internalSubFilterName = "Power",
                    subFilterOptions =
                        listOf("Electric", "Diesel").map {
                            SubFilterOption(name = it, internalName = it)
                        },
                ),
            ),
        selectedSubFilterOptions =
            setOf(
                SubFilterOption(
                    name = "Bus",
                    internalName = "Bus",
                    filterIcon = "bus",
                ),
                SubFilterOption(
                    name = "Tram",
                    internalName = "Tram",
                    filterIcon = "tram",
                ),
            ),
        filtersToShow =
            listOf(
                WelneTiaFilter(name = "OV", internalName = "OV"),
            ),
    )

/**
 * Name and internal name are the same for each of the five filters.
 */
private val transportFilters =
    listOf("Train", "OV", "OV-Fiets", "Shared Scooter", "Shared car").map {
        WelneTiaFilter(
            it,
            it,
        )
    }

/**
 * All filters shown at once, so no chip is dismissible and no sub-filter chip appears.
 */
private val previewAllFiltersSelection =
    FilterSelection(
        allFilters = transportFilters,
        filtersToShow = transportFilters,
    )

/**
 * The non-null sub-filter selection opens the front sheet with the four "OV Type" options, two of
 * which appear selected through previewFilterSelection.
 */
val previewSearchAndFilterSelectedInteraction =
    SearchAndFilterInteraction(
        requestedLocation = MutableStateFlow(null),
        filterSelection = MutableStateFlow(previewFilterSelection),
        subFilterSelection =
            MutableStateFlow(
                WelneTiaSubFilter(
                    subFilterName = "OV Type",
                    internalSubFilterName = "OV type",
                    subFilterOptions =
                        listOf("Bus", "Metro", "Tram", "Ferry").map {
                            previewSubFilterOption(it)
                        },
                ),
            ),
        onSearchClick = {},
        onFilterSelected = {},
        onSubFilterSelected = {},
        onSubFilterOptionAdd = {},
        onSubFilterOptionRemove = {},
        clearOptions = {},
    )

/**
 * Null sub-filter selection, so the front sheet stays closed.
 */
val previewSearchAndFilterInteraction =
    SearchAndFilterInteraction(
        requestedLocation = MutableStateFlow(null),
        filterSelection = MutableStateFlow(previewAllFiltersSelection),
        subFilterSelection = MutableStateFlow(null),
        onSearchClick = {},
        onFilterSelected = {},
        onSubFilterSelected = {},
        onSubFilterOptionAdd = {},
        onSubFilterOptionRemove = {},
        clearOptions = {},
    )
