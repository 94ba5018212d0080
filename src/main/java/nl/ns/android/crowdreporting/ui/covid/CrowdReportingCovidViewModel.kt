/*
 * Holds a COVID crowding report form and submits it. Each UI toggle copies the immutable State
 * with one field changed, then pushes it to a private field and to LiveData. Submitting runs in
 * viewModelScope in three steps: it validates the distance answers, converts the state to domain
 * info, and stores it through the use case. The outcome is then mapped to one of three
 * payload-free events.
 */
package nl.ns.android.crowdreporting.ui.covid

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDateTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.ns.android.commonandroid.models.Station
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.common.viewmodel.SingleLiveEvent.Companion.invoke
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.lib.crowdreporting.domain.StoreCrowdednessCovid

class CrowdReportingCovidViewModel(
    private val analytics: AnalyticsTracker,
    private val storeCrowdedness: StoreCrowdednessCovid,
    dateTime: LocalDateTime,
    tripNumber: String,
    fromStation: Station,
    toStation: Station
) : ViewModel() {
    /**
     * Mirrors the LiveData value, so submit and validation read a non-null State directly;
     * updateState keeps the two in step.
     */
    private var currentState = State(
        dateTime = dateTime,
        fromStation = fromStation,
        toStation = toStation,
        tripNumber = tripNumber
    )
    val state = MutableLiveData(currentState)

    /**
     * Each event is fired with no payload through the imported invoke operator; onSubmitSelected
     * picks which one of the first three fires.
     */
    val requiredFieldsError = SingleLiveEvent<Unit>()
    val submittedError = SingleLiveEvent<Unit>()
    val submittedMessage = SingleLiveEvent<Unit>()
    val navigateToMoreInfoWebsite = SingleLiveEvent<Unit>()

    /**
     * Assigns the field before LiveData, so an observer that reacts synchronously sees the same
     * state in currentState; LiveData.value must be set on the main thread.
     */
    private fun updateState(state: State) {
        currentState = state
        this.state.value = state
    }

    /**
     * Validation runs before toInfo, which force-unwraps enoughDistance; an unanswered question
     * therefore yields VALIDATION_ERROR instead of throwing.
     */
    private suspend fun submit(): SubmitResult {
        if (!isDistanceInfoValid()) {
            return SubmitResult.VALIDATION_ERROR
        }
        val info = currentState.toInfo()
        val isSubmitted = storeCrowdedness.execute(info)
        return if (isSubmitted) {
            SubmitResult.SUCCESS
        } else {
            SubmitResult.ERROR
        }
    }

    // Valid when enough distance was kept, or when at least one place without enough distance was picked
    private fun isDistanceInfoValid(): Boolean {
        // A null answer means the question was never answered and falls to else. For example,
        // enoughDistance=false with all five place flags false is also invalid.
        return when (currentState.enoughDistance) {
            true -> true
            false -> currentState.notEnoughDistanceAtDeparturePlatform
                    || currentState.notEnoughDistanceAtEntryExit
                    || currentState.notEnoughDistanceAtInTheTrain
                    || currentState.notEnoughDistanceAtArrivalPlatform
                    || currentState.couldNotBoard
            else -> false
        }
    }

    fun onArrivalPlatformChanged(selected: Boolean) {
        updateState(currentState.copy(notEnoughDistanceAtArrivalPlatform = selected))
    }

    fun onCouldNotBoardChanged(selected: Boolean) {
        updateState(currentState.copy(couldNotBoard = selected))
    }

    fun onDeparturePlatformChanged(selected: Boolean) {
        updateState(currentState.copy(notEnoughDistanceAtDeparturePlatform = selected))
    }

    /**
     * Switching back to true leaves earlier place flags set; toInfo drops them when building the
     * info.
     */
    fun onEnoughDistanceSelected(enoughDistance: Boolean) {
        updateState(currentState.copy(enoughDistance = enoughDistance))
    }

    fun onEntryExitChanged(selected: Boolean) {
        updateState(currentState.copy(notEnoughDistanceAtEntryExit = selected))
    }

    fun onInTheTrainChanged(selected: Boolean) {
        updateState(currentState.copy(notEnoughDistanceAtInTheTrain = selected))
    }

    fun onMoreInfoWebsiteSelected() {
        analytics.trackLegacyScreenView("Drukteindetrein website")
        navigateToMoreInfoWebsite()
    }

    /**
     * The Job is returned to the caller. Because it is launched in viewModelScope, it is cancelled
     * when the ViewModel is cleared.
     */
    fun onSubmitSelected(): Job = viewModelScope.launch {
        when (submit()) {
            SubmitResult.VALIDATION_ERROR -> requiredFieldsError()
            SubmitResult.SUCCESS -> submittedMessage()
            SubmitResult.ERROR -> submittedError()
        }
    }

    fun trackScreen() {
        analytics.trackLegacyScreenView("Drukteindetrein")
    }

    private enum class SubmitResult {
        VALIDATION_ERROR, SUCCESS, ERROR
    }
}
