/*
 * Holds the sheet's title and options in a state flow, seeded as DataAvailable from the
 * constructor arguments. The selection lives only in each option's isSelected flag.
 * currentSelection reads that flag and updateSelection rewrites it. As a lifecycle observer, it
 * logs the screen matching its id on every resume.
 */
package nl.ns.component.common.ui.bottomsheet.options

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.ns.component.common.ui.bottomsheet.options.model.Option
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo

class OptionsSelectViewModel(
    val id: OptionsSelectId,
    title: String,
    options: List<Option>,
    val analyticsTracker: AnalyticsTracker,
) : ViewModel(),
    DefaultLifecycleObserver {
    private val mutableUiState = MutableStateFlow<OptionsSelectUiState>(
        OptionsSelectUiState.DataAvailable(title, options),
    )
    val uiState: StateFlow<OptionsSelectUiState> = mutableUiState.asStateFlow()

    /**
     * Returns the first option flagged selected, or null if none is or the state is not
     * DataAvailable.
     */
    val currentSelection: Option?
        get() = (uiState.value as? OptionsSelectUiState.DataAvailable)
            ?.options
            ?.find { it.isSelected }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        when (id) {
            OptionsSelectId.LANGUAGE -> analyticsTracker.trackScreen(Avo.ScreenName.SETTINGS_LANGUAGE)
            OptionsSelectId.THEME -> analyticsTracker.trackScreen(Avo.ScreenName.SETTINGS_APPTHEME)
        }
    }

    /**
     * Flags every option whose id equals the given one and clears the rest; an id that is not in
     * the list leaves no option selected.
     */
    fun updateSelection(selectedOption: Option) {
        (uiState.value as? OptionsSelectUiState.DataAvailable)?.let {
            mutableUiState.value = it.copy(
                options = it.options.map { option ->
                    option.copy(isSelected = option.id == selectedOption.id)
                },
            )
        }
    }
}
