/*
 * Renders a screen listing feature flags, each with radio options, plus a search field, a reset
 * button and team filter chips. The public composable collects the view model's toggle list,
 * search text and team filter as lifecycle-aware state. It passes them to a stateless private
 * screen, together with an interaction object that forwards every user action to the view model.
 * That screen pins the controls in a sticky header and renders one row per toggle, choosing the
 * layout by toggle type. Multi-value rows also report each selection in a snackbar that replaces
 * any one still showing.
 */
package nl.ns.feature.featuretoggle

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import nl.ns.framework.featureflag.DevelopmentTeam
import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.chip.NesChipFilter
import nl.ns.nessie.components.form.NesFormRow
import nl.ns.nessie.components.form.NesSearchInput
import nl.ns.nessie.components.radiopanel.NesRadioPanel
import nl.ns.nessie.components.radiopanel.NesRadioPanelItem
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
internal fun FeatureToggleScreen(viewModel: FeatureToggleViewModel) {
    // Each collected value recomposes this function when the view model emits, so the rows and
    // chips always reflect the view model's latest lists.
    val featureToggles by viewModel.featureToggles.collectAsStateWithLifecycle()
    val searchText by viewModel.searchText.collectAsStateWithLifecycle()
    // The field keeps its own TextFieldValue so cursor and selection survive typing. The remember
    // has no key, so it reads searchText only on first composition; later emissions from the view
    // model do not overwrite what the field shows.
    var searchTextFieldValue by remember { mutableStateOf(TextFieldValue(searchText)) }
    val filterByTeams by viewModel.filterByTeams.collectAsStateWithLifecycle()
    FeatureToggleScreen(
        toggles = featureToggles,
        searchText = searchTextFieldValue,
        filterByTeams = filterByTeams,
        interaction = object : FeatureToggleInteraction {
            override fun onResetSelected() {
                viewModel.reset()
            }

            override fun onSearchTextChanged(value: TextFieldValue) {
                // Local state is set first so the field shows the new text and cursor immediately.
                // The view model only receives the plain string.
                searchTextFieldValue = value
                viewModel.onSearchTextChanged(value.text)
            }

            // The two setFeatureFlag overloads are chosen at compile time by the flag type, so
            // each row kind reaches the matching setFeatureValue overload.
            override fun setFeatureFlag(featureFlag: FeatureFlag.SingleValue, value: Boolean) {
                viewModel.setFeatureValue(featureFlag, value)
            }

            override fun setFeatureFlag(
                featureFlag: FeatureFlag.MultiValue<*>,
                value: FeatureFlag.MultiValue.BaseValue,
            ) {
                viewModel.setFeatureValue(featureFlag, value)
            }

            override fun onFilterOnTeamCheckedChanged(team: DevelopmentTeam, checked: Boolean) {
                viewModel.onFilterOnTeamCheckedChanged(team, checked)
            }
        },
    )
}

/**
 * The preview uses a no-op interaction and one toggle of each kind, with empty search and no team
 * filter, so both row layouts render side by side.
 */
@PreviewDayNight
@Composable
fun FeatureToggleScreenPreview() {
    val interaction = object : FeatureToggleInteraction {
        override fun onResetSelected() {
        }

        override fun onSearchTextChanged(value: TextFieldValue) {
        }

        override fun setFeatureFlag(featureFlag: FeatureFlag.SingleValue, value: Boolean) {
        }

        override fun setFeatureFlag(
            featureFlag: FeatureFlag.MultiValue<*>,
            value: FeatureFlag.MultiValue.BaseValue,
        ) {
        }

        override fun onFilterOnTeamCheckedChanged(team: DevelopmentTeam, checked: Boolean) {
        }
    }
    NesTheme {
        FeatureToggleScreen(
            toggles = listOf(
                FeatureToggle.SingleValue(FeatureFlag.SingleValue.DummyFeature, true),
                FeatureToggle.MultiValue(FeatureFlag.MultiValue.DummyABTest, FeatureFlag.MultiValue.DummyABTest.Value.Variant2),
            ),
            searchText = TextFieldValue(""),
            filterByTeams = emptyList(),
            interaction = interaction,
        )
    }
}

