/*
 * Loads one card's class-change status into a StateFlow and emits a navigation event when the
 * current class is clicked. Creating the view model starts the first load. Each load sets Loading
 * first, then Success with the fetched status or Failure holding the card. The error action reruns
 * that same load.
 */
package nl.ns.component.widgets.mijnns.compose.classchange

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import kotlinx.coroutines.flow.update
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.lib.classchange.domain.model.ClassChangeStatus
import nl.ns.lib.classchange.domain.model.ConfirmationScreen
import nl.ns.lib.classchange.domain.usecase.GetClassStatus
import nl.ns.lib.mijnns.legacy.MyOvChipcard

internal class ClassChangeViewModel(
    private val currentCard: MyOvChipcard,
    private val getClassStatus: GetClassStatus,
    private val analyticsTracker: AnalyticsTracker,
) : ViewModel() {

    /**
     * The initial Success with a null status is replaced by Loading as soon as init runs.
     */
    private val mutableState = MutableStateFlow<State>(State.Success(null))

    val state: StateFlow<State> get() = mutableState

    private val navigationEvent = SingleLiveEvent<Navigation>()

    val navigation: LiveData<Navigation> get() = navigationEvent

    init {
        loadClassStatus()
    }

    private fun loadClassStatus() {
        // This is set before the coroutine launches, so a retry from Failure shows Loading again
        // while it fetches.
        mutableState.update { it.toLoadingState() }

        viewModelScope.launch {
            getClassStatus()
                .onSuccess { classChangeStatus ->
                    mutableState.update { it.toSuccessState(status = classChangeStatus) }
                }
                .onFailure {
                    mutableState.update { it.toFailureState() }
                }
        }
    }

    private fun State.toLoadingState() = State.Loading

    private fun State.toSuccessState(
        status: ClassChangeStatus?,
    ) = State.Success(status)

    /**
     * Failure ignores the previous state and carries the card given at construction.
     */
    private fun State.toFailureState() = State.Failure(currentCard)

    fun onCurrentClassChangeClicked(confirmationScreen: ConfirmationScreen) {
        analyticsTracker.trackEvent(Avo.AvoEvent.ClassChangeSetEvent)
        // Each click first records the analytics event and then sets a navigation value that
        // carries the screen to confirm.
        navigationEvent.value = Navigation.ConfirmationBottomSheet(
            confirmationScreen = confirmationScreen,
        )
    }

    fun onErrorActionClicked() {
        loadClassStatus()
    }
}
