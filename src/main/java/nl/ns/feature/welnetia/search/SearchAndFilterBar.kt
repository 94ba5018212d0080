/*
 * Renders a search bar and an animated row of filter chips, all driven by the StateFlows and
 * callbacks of a SearchAndFilterInteraction. SearchAndFilterBar collects the requested location,
 * the filter selection and the selected sub filter, then passes the filter data down to
 * FilterChips. Whenever a sub filter is selected, it hands SubFilterView to the FrontSheetState as
 * the sheet's content and opens the sheet. SubFilterView reads the same flows again and lays the
 * options out as OptionButtons, two per row. Every user action is sent back only through the
 * interaction callbacks, so the UI changes only when the flows emit new values.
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
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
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

import nl.ns.component.common.util.FrontSheetState
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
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
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.icons.getNesIcon
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

/**
 * Tags attached with testTag so tests can find the component, the chip row, each plain filter
 * chip, the search bar, the sub filter view and its keep button.
 */
internal const val NEARBY_ME_SEARCH_COMPONENT_TEST_TAG = "nearby_me_search_component"
internal const val NEARBY_ME_SEARCH_CHIPS_TEST_TAG = "nearby_me_search_chips"
internal const val NEARBY_ME_SEARCH_CHIP_TEST_TAG = "nearby_me_search_chip"
internal const val NEARBY_ME_SEARCH_BAR_TEST_TAG = "nearby_me_search_bar"
internal const val NEARBY_ME_SEARCH_SUB_FILTER_SELECT_VIEW_TEST_TAG = "nearby_me_search_subfilter_select_view"
internal const val NEARBY_ME_SEARCH_SUB_FILTER_SELECT_SAVE_BUTTON_TEST_TAG =
    "nearby_me_search_subfilter_save_button_view"

/**
 * Preview data in which exactly one filter ("OV") is shown, so FilterChips treats it as the
 * selected filter and also shows its sub filter chip. Bus and Tram are the selected options.
 */
private val defaultFilterSelection =
    FilterSelection(
        allFilters =
            listOf(
                WelneTiaFilter(name = "OV", filterId = "OV"),
            ),
        subFiltersToShow =
            listOf(
                WelneTiaSubFilter(
                    filterId = "OV Type",
                    name = "OV type",
                    subFilterOptions =
                        listOf("Bus", "Metro", "Tram", "Veerboot").map {
                            // Each name becomes an option whose id and name are both that name,
                            // with an icon id derived as createSubFilterOption describes.
                            createSubFilterOption(it)
                        },
                ),
            ),
        selectedSubFilterOptions =
            setOf(
                SubFilterOption(filterId = "Bus", name = "Bus", filterIcon = "bus"),
                SubFilterOption(filterId = "Tram", name = "Tram", filterIcon = "tram"),
            ),
        filtersToShow =
            listOf(
                WelneTiaFilter(name = "OV", filterId = "OV"),
            ),
    )

/**
 * Six filters, each using its display name as its id.
 */
private val transportFilters =
    listOf("Trein", "OV", "OV-Fiets", "Deelfiets", "Deelscooter", "Deelauto")
        .map { WelneTiaFilter(name = it, filterId = it) }
/**
 * Every filter is shown, so filtersToShow.size is 6, not 1, and no filter counts as selected.
 * Every chip is drawn as a plain filter chip.
 */
private val transportFilterSelection =
    FilterSelection(
        allFilters = transportFilters,
        filtersToShow = transportFilters,
    )

/**
 * Preview interaction with a sub filter already selected. All callbacks are empty, so taps in the
 * preview change nothing.
 */