/**
 * Shows a boolean flag as a two-item radio panel, where index 0 means on and index 1 means off.
 * For example, a flag whose default is false and current value is true gets labels "On" and "Off
 * (*)", with index 0 selected.
 */
@Composable
private fun FeatureToggleRowSingle(
    value: FeatureToggle.SingleValue,
    interaction: FeatureToggleInteraction,
) {
    // The default value is marked with (*)
    val labels = listOf(
        "On${if (value.flag.defaultValue) " (*)" else ""}",
        "Off${if (!value.flag.defaultValue) " (*)" else ""}",
    )
    // Must stay in the same order as labels, because values[index] turns a clicked item back into
    // a boolean. indexOf(value.value) gives 0 for true and 1 for false.
    val values = listOf(true, false)

    NesFormRow(label = value.flag.title, helpText = value.flag.explanation) {
        Column(
            Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A flag with no team, or with no modification date below, shows "-" instead.
            NesText(
                "Added by team: ${value.flag.addedByTeam?.name ?: "-"}",
                modifier = Modifier.padding(bottom = 8.dp),
            )
            NesText(
                "Last modified: ${value.flag.lastModifiedOn ?: "-"}",
                modifier = Modifier.padding(bottom = 8.dp),
            )

            // The selection comes straight from value.value with no local state, so the radio only
            // moves once the view model emits the updated toggle. Unlike multi-value rows, no
            // snackbar is shown.
            NesRadioPanel(selectedIndex = values.indexOf(value.value)) {
                labels.forEachIndexed { index, i ->
                    NesRadioPanelItem(
                        text = i,
                        selected = index == 0 && value.value || index == 1 && !value.value,
                    ) {
                        interaction.setFeatureFlag(value.flag, values[index])
                    }
                }
            }
        }
    }
}

/**
 * A stateless layout that receives all its data and callbacks as parameters, so the preview can
 * drive it without a view model.
 */
@Composable
private fun FeatureToggleScreen(
    toggles: List<FeatureToggle>,
    searchText: TextFieldValue,
    filterByTeams: List<DevelopmentTeam>,
    interaction: FeatureToggleInteraction,
) {
    val scaffoldState = rememberScaffoldState()
    // showSnackbar is a suspend function, so click callbacks launch it in this composition-bound
    // scope. The scope is cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    // Only the horizontal and bottom safe-drawing insets are applied to the content.
    MainScaffold(
        scaffoldState = scaffoldState,
        contentWindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom),
    ) { paddingValues ->
        LazyColumn(contentPadding = paddingValues) {
            // The header stays pinned while the list scrolls. Its elevated background hides rows
            // passing underneath it.
            stickyHeader {
                Column(
                    modifier = Modifier.background(NesTokens.colors.contentBackgroundElevated),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    NesSearchInput(
                        value = searchText,
                        onValueChange = interaction::onSearchTextChanged,
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth(),
                    )
                    NesButton(
                        onClick = { interaction.onResetSelected() },
                        modifier = Modifier
                            .padding(
                                start = 16.dp,
                                end = 16.dp,
                                bottom = 16.dp,
                            ),
                        type = NesButtonType.Secondary,
                        text = "Reset all to default",
                    )
                    NesText(
                        text = "Feature toggle values marked with (*) is the default value.",
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 16.dp),
                        color = NesTokens.colors.contentTextStrong,
                        style = NesTypography.textBoldSm,
                    )
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth()
                            .horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        // Chips are sorted by team name, so their order does not depend on the
                        // enum's declaration order. A chip is checked when its team is in
                        // filterByTeams, and it reports the new checked state to the view model.
                        DevelopmentTeam.entries.sortedBy { it.name }.forEach { team ->
                            NesChipFilter(
                                text = team.name,
                                checked = filterByTeams.contains(team),
                            ) { checked ->
                                interaction.onFilterOnTeamCheckedChanged(
                                    team,
                                    checked,
                                )
                            }
                        }
                    }
                }
            }
            // Items are keyed by flag key, so animateItem can animate reordering and removals
            // caused by search or filtering. Per-row remembered state also follows the flag rather
            // than the position. Flag keys must be unique within the list, because LazyColumn
            // requires distinct keys.
            items(
                items = toggles,
                key = { toggle -> toggle.flag.key },
            ) { toggle ->
                FeatureToggleRow(
                    toggle = toggle,
                    modifier = Modifier.animateItem(),
                    interaction = interaction,
                    onToggledFlag = { message ->
                        // Replace any snackbar that is still showing
                        scope.launch {
                            // Without this dismiss, the new showSnackbar would wait behind the
                            // visible one until it timed out. Dismissing it first lets quick
                            // successive selections show their message at once.
                            scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
                            scaffoldState.snackbarHostState.showSnackbar(message)
                        }
                    },
                )
            }
        }
    }
}

