/*
 * Drives a bottom sheet that confirms a travel class change. A single StateFlow holds the loading
 * flag, the screen content, the chosen option, the date picker visibility, the picked date and the
 * last execution result, and every handler replaces it through copy-based helpers. One-off events
 * such as closing, opening a browser or dismissing after success go through a separate SharedFlow.
 * Confirming sets loading, derives the request values from state, logs analytics, runs
 * executeClassChange and stores the outcome. The UI is expected to call onMessageToastShown after
 * showing a result so it is cleared.
 */
package nl.ns.component.widgets.mijnns.compose.classchange.bottomsheet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.authentication.usecase.RetrieveAuthenticatedUrl
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.classchange.domain.model.AvailableOption
import nl.ns.lib.classchange.domain.model.AvailableOptionType
import nl.ns.lib.classchange.domain.model.Button
import nl.ns.lib.classchange.domain.model.ButtonAction
import nl.ns.lib.classchange.domain.model.ConfirmationScreen
import nl.ns.lib.classchange.domain.model.ExecuteClassChangeResult
import nl.ns.lib.classchange.domain.model.ExecuteClassChangeResultScreen.ExecuteClassChangeToast
import nl.ns.lib.classchange.domain.model.ToastMessage
import nl.ns.lib.classchange.domain.usecase.ExecuteClassChange

