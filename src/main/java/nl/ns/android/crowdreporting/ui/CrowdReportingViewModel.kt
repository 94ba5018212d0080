/*
 * Collects a crowdedness report for one train trip, keeping the user's choices in a State flow and
 * per-field validation flags in an ErrorState flow. Each selection handler stores its value and
 * clears that field's error flag. On submit, the view model validates the state. If it is invalid,
 * every missing field is flagged. Otherwise the state is converted to Info and handed to
 * storeCrowdedness. Success emits a navigation event to a confirmation sheet, and failure sets
 * submittedError until onMessageToastShown clears it.
 */
package nl.ns.android.crowdreporting.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import nl.ns.android.commonandroid.models.Station
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.lib.crowdreporting.domain.Face
import nl.ns.lib.crowdreporting.domain.StoreCrowdedness

internal class CrowdReportingViewModel(
    private val analytics: AnalyticsTracker,
    private val storeCrowdedness: StoreCrowdedness,
    dateTime: LocalDateTime,
    tripNumber: String,
    fromStation: Station,
    toStation: Station,
) : ViewModel() {

    /**
     * Trip details come from the constructor, while face, situation and class start unset, so a
     * fresh form fails validation until the user picks them.
     */
    private val stateFlowMutable: MutableStateFlow<State> = MutableStateFlow(
        State(
            dateTime = dateTime,
            fromStation = fromStation,
            toStation = toStation,
            tripNumber = tripNumber,
            face = null,
            situation = null,
            trainClass = null,
            submittedError = false,
        ),
    )
    val state: StateFlow<State> = stateFlowMutable

    private val errorStateFlowMutable: MutableStateFlow<ErrorState> = MutableStateFlow(
        ErrorState(
            situationError = false,
            trainClassError = false,
            faceError = false,
        ),
    )
    val errorState: StateFlow<ErrorState> = errorStateFlowMutable

    sealed class Navigation {
        data object ConfirmationBottomSheet : Navigation()
    }

    /**
     * Written only after a successful store and exposed read-only as navigation.
     */
    private val navigationEvent = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = navigationEvent

    /**
     * Clearing the flag before storing makes the error indicator disappear as soon as the user
     * fills the field.
     */
    fun onClassSelected(trainClass: TrainClass) {
        errorStateFlowMutable.value = errorStateFlowMutable.value.copy(trainClassError = false)
        stateFlowMutable.value = (stateFlowMutable.value.copy(trainClass = trainClass))
    }

    fun onFaceSelected(face: Face) {
        errorStateFlowMutable.value = (errorStateFlowMutable.value.copy(faceError = false))
        stateFlowMutable.value = (stateFlowMutable.value.copy(face = face))
    }

    /**
     * Call this after showing the failure message, or submittedError stays true in later
     * emissions.
     */
    fun onMessageToastShown() {
        stateFlowMutable.value = (stateFlowMutable.value.copy(submittedError = false))
    }

    /**
     * Passing null unsets the situation, but its error flag is still cleared until the next submit
     * re-checks it.
     */
    fun onSituationSelected(situation: Situation?) {
        errorStateFlowMutable.value = (errorStateFlowMutable.value.copy(situationError = false))
        stateFlowMutable.value = (stateFlowMutable.value.copy(situation = situation))
    }

    fun onSubmitButtonClicked() {
        viewModelScope.launch {
            // validate also resets every error flag when the situation is CouldNotBoard.
            if (!validate()) {
                // Replaces the whole error state, so with only face chosen, faceError becomes
                // false and the other two flags become true.
                errorStateFlowMutable.value = ErrorState(
                    situationError = stateFlowMutable.value.situation == null,
                    trainClassError = stateFlowMutable.value.trainClass == null,
                    faceError = stateFlowMutable.value.face == null,
                )
                return@launch
            }

            val state = stateFlowMutable.value
            // When the user could not board, face is forced to BAD and class is dropped regardless
            // of what was picked, so toInfo reports a not-second-class, not-boarded trip.
            val stateCouldNotBoard = if (state.situation == Situation.CouldNotBoard) {
                state.copy(face = Face.BAD, trainClass = null)
            } else {
                state
            }

            val info = stateCouldNotBoard.toInfo()
            // The returned Boolean alone decides between the confirmation navigation and the error
            // flag.
            if (storeCrowdedness.execute(info)) {
                navigationEvent.value = Navigation.ConfirmationBottomSheet
            } else {
                stateFlowMutable.value = (stateFlowMutable.value.copy(submittedError = true))
            }
        }
    }

    fun trackScreen() {
        analytics.trackLegacyScreenView("Drukteindetrein")
    }

    /**
     * CouldNotBoard passes on its own; any other situation needs face, class and situation set, so
     * Stand with a face but no class returns false.
     */
    fun validate(): Boolean {
        return when {
            stateFlowMutable.value.situation == Situation.CouldNotBoard -> {
                errorStateFlowMutable.value = ErrorState(
                    situationError = false,
                    trainClassError = false,
                    faceError = false,
                )
                true
            }
            else -> {
                stateFlowMutable.value.face != null &&
                    stateFlowMutable.value.trainClass != null &&
                    stateFlowMutable.value.situation != null
            }
        }
    }
}
