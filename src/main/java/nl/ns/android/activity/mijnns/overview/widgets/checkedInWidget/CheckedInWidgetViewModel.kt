/*
 * Loads a card's status and publishes the outcome to the widget UI through single-delivery live
 * events. getCardStatus subscribes to CardStatusProvider using the IO schedulers transformer. It
 * posts loading true on subscribe and false once the stream ends, then posts either the status to
 * update or a string resource id to error. Every subscription is kept in one composite so
 * onCleared can drop them together.
 */
package nl.ns.android.activity.mijnns.overview.widgets.checkedInWidget

import androidx.lifecycle.ViewModel
import nl.ns.android.activity.R
import nl.ns.lib.mijnns.cico.CardStatus
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.android.service.backendapis.customer.CustomerApiException
import nl.ns.android.service.backendapis.customer.ErrorType
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.android.util.rx.RxTransformers
import rx.subscriptions.CompositeSubscription
import unnamed.CardStatusProvider

class CheckedInWidgetViewModel(private val cardStatusProvider: CardStatusProvider) : ViewModel() {

    private val compositeSubscription = CompositeSubscription()

    val loading = SingleLiveEvent<Boolean>()
    val error = SingleLiveEvent<Int>()
    val cardClicked = SingleLiveEvent<String>()

    val update = SingleLiveEvent<CardStatus>()

    private fun onError(t: Throwable) {
        // A CustomerApiException of type NO_TRANSACTIONS gets its own message, and any other
        // failure maps to the generic unavailable text.
        if (t is CustomerApiException && t.errorType == ErrorType.NO_TRANSACTIONS) {
            error.postValue(R.string.widget_checked_in_description_no_transactions)
        } else {
            error.postValue(R.string.widget_checked_in_description_unavailable)
        }
    }

    fun getCardStatus(card: MyOvChipcard) {
        this.compositeSubscription.add(
            cardStatusProvider
                .getCardStatus(card)
                .compose(RxTransformers.applyIoSchedulers())
                .doOnSubscribe { loading.postValue(true) }
                .doAfterTerminate { loading.postValue(false) }
                .subscribe(
                    { update.postValue(it) },
                    { onError(it) }
                )
        )
    }

    fun onCardClicked(cardNumber: String) {
        // Unlike postValue, setValue must be called on the main thread.
        cardClicked.setValue(cardNumber)
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing unsubscribes pending requests, so no events are posted after the view model is
        // gone.
        compositeSubscription.clear()
    }
}
