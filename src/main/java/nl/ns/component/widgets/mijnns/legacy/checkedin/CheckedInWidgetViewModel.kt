/*
 * Loads a card's check-in status for a widget and reports the outcome through one-shot events. The
 * view sees a loading flag around each request, the status on success, a string resource id on
 * failure, and the card number when a card is clicked. getCardStatus runs in the view model's
 * scope, so an unfinished request is cancelled when the view model is cleared.
 */
package nl.ns.component.widgets.mijnns.legacy.checkedin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.framework.localization.content.R
import nl.ns.lib.mijnns.cico.CardStatus
import nl.ns.lib.mijnns.data.customerapi.exception.CustomerApiException
import nl.ns.lib.mijnns.data.customerapi.exception.ErrorType
import nl.ns.lib.mijnns.legacy.MyOvChipcard

class CheckedInWidgetViewModel(private val cardStatusProvider: CardStatusProvider) : ViewModel() {

    val loading = SingleLiveEvent<Boolean>()
    val error = SingleLiveEvent<Int>()
    val cardClicked = SingleLiveEvent<String>()

    val update = SingleLiveEvent<CardStatus>()

    /**
     * A null throwable stands for a missing status and gets the generic unavailable message. Only
     * an API error of type NO_TRANSACTIONS gets the specific text.
     */
    private fun onError(t: Throwable?) {
        if (t is CustomerApiException && t.errorType == ErrorType.NO_TRANSACTIONS) {
            error.postValue(R.string.widget_checked_in_description_no_transactions)
        } else {
            error.postValue(R.string.widget_checked_in_description_unavailable)
        }
    }

    fun getCardStatus(card: MyOvChipcard) {
        viewModelScope.launch {
            loading.postValue(true)
            try {
                // A null status counts as a failure. onError(null) posts the unavailable message
                // and no update is posted.
                cardStatusProvider.getCardStatus(card)?.let { update.postValue(it) } ?: onError(null)
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                onError(t)
            } finally {
                // This runs on success, failure and cancellation, so loading is always reset to
                // false.
                loading.postValue(false)
            }
        }
    }

    fun onCardClicked(cardNumber: String) {
        // The click is set directly with setValue, while the other events are posted with
        // postValue.
        cardClicked.setValue(cardNumber)
    }
}