val previewSearchAndFilterSelectedInteraction =
    SearchAndFilterInteraction(
        requestedLocation = MutableStateFlow(null),
        filterSelection = MutableStateFlow(defaultFilterSelection),
        subFilterSelection =
            MutableStateFlow(
                WelneTiaSubFilter(
                    filterId = "OV Type",
                    name = "OV type",
                    subFilterOptions =
                        listOf("Bus", "Metro", "Tram", "Veerboot").map {
                            createSubFilterOption(it)
                        },
                ),
            ),
        onSearchClick = { },
        onFilterSelected = { },
        onSubFilterSelected = {},
        onSubFilterOptionAdd = { },
        onSubFilterOptionRemove = { },
        clearOptions = { },
    )

/**
 * Preview interaction whose sub filter selection is null, so SearchAndFilterBar keeps the front
 * sheet hidden.
 */
val previewSearchAndFilterInteraction =
    SearchAndFilterInteraction(
        requestedLocation = MutableStateFlow(null),
        filterSelection = MutableStateFlow(transportFilterSelection),
        subFilterSelection =
            MutableStateFlow(
                null,
            ),
        onSearchClick = { },
        onFilterSelected = { },
        onSubFilterSelected = {},
        onSubFilterOptionAdd = { },
        onSubFilterOptionRemove = { },
        clearOptions = { },
    )

/**
 * Composable that displays a search and filter bar for nearby transportation.
 *
 * This component shows a search input field that displays the currently requested
 * location and a row of filter chips for different transport modes. When a single filter
 * is selected, it is shown as a dismissible chip followed by the chips of its sub filters.
 * While a sub filter is selected, its options are shown in the front sheet.
 *
 * @param interaction state and callbacks for the search and filter bar functionality
 * @param frontSheetState state used to show or hide the front sheet with the sub filter options
 */
@Composable
fun SearchAndFilterBar(
    interaction: SearchAndFilterInteraction,
    frontSheetState: FrontSheetState,
) {
    // collectAsState recomposes this composable whenever the flow emits, so the search bar text
    // follows the latest requested location.
    val requestedLocation = interaction.requestedLocation.collectAsState().value
    // A null filter selection falls back to a default FilterSelection(), so the code below never
    // handles null.
    val filterSelection = interaction.filterSelection.collectAsState().value ?: FilterSelection()
    val filtersToShow = filterSelection.filtersToShow
    val subFilterSelection = interaction.subFilterSelection.collectAsState(initial = null).value
    // Runs on every composition that reads the sub filter flow, so the sheet's visibility always
    // follows that flow. A null value closes the sheet, and any non-null value opens it.
    if (subFilterSelection == null) {
        frontSheetState.showFrontSheet(false)
    } else {
        // The content is set before the sheet is opened, so it opens showing SubFilterView.
        // SubFilterView reads the sub filter from the interaction itself rather than from this
        // local value.
        frontSheetState.frontSheetContent {
            SubFilterView(interaction = interaction)
        }
        frontSheetState.showFrontSheet(true)
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier =
            Modifier
                .fillMaxWidth()
                .testTag(NEARBY_ME_SEARCH_COMPONENT_TEST_TAG),
    ) {
        // Top row with 16 dp padding at start, top and end. It holds the search bar, whose
        // weight(1f) makes it take all the width the row has left.
        Row(
            modifier =
                Modifier.padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                ),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            val searchBarModifier =
                Modifier
                    .weight(1f)
                    .testTag(NEARBY_ME_SEARCH_BAR_TEST_TAG)
            // Shows the requested location's name, or the localized placeholder string while no
            // location is requested.
            val locationName = requestedLocation?.name ?: stringResource(R.string.welnetia_searchbar_placeholder)
            SearchBar(
                locationName,
                searchBarModifier,
                interaction.onSearchClick,
            )
        }

        FilterChips(
            filtersToShow = filtersToShow,
            interaction = interaction,
            filterSelection = filterSelection,
        )
    }
}

/**
 * Row of filter chips. When exactly one filter is shown it becomes a dismissible chip
 * and the chips of the sub filters to show appear next to it.
 */
