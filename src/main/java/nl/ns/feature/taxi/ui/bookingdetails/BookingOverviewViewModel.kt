/*
 * Runs the confirm step of a taxi booking and holds the whole screen in one State in LiveData,
 * which starts with the confirmation button shown and nothing loading. confirmTaxiBooking marks
 * the state as loading and calls ConfirmBooking with the card number and the context from the
 * screen. On success it hides the button and shows a success inline message; on failure it
 * restores the button and shows an error message. The inline message's action decides where back
 * navigation goes and whether its button navigates or retries. Navigation is sent as
 * SingleLiveEvent values, and every state write uses setValue, so it must run on the main thread.
 */
package nl.ns.feature.taxi.ui.bookingdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.common.viewmodel.requireValue
import nl.ns.feature.taxi.domain.model.BookingOverviewScreen
import nl.ns.feature.taxi.domain.model.Message
import nl.ns.feature.taxi.domain.model.TaxiException
import nl.ns.feature.taxi.domain.usecase.ConfirmBooking
import nl.ns.feature.taxi.ui.genericRetryErrorMessage
import nl.ns.framework.localization.ResString
import timber.log.Timber

class BookingOverviewViewModel(
    private val ovChipCardNumber: String,
    screen: BookingOverviewScreen,
    private val confirmBooking: ConfirmBooking,
) : ViewModel() {

    /**
     * Read once at construction, so every attempt, retries included, sends this same context.
     */
    private val confirmBookingContext: String = screen.confirmBookingContext

    data class State(
        val showConfirmationButton: Boolean = true,
        val isLoading: Boolean = false,
        val inlineMessage: InlineMessage? = null,
        val screen: BookingOverviewScreen,
    ) {
        data class InlineMessage(
            val type: ButtonType,
            val label: ResString,
            val subtext: ResString,
            val buttonLabel: ResString? = null,
            val action: ButtonAction,
        )
    }

    enum class ButtonAction {
        SHOW_OVERVIEW,
        RETRY
    }

    enum class ButtonType {
        ERROR,
        SUCCESS
    }

    /**
     * Seeded here so getCurrentState has a value from the first call.
     */
    private val stateLiveData: MutableLiveData<State> = MutableLiveData(
        State(screen = screen)
    )
    private fun getCurrentState(): State = stateLiveData.requireValue()

    val state: LiveData<State> = stateLiveData

    sealed interface Navigation {
        data object ToBookingOverviewScreen : Navigation
        data object ToConfigureBookingScreen : Navigation
    }
    private val navigationEvent = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = navigationEvent

    /**
     * In this class only showSuccessMessage sets SHOW_OVERVIEW, so this is true only after a
     * successful confirmation.
     */
    private fun shouldReturnToBookingOverview(state: State): Boolean =
        state.inlineMessage?.action == ButtonAction.SHOW_OVERVIEW

    /**
     * Reads the current state rather than a snapshot, so it keeps the flags that
     * confirmTaxiBooking has just written.
     */
    private fun showSuccessMessage(message: Message) {
        val state = getCurrentState()
        stateLiveData.value = state.copy(
            inlineMessage = State.InlineMessage(
                type = ButtonType.SUCCESS,
                label = ResString.String(message.title),
                subtext = ResString.String(message.body),
                buttonLabel = message.buttonText?.let { ResString.String(it) },
                action = ButtonAction.SHOW_OVERVIEW
            )
        )
    }

    private fun showErrorMessage(throwable: Throwable) {
        val state = getCurrentState()
        // A TaxiException brings its own title, body and optional button text, and gets a RETRY
        // action; any other throwable is logged and shown as genericRetryErrorMessage.
        val inlineMessage = if (throwable is TaxiException) {
            val errorMessage = throwable.errorMessage
            State.InlineMessage(
                type = ButtonType.ERROR,
                label = ResString.String(errorMessage.title),
                subtext = ResString.String(errorMessage.body),
                buttonLabel = errorMessage.buttonText?.let { ResString.String(it) },
                action = ButtonAction.RETRY
            )
        } else {
            Timber.e(throwable)
            genericRetryErrorMessage
        }
        stateLiveData.value = state.copy(inlineMessage = inlineMessage)
    }

    fun confirmTaxiBooking() {
        // This snapshot, taken before loading starts, is the base for both result branches, so
        // each branch sets isLoading and showConfirmationButton itself and then a show call
        // replaces inlineMessage.
        val state = getCurrentState()
        // Clearing inlineMessage hides a previous error while the new request is running.
        val showLoading = state.copy(
            isLoading = true,
            inlineMessage = null
        )
        stateLiveData.value = showLoading

        viewModelScope.launch {
            val result = confirmBooking(ovChipCardNumber, confirmBookingContext)
            // Only one branch runs, because a Result holds either a value or an exception.
            if (result.isSuccess) {
                val message = result.getOrThrow()
                stateLiveData.value = state.copy(
                    showConfirmationButton = false,
                    isLoading = false
                )
                showSuccessMessage(message)
            }
            result.exceptionOrNull()?.let {
                stateLiveData.value = state.copy(
                    showConfirmationButton = true,
                    isLoading = false
                )
                showErrorMessage(it)
            }
        }
    }

    fun onBackButtonClicked() {
        val state = getCurrentState()
        // For example, after a success message with SHOW_OVERVIEW, back leads to the booking
        // overview, while after an error or before any attempt it leads to the configure screen.
        navigationEvent.value = if (shouldReturnToBookingOverview(state)) {
            Navigation.ToBookingOverviewScreen
        } else {
            Navigation.ToConfigureBookingScreen
        }
    }

    fun onInlineMessageButtonClicked(buttonAction: ButtonAction) {
        when (buttonAction) {
            ButtonAction.SHOW_OVERVIEW -> navigationEvent.value =
                Navigation.ToBookingOverviewScreen

            // Retry runs the whole flow again, so the error is cleared and loading is shown.
            ButtonAction.RETRY -> confirmTaxiBooking()
        }
    }
}
