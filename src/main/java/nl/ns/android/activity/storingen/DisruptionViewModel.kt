/*
 * Loads current disruptions and planned maintenance for the disruptions screen and publishes them
 * as one observable state. retrieveData emits Loading, fetches both lists one after another in the
 * configured language, and then emits Success holding both. Observers read state, a read-only view
 * of the private mutable holder.
 */
package nl.ns.android.activity.storingen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ns.android.domein.language.GetConfiguredLanguage
import nl.ns.android.domein.language.Language
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.DisruptionConverter
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.VerstoringContainer
import nl.ns.lib.disruption.domain.model.DisruptionType
import nl.ns.lib.disruption.domain.usecase.GetDisruptions
import nl.ns.lib.disruption.domain.usecase.GetDisruptionsForType
import nl.ns.framework.result.Result

internal class DisruptionViewModel(
    private val getConfiguredLanguage: GetConfiguredLanguage,
    private val getDisruptionsForType: GetDisruptionsForType,
    private val getDisruptions: GetDisruptions
) : ViewModel() {
    /**
     * These are the only three states, and Success can still carry error markers inside either
     * list.
     */
    internal sealed class DisruptionState {
        object Loading : DisruptionState()
        class Success(val disruptions: List<VerstoringContainer>, val maintenances: List<VerstoringContainer>) : DisruptionState()
        class Error(val legacyErrorContainer: List<VerstoringContainer>) : DisruptionState()
    }

    private val _state = MutableLiveData<DisruptionState>()
    val state: LiveData<DisruptionState>
        get() = _state

    /**
     * Each call starts a new coroutine in viewModelScope, which is cancelled when the view model
     * is cleared; overlapping calls each write state, and the last write wins.
     */
    fun retrieveData() {
        viewModelScope.launch {
            try {
                _state.value = DisruptionState.Loading
                // Only English maps to en; every other configured language falls back to nl.
                val languageCode = if (getConfiguredLanguage() == Language.EN) "en" else "nl"
                val disruptionsResult = getDisruptions.execute(languageCode, true)
                val maintenanceResult = getDisruptionsForType.execute(languageCode, DisruptionType.MAINTENANCE, false)

                // A failed fetch does not fail the state; that list becomes a single
                // VerstoringContainer built with true. For example, failed disruptions with three
                // maintenance items give Success with lists of size 1 and 3.
                val disruptionlist: List<VerstoringContainer> = when (disruptionsResult) {
                    is Result.Success -> disruptionsResult.data.map { DisruptionConverter.convertToLegacy(it) }
                    is Result.Error -> listOf(VerstoringContainer(true))
                }
                val maintenancelist: List<VerstoringContainer> = when (maintenanceResult) {
                    is Result.Success -> maintenanceResult.data.map { DisruptionConverter.convertToLegacy(it) }
                    is Result.Error -> listOf(VerstoringContainer(true))
                }
                _state.value = DisruptionState.Success(
                    disruptionlist,
                    maintenancelist
                )
            } catch (_: Throwable) {
                // Any exception thrown along the way ends in Error, carrying the same single-item
                // list used for a failed fetch.
                _state.value = DisruptionState.Error(
                    listOf(VerstoringContainer(true))
                )
            }
        }
    }
}