class ClassChangeConfirmationBottomSheetViewModel(
    confirmationScreen: ConfirmationScreen,
    private val retrieveAuthenticatedUrl: RetrieveAuthenticatedUrl,
    private val executeClassChange: ExecuteClassChange,
    private val analyticsTracker: AnalyticsTracker,
) : ViewModel() {

    /**
     * The first available option is preselected; when options or its list is null, or the list is
     * empty, nothing is selected.
     */
    private val mutableState = MutableStateFlow(
        State(
            isLoading = false,
            confirmationScreen = confirmationScreen,
            selectedOption = confirmationScreen.options?.availableOptions?.firstOrNull(),
            isDatePickerShown = false,
            selectedDate = null,
            executeClassChangeResult = null,
        ),
    )

    /**
     * One buffer slot lets tryEmit from plain handlers succeed while a collector is still busy
     * with the previous event; if the slot is full, tryEmit returns false and the event is lost.
     */
    private val mutableNavigation = MutableSharedFlow<Navigation>(extraBufferCapacity = 1)

    val state = mutableState as StateFlow<State>
    val navigation = mutableNavigation.asSharedFlow()

    fun trackScreen() {
        analyticsTracker.trackScreen(Avo.ScreenName.MYNS_CHANGECLASSCONFIRMATION)
    }

    fun onCloseClicked() {
        mutableNavigation.tryEmit(Navigation.Close)
    }

    fun onConditionsButtonClicked(conditionsButton: Button) {
        // Only BROWSER buttons with a non-null destination do anything; every other button is
        // ignored.
        if (conditionsButton.action == ButtonAction.BROWSER) {
            conditionsButton.destination?.let { destination ->
                viewModelScope.launch {
                    // The URL is resolved inside viewModelScope, so the lookup and its navigation
                    // event are cancelled if the ViewModel is cleared.
                    val url = retrieveAuthenticatedUrl.retrieveWithFallback(destination)
                    mutableNavigation.tryEmit(Navigation.OpenBrowser(url))
                }
            }
        }
    }

    fun onConfirmedClicked() {
        viewModelScope.launch {
            mutableState.update {
                it.copy(isLoading = true)
            }
            // Request the other class than the one currently on the card
            val requestedClass = when (state.value.confirmationScreen.cardInfo.currentClass) {
                // A card in class 2 requests class 1; any other value, 1 included, requests class
                // 2.
                2 -> 1
                else -> 2
            }
            // With no selected option the id "INDEFINITELY" is sent, and analytics then also
            // reports an indefinite change.
            val selectedOption = state.value.selectedOption?.id ?: "INDEFINITELY"
            val selectedDate = when (this@ClassChangeConfirmationBottomSheetViewModel.state.value.selectedOption?.type) {
                // A date is sent only for a DATE_PICKER option, formatted as a four-digit year, a
                // two-digit month and a two-digit day separated by dashes; for other types it is
                // null even if a date was picked earlier.
                AvailableOptionType.DATE_PICKER -> state.value.selectedDate?.date?.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                else -> null
            }
            trackConfirmEvent(selectedOption, requestedClass)
            executeClassChange(requestedClass, selectedOption, selectedDate)
                .onSuccess { result ->
                    val screen = result.screen
                    // A toast whose type is not "ERROR" closes the sheet and passes its message
                    // along, and the result is still stored below.
                    if (screen is ExecuteClassChangeToast && screen.message.type != "ERROR") {
                        mutableNavigation.tryEmit(Navigation.DismissOnSuccess(screen.message))
                    }
                    mutableState.update {
                        it.copy(isLoading = false, executeClassChangeResult = result)
                    }
                }.onFailure {
                    mutableState.update {
                        // Any failure is shown as the fixed defaultResult, an ERROR toast with the
                        // generic message and an OK button.
                        it.copy(isLoading = false, executeClassChangeResult = defaultResult)
                    }
                }
        }
    }

    fun onDateChanged(availableOption: AvailableOption, date: LocalDate) {
        mutableState.update { withSelectedDate(availableOption, date, it) }
    }

    fun onDatePickerDismissed() {
        mutableState.update { withoutSelectedDate(it) }
    }

    fun onMessageToastShown() {
        mutableState.update { withToastShown(it) }
    }

    fun onSelectedOption(availableOption: AvailableOption) {
        mutableState.update { withSelectedOption(availableOption, it) }
    }

    /**
     * The option id doubles as the duration; ids other than the three known ones are not tracked
     * at all.
     */
    private fun trackConfirmEvent(duration: String, requestedClass: Int) {
        val trackEvent = when (duration) {
            "TILL_END_OF_DAY" -> {
                Avo.AvoEvent.ClassChangeConfirmEvent(
                    classChangeDurationSelect = Avo.ClassChangeDurationSelect.TODAY,
                    travelClass = requestedClass.toString(),
                )
            }

            "WITH_END_DATE" -> {
                Avo.AvoEvent.ClassChangeConfirmEvent(
                    classChangeDurationSelect = Avo.ClassChangeDurationSelect.UNTIL_DATE,
                    travelClass = requestedClass.toString(),
                )
            }

            "INDEFINITELY" -> {
                Avo.AvoEvent.ClassChangeConfirmEvent(
                    classChangeDurationSelect = Avo.ClassChangeDurationSelect.INDEFINITE,
                    travelClass = requestedClass.toString(),
                )
            }

            else -> {
                null
            }
        }
        trackEvent?.let {
            analyticsTracker.trackEvent(it)
        }
    }

    /**
     * It is set during construction, before any coroutine from onConfirmedClicked can read it.
     */
    private val defaultResult =
        ExecuteClassChangeResult(
            ExecuteClassChangeToast(
                ToastMessage(
                    "ERROR",
                    ResString.ResId(R.string.class_change_widget_generic_error_message),
                    Button(ResString.ResId(R.string.global_ok), ButtonAction.UNKNOWN, null),
                ),
            ),
        )

    /**
     * Nulling the result stops the same toast from being shown again on the next state collection.
     */
    private fun withToastShown(state: State) = state.copy(executeClassChangeResult = null)

    /**
     * Picking a DATE_PICKER option opens the picker, and picking any other type closes it.
     */
    private fun withSelectedOption(
        availableOption: AvailableOption,
        state: State,
    ) = state.copy(
        selectedOption = availableOption,
        isDatePickerShown = availableOption.type == AvailableOptionType.DATE_PICKER,
    )

    /**
     * The date is stored together with the option it was picked for.
     */
    private fun withSelectedDate(
        option: AvailableOption,
        date: LocalDate,
        state: State,
    ) = state.copy(
        selectedDate = SelectedOptionDate(
            option = option,
            date = date,
        ),
    )

    /**
     * Dismissing only hides the picker; the selected option and any date already chosen stay in
     * state.
     */
    private fun withoutSelectedDate(state: State) = state.copy(
        isDatePickerShown = false,
    )
}