@Composable
private fun FeatureToggleRow(
    toggle: FeatureToggle,
    modifier: Modifier = Modifier,
    interaction: FeatureToggleInteraction,
    onToggledFlag: (String) -> Unit,
) {
    Box(modifier = modifier.padding(NesLayout.spacing4)) {
        // Only the two known toggle kinds produce content; a toggle of any other type leaves the
        // padded box empty.
        when (toggle) {
            is FeatureToggle.SingleValue -> FeatureToggleRowSingle(toggle, interaction)
            is FeatureToggle.MultiValue -> FeatureToggleRowMultiple(toggle, interaction, onToggledFlag)
        }
    }
}

/**
 * Shows a flag with several options as a radio panel. A local selected index lets the radio move
 * on click, before the view model emits the new value. If the stored value is not in flag.values,
 * indexOf yields -1 and no item starts selected.
 */
@Composable
private fun FeatureToggleRowMultiple(
    value: FeatureToggle.MultiValue,
    interaction: FeatureToggleInteraction,
    onToggledFlag: (String) -> Unit,
) {
    // Keyed on value.value, so the selection follows the stored value when it changes from
    // outside, for example after "Reset all to default"; the item key is the flag key, so the
    // state survives for as long as the row stays in the list.
    val selectedIndex = remember(value.value) { mutableStateOf(value.flag.values.indexOf(value.value)) }
    // Each label is the option's string form, and only the option equal to defaultValue gets "
    // (*)". For example, with three options where the second is the default, only the second label
    // ends with " (*)".
    val labels = value.flag.values.map { "$it${if (it == value.flag.defaultValue) " (*)" else ""}" }

    NesFormRow(label = value.flag.title, helpText = value.flag.explanation) {
        Column(
            Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            NesText(
                "Added by team: ${value.flag.addedByTeam?.name ?: "-"}",
                modifier = Modifier.padding(bottom = 8.dp),
            )
            NesText(
                "Last modified: ${value.flag.lastModifiedOn ?: "-"}",
                modifier = Modifier.padding(bottom = 8.dp),
            )

            // On click, the index is updated first and then used to look up the option. That
            // option is sent to the view model, and a snackbar message naming the option's key is
            // built. Because the lookup uses the same values list the labels were built from,
            // index and option always match.
            NesRadioPanel(selectedIndex = selectedIndex.value) {
                labels.forEachIndexed { index, label ->
                    NesRadioPanelItem(
                        text = label,
                        selected = selectedIndex.value == index,
                        onClick = {
                            selectedIndex.value = index
                            val toggleValue = value.flag.values[selectedIndex.value]
                            interaction.setFeatureFlag(value.flag, toggleValue)
                            onToggledFlag("Selected ${toggleValue.key}")
                        },
                    )
                }
            }
        }
    }
}
