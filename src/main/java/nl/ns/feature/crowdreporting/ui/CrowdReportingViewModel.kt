/*
 * Holds the crowdedness report form for one trip and submits it. Selection handlers write the
 * chosen situation, class and face into a state flow and clear that field's error flag. Submit
 * validates, forces a bad face when the traveller could not board, converts the state to Info and
 * passes it to storeCrowdedness. Success fires a one-time navigation event to the confirmation
 * sheet. Failure sets submittedError until onMessageToastShown resets it.
 */
package nl.ns.feature.crowdreporting.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.lib.crowdreporting.domain.Face
import nl.ns.lib.crowdreporting.domain.StoreCrowdedness
import nl.ns.lib.locations.StationCode
import java.time.LocalDateTime

internal class CrowdReportingViewModel(
    private val analytics: AnalyticsTracker,
    private val storeCrowdedness: StoreCrowdedness,
    dateTime: LocalDateTime,
    tripNumber: String,
    fromStation: StationCode,
    toStation: StationCode,
) : ViewModel() {

    /**
     * Trip details come from the constructor and stay fixed; the three selections start null, so
     * the form opens incomplete.
     */
    private val mutableState = MutableStateFlow(
        State(
            dateTime = dateTime,
            fromStation = fromStation,
            toStation = toStation,
            tripNumber = tripNumber,
            face = null,
            situation = null,
            trainClass = null,
            submittedError = false
        )
    )
    val state: StateFlow<State> = mutableState

    private val mutableErrorState =
        MutableStateFlow(ErrorState(situationError = false, trainClassError = false, faceError = false))
    val errorState: StateFlow<ErrorState> = mutableErrorState

    /**
     * Backed by SingleLiveEvent, so navigation is delivered as an event rather than as state that
     * stays set.
     */
    private val navigationEvents = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = navigationEvents

    fun onBackButtonClicked() {
        navigationEvents.value = Navigation.OnBackButtonPressed
    }

    fun onClassSelected(trainClass: TrainClass) {
        // automatically remove errorState
        mutableErrorState.value = mutableErrorState.value.copy(
            trainClassError = false
        )
        mutableState.value = mutableState.value.copy(
            trainClass = trainClass
        )
    }

    fun onFaceSelected(face: Face) {
        // automatically remove errorState
        mutableErrorState.value = mutableErrorState.value.copy(
            faceError = false
        )
        mutableState.value = mutableState.value.copy(
            face = face
        )
    }

    fun onMessageToastShown() {
        mutableState.value = mutableState.value.copy(
            submittedError = false
        )
    }

    /**
     * Accepts null, which clears the situation; a later submit then flags situationError.
     */
    fun onSituationSelected(situation: Situation?) {
        // automatically remove errorState
        mutableErrorState.value = mutableErrorState.value.copy(
            situationError = false
        )
        mutableState.value = mutableState.value.copy(
            situation = situation
        )
    }

    fun onSubmitButtonClicked() {
        viewModelScope.launch {
            // Flags are computed here from the nulls, so only missing selections show an error;
            // e.g. face chosen with class and situation missing sets trainClassError and
            // situationError but not faceError.
            if (!validate()) {
                mutableErrorState.value = ErrorState(
                    situationError = mutableState.value.situation == null,
                    trainClassError = mutableState.value.trainClass == null,
                    faceError = mutableState.value.face == null,
                )
                return@launch
            }

            // CouldNotBoard skips the face and class checks, so face is forced to BAD for the Info
            // only; the stored state keeps its own face.
            val info = mutableState.value.let { state ->
                if (state.situation == Situation.CouldNotBoard) {
                    state.copy(face = Face.BAD)
                } else {
                    state
                }
            }.toInfo()

            val success = storeCrowdedness.execute(info)
            // A false result keeps the user on the form with submittedError set until the UI
            // reports the toast through onMessageToastShown.
            if (success) {
                navigationEvents.value = Navigation.ConfirmationBottomSheet
            } else {
                mutableState.value = mutableState.value.copy(
                    submittedError = true
                )
            }
        }
    }

    fun trackScreen() {
        analytics.trackScreen(Avo.ScreenName.JOURNEY_TRAINCROWDREPORT)
    }

    /**
     * True for CouldNotBoard whatever else is missing, also clearing every error flag; otherwise
     * all three selections are required, and no flags are set on failure.
     */
    fun validate(): Boolean = when {
        mutableState.value.situation == Situation.CouldNotBoard -> {
            mutableErrorState.value = ErrorState(
                situationError = false,
                trainClassError = false,
                faceError = false,
            )
            true
        }

        mutableState.value.let { state ->
            state.face == null || state.trainClass == null || state.situation == null
        } -> {
            false
        }

        else -> {
            true
        }
    }

    sealed class Navigation {
        data object OnBackButtonPressed : Navigation()
        data object ConfirmationBottomSheet : Navigation()
    }
}
