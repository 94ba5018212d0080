/*
 * Holds the list of toggles for every known feature flag with its current repository value, and
 * shows it filtered by search text and selected development teams. Three private state flows
 * (search text, team filter and the unfiltered toggles) are combined into featureToggles. Each
 * write, whether a single value or a full reset, goes to the repository first and then rebuilds
 * the whole list through refreshToggles. The list shows repository changes only after that
 * rebuild.
 */
package nl.ns.feature.featuretoggle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import nl.ns.framework.featureflag.ALL_FEATURE_FLAGS
import nl.ns.framework.featureflag.DevelopmentTeam
import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.repository.MutableFeatureFlagRepository

internal class FeatureToggleViewModel(
    private val featureFlagRepository: MutableFeatureFlagRepository,
) : ViewModel() {

    private val mutableSearchText = MutableStateFlow("")
    val searchText: StateFlow<String> = mutableSearchText.asStateFlow()

    private val mutableFilterByTeams = MutableStateFlow<List<DevelopmentTeam>>(emptyList())
    val filterByTeams: StateFlow<List<DevelopmentTeam>> = mutableFilterByTeams.asStateFlow()

    private val mutableFeatureToggles = MutableStateFlow<List<FeatureToggle>>(emptyList())

    val featureToggles: StateFlow<List<FeatureToggle>> = combine(
        mutableSearchText,
        mutableFeatureToggles,
        mutableFilterByTeams,
    ) { searchText, featureToggles, filteredTeams ->
        featureToggles.filter {
            // A toggle passes only if it matches the search text and, when any team is selected,
            // was added by one of those teams; an empty team list means no team filter.
            it.doesMatchSearchQuery(searchText) && (filteredTeams.isEmpty() || it.flag.addedByTeam in filteredTeams)
        }
    }.stateIn(
        scope = viewModelScope,
        initialValue = mutableFeatureToggles.value,
        started = SharingStarted.WhileSubscribed(5000),
    )

    init {
        refreshToggles()
    }

    /**
     * Rebuilds the toggles from ALL_FEATURE_FLAGS, reading each flag's current value from the
     * repository, and replaces the whole list instead of patching one entry.
     */
    private fun refreshToggles() {
        mutableFeatureToggles.update {
            ALL_FEATURE_FLAGS.map { feature ->
                when (feature) {
                    is FeatureFlag.SingleValue -> {
                        FeatureToggle.SingleValue(feature, featureFlagRepository[feature])
                    }

                    is FeatureFlag.MultiValue<*> -> {
                        FeatureToggle.MultiValue(feature, featureFlagRepository[feature])
                    }
                }
            }
        }
    }

    fun onFilterOnTeamCheckedChanged(team: DevelopmentTeam, checked: Boolean) {
        // The copy is edited and stored only when membership really changes, so checking a team
        // that is already selected (or unchecking one that is not) emits nothing.
        val teams = mutableFilterByTeams.value.toMutableList()

        if (checked) {
            if (!teams.contains(team)) {
                teams.add(team)
                mutableFilterByTeams.update { teams }
            }
        } else if (teams.contains(team)) {
            teams.remove(team)
            mutableFilterByTeams.update { teams }
        }
    }

    fun onSearchTextChanged(text: String) {
        mutableSearchText.update { text }
    }

    fun reset() {
        // The repository is cleared before the refresh, so the rebuilt list shows the restored
        // values.
        featureFlagRepository.reset()
        refreshToggles()
    }

    fun setFeatureValue(
        feature: FeatureFlag.SingleValue,
        value: Boolean,
    ) {
        // Writing before refreshToggles matters: with the order reversed, the list would still
        // hold the old value.
        featureFlagRepository[feature] = value
        refreshToggles()
    }

    fun setFeatureValue(
        feature: FeatureFlag.MultiValue<*>,
        value: FeatureFlag.MultiValue.BaseValue,
    ) {
        featureFlagRepository[feature] = value
        refreshToggles()
    }
}