@Composable
private fun FilterChips(
    filtersToShow: List<WelneTiaFilter>,
    interaction: SearchAndFilterInteraction,
    filterSelection: FilterSelection,
) {
    // When no filters are to be shown, no chip row is drawn at all.
    if (filtersToShow.isNotEmpty()) {
        // Exactly one shown filter counts as a selected filter. The six-filter preview gives false
        // and the single "OV" preview gives true.
        val filterSelected = filtersToShow.size == 1
        // Milliseconds. Chip show and hide animations last 400 ms and the chip-style crossfade
        // lasts half of that, 200 ms. Sub filter chips wait 400 ms before fading in, so they
        // appear after the filter chips have finished expanding or collapsing.
        val animationDuration = 400
        Row(
            modifier =
                Modifier
                    .padding(
                        start = 16.dp,
                        top = 8.dp,
                        bottom = 8.dp,
                    ).horizontalScroll(rememberScrollState())
                    .testTag(NEARBY_ME_SEARCH_CHIPS_TEST_TAG),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Loops over allFilters rather than filtersToShow. Hidden filters therefore stay in
            // the composition inside AnimatedVisibility and can animate in or out when
            // filtersToShow changes, and chip order always follows allFilters.
            filterSelection.allFilters.forEach { filter ->
                val isVisibleChip = filtersToShow.contains(filter)
                // A chip is visible only while its filter is in filtersToShow. It fades and
                // expands in, and fades and shrinks out, horizontally over 400 ms.
                AnimatedVisibility(
                    visible = isVisibleChip,
                    enter =
                        fadeIn(
                            animationSpec = tween(animationDuration),
                        ) +
                            expandHorizontally(
                                animationSpec =
                                    tween(
                                        durationMillis = animationDuration,
                                        easing = FastOutSlowInEasing,
                                    ),
                            ),
                    exit =
                        fadeOut(
                            animationSpec = tween(animationDuration),
                        ) +
                            shrinkHorizontally(
                                animationSpec =
                                    tween(
                                        durationMillis = animationDuration,
                                        easing = FastOutSlowInEasing,
                                    ),
                            ),
                ) {
                    // Switches a chip between its plain and dismissible styles. The target is true
                    // only for the visible chip when it is the single shown filter.
                    Crossfade(
                        targetState = filterSelected && isVisibleChip,
                        animationSpec =
                            tween(
                                durationMillis = animationDuration / 2,
                                easing = FastOutSlowInEasing,
                            ),
                    ) { selected ->
                        if (selected) {
                            // When selected, the filter is the only entry of filtersToShow, so
                            // first() is this chip's own filter. Dismissing it passes null to
                            // onFilterSelected.
                            NesChipDismissible(
                                filled = true,
                                text = filtersToShow.first().name,
                                onDismissClick = { interaction.onFilterSelected.invoke(null) },
                                modifier = Modifier.padding(vertical = 8.dp),
                            )
                        } else {
                            // Always drawn as checked. Tapping it passes this chip's filter to
                            // onFilterSelected.
                            NesChipFilter(
                                checked = true,
                                text = filter.name,
                                onCheckedChange = {
                                    interaction.onFilterSelected.invoke(filter)
                                },
                                modifier = Modifier.testTag(NEARBY_ME_SEARCH_CHIP_TEST_TAG),
                            )
                        }
                    }
                }
            }
            // Sub filter chips are visible only while a single filter is selected. Their fade-in
            // is delayed by 400 ms, while their exit fades out and shrinks at the same time as the
            // filter chips change.
            filterSelection.subFiltersToShow.forEach { subFilter ->
                AnimatedVisibility(
                    visible = filterSelected,
                    enter =
                        fadeIn(
                            animationSpec =
                                tween(
                                    durationMillis = animationDuration,
                                    delayMillis = animationDuration,
                                ),
                        ),
                    exit =
                        fadeOut(
                            animationSpec = tween(animationDuration),
                        ) + shrinkHorizontally(),
                ) {
                    // The count comes from FilterSelection.getNrOptionsSelected. When it is above
                    // zero, the chip shows it as a badge, a change of its checked state calls
                    // clearOptions, and a click through the modifier passes the sub filter to
                    // onSubFilterSelected.
                    val numberSelected = filterSelection.getNrOptionsSelected(subFilter)
                    if (numberSelected > 0) {
                        NesChipFilter(
                            text = subFilter.name,
                            onCheckedChange = {
                                interaction.clearOptions(subFilter)
                            },
                            badge = {
                                NesBadge(numberSelected, numberSelected.toString())
                            },
                            modifier = Modifier.clickable { interaction.onSubFilterSelected.invoke(subFilter) },
                        )
                    } else {
                        // With no options selected, the chip is drawn in its multi style. Any
                        // change of its checked state passes the sub filter to
                        // onSubFilterSelected, which is what the bar watches to open the front
                        // sheet.
                        NesChipFilter(
                            text = subFilter.name,
                            multi = true,
                            onCheckedChange = {
                                interaction.onSubFilterSelected.invoke(subFilter)
                            },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Day and night preview of the bar with all six transport filters and no sub filter, using an
 * empty front sheet state.
 */
@Composable
@PreviewDayNight
fun WelneTiaSearchBarPreview() {
    NesTheme {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.fillMaxSize(),
        ) {
            SearchAndFilterBar(
                interaction = previewSearchAndFilterInteraction,
                frontSheetState = FrontSheetState.EMPTY_FRONT_SHEET_STATE,
            )
        }
    }
}

/**
 * Day and night preview with the single "OV" filter selected, showing the dismissible chip and the
 * "OV type" sub filter chip.
 */
@Composable
@PreviewDayNight
fun WelneTiaSearchBarPreviewFilterSelected() {
    NesTheme {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.fillMaxSize(),
        ) {
            SearchAndFilterBar(
                interaction = previewSearchAndFilterSelectedInteraction,
                frontSheetState = FrontSheetState.EMPTY_FRONT_SHEET_STATE,
            )
        }
    }
}

/**
 * Builds a preview option whose id and name are both the given name. "Metro" gets no icon,
 * "Veerboot" gets "ferry", and any other name uses its lowercase form, so "Tram" becomes "tram".
 */
private fun createSubFilterOption(name: String): SubFilterOption {
    val iconId =
        when (name) {
            "Metro" -> null
            "Veerboot" -> "ferry"
            else -> name.lowercase()
        }
    return SubFilterOption(
        filterId = name,
        name = name,
        filterIcon = iconId,
    )
}

/**
 * Day and night preview placing SubFilterView in a Surface with 8 dp rounded corners and a 6 dp
 * shadow, fed by previewSearchAndFilterInteraction.
 */
@Composable
@PreviewDayNight
fun SubFilterViewPreview() {
    NesTheme {
        Surface(
            shape = RoundedCornerShape(8.dp),
            shadowElevation = 6.dp,
        ) {
            SubFilterView(
                interaction = previewSearchAndFilterInteraction,
            )
        }
    }
}

/**
 * A selectable option that never changes its own state. A click on a selected option calls
 * onSubFilterOptionRemove and a click on an unselected one calls onSubFilterOptionAdd. The checked
 * look changes only after the caller passes in a new selected value.
 */
@Composable
private fun OptionButton(
    selected: Boolean,
    interaction: SearchAndFilterInteraction,
    option: SubFilterOption,
    modifier: Modifier = Modifier,
) {
    NesSelectable(
        checked = selected,
        onClick = {
            if (selected) {
                interaction.onSubFilterOptionRemove(option)
            } else {
                interaction.onSubFilterOptionAdd(option)
            }
        },
        modifier = modifier,
        contentAlignment = Alignment.Center,
        content = {
            val context = LocalContext.current
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = NesTheme.dimens.spacing_1),
            ) {
                // The icon resource is looked up from the option's icon id through the context. A
                // null icon id, as for "Metro", or a failed lookup leaves only the text.
                val icon = option.filterIcon?.let { context.getNesIcon(it) }
                if (icon != null) {
                    NesIcon(
                        resId = icon,
                        tint = NesTokens.colors.contentTextDefault,
                    )
                    // The gap is added only when there is an icon, so a text-only option stays
                    // centered with no extra space.
                    Spacer(modifier = Modifier.width(NesTheme.dimens.spacing_1))
                }
                NesText(
                    text = option.name,
                    style = NesTokens.typography.labelDefault,
                    color = NesTokens.colors.contentTextDefault,
                )
            }
        },
    )
}

/**
 * Composable that displays the options for the given sub filter.
 *
 * When an option is clicked, onSubFilterOptionAdd or onSubFilterOptionRemove is called
 *
 * @param interaction the interaction content and callbacks including the selected sub filter
 */
@Composable
internal fun SubFilterView(interaction: SearchAndFilterInteraction) {
    // Reads the sub filter and filter selection from the interaction itself, so it works as front
    // sheet content without parameters. It draws nothing while no sub filter is selected.
    val subFilter = interaction.subFilterSelection.collectAsState().value
    val filterSelection = interaction.filterSelection.collectAsState().value ?: FilterSelection()
    val selectedOptions = filterSelection.selectedSubFilterOptions
    if (subFilter != null) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
            modifier =
                Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 12.dp, bottom = 12.dp)
                    .testTag(NEARBY_ME_SEARCH_SUB_FILTER_SELECT_VIEW_TEST_TAG),
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                NesHeading(
                    text = subFilter.name,
                    style = NesTokens.typography.heading4.toTextStyle(),
                )
                Spacer(modifier = Modifier.weight(1f))
                // Remembered so the same interaction source survives recompositions. With
                // indication set to null, tapping the close icon shows no ripple.
                val interactionSource = remember { MutableInteractionSource() }
                NesIcon(
                    resId = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_close,
                    contentDescription =
                        stringResource(
                            nl.ns.nessie.components.R.string.nes_bottomsheet_close_accessibility,
                        ),
                    modifier =
                        Modifier.clickable(
                            interactionSource,
                            indication = null,
                            onClick = { interaction.onSubFilterSelected.invoke(null) },
                        ),
                    tint = NesTokens.colors.brandTertiaryDefault,
                )
            }
            // Options are laid out two per row. Four options give two full rows, and three give
            // one full row plus a row holding the third option alone.
            subFilter.subFilterOptions.chunked(2).forEach { rowOptions ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // Each option is shown as selected when the filter selection's selected
                    // options contain it. Its weight(1f) splits the row width evenly.
                    rowOptions.forEach { option ->
                        OptionButton(
                            selected = selectedOptions.contains(option),
                            interaction = interaction,
                            option = option,
                            modifier = Modifier.weight(1f),
                        )
                    }
                    // A lone option gets a trailing spacer of equal weight, so it keeps half the
                    // row width instead of stretching across it.
                    if (rowOptions.size == 1) {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
            // Keep only clears the selected sub filter, which closes the sheet. Options were
            // already sent one by one through the add and remove callbacks.
            NesButton(
                text = stringResource(R.string.global_keep),
                onClick = { interaction.onSubFilterSelected.invoke(null) },
                modifier =
                    Modifier
                        .padding(top = 8.dp)
                        .testTag(NEARBY_ME_SEARCH_SUB_FILTER_SELECT_SAVE_BUTTON_TEST_TAG),
            )
            // Clears this sub filter's options first, then deselects the sub filter so the sheet
            // closes.
            NesButton(
                text = stringResource(R.string.welnetia_filter_clear),
                onClick = {
                    interaction.clearOptions(subFilter)
                    interaction.onSubFilterSelected.invoke(null)
                },
                type = NesButtonType.tertiary,
            )
        }
    }
}
