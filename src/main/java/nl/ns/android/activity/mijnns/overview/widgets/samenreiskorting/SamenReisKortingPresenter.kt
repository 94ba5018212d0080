/*
 * Shows a card's travel-together discount state, combined with whether the card is checked in, in
 * a widget. reload records the card, marks the widget loading and fetches the discount state
 * through Rx on IO schedulers. On success, getCardStatus reads the card status in a
 * main-dispatcher coroutine, and update maps the pair to a widget state. setDiscount writes a new
 * setting and then reloads. A failure at any step shows ERROR, and clearSubscription releases the
 * shared disposables and coroutine scope together.
 */
package nl.ns.android.activity.mijnns.overview.widgets.samenreiskorting

import androidx.appcompat.app.AppCompatActivity
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import nl.ns.android.activity.mijnns.data.samenreiskorting.SamenReisKortingDataProvider
import nl.ns.android.activity.mijnns.data.samenreiskorting.SamenReisKortingState
import nl.ns.android.commonandroid.modals.getModalSupport
import nl.ns.android.commonandroid.modals.onBackPressed
import nl.ns.component.common.legacy.rxjava.Rx2Transformers
import nl.ns.component.widgets.mijnns.legacy.checkedin.CardStatusProvider
import nl.ns.component.widgets.mijnns.legacy.common.MijnNsWidget
import nl.ns.lib.mijnns.cico.CardStatus
import nl.ns.lib.mijnns.cico.CicoStatus
import nl.ns.lib.mijnns.data.customerapi.exception.CustomerApiException
import nl.ns.lib.mijnns.data.customerapi.exception.ErrorType
import nl.ns.lib.mijnns.legacy.MyOvChipcard

class SamenReisKortingPresenter(
    private val samenReisKortingDataProvider: SamenReisKortingDataProvider,
    private val cardStatusProvider: CardStatusProvider
) {
    /**
     * Set by reload and read by setDiscount, so setDiscount does nothing until the first reload.
     */
    var card: MyOvChipcard? = null
    /**
     * Every UI call goes through a safe call, so results that arrive with no widget attached are
     * dropped.
     */
    var widget: SamenReisKortingWidget? = null
    private var isCheckedIn = false
    private val coroutineScope = CoroutineScope(Dispatchers.Main.immediate)
    private val compositeDisposable = CompositeDisposable()

    /**
     * First step of the load chain: a success hands the state to getCardStatus, and a failure goes
     * to onError.
     */
    private fun getTravelTogetherDiscount(card: MyOvChipcard) {
        compositeDisposable.add(
            samenReisKortingDataProvider.getSamenReisKortingState(card.cardNumber)
                .compose(Rx2Transformers.applyIoSchedulersSingle())
                .subscribe(
                    { state -> getCardStatus(card, state) },
                    { onError() }
                )
        )
    }

    private fun getCardStatus(
        card: MyOvChipcard,
        samenReisKorting: SamenReisKortingState
    ) {
        coroutineScope.launch {
            try {
                // A null card status is replaced by UNKNOWN, which update treats as not checked
                // in.
                update(cardStatusProvider.getCardStatus(card) ?: CardStatus(CicoStatus.UNKNOWN), samenReisKorting)
            } catch (exception: Exception) {
                // NO_TRANSACTIONS is not shown as an error: the card counts as status UNKNOWN, so
                // the discount state still displays.
                if (exception is CustomerApiException &&
                    exception.errorType == ErrorType.NO_TRANSACTIONS
                ) {
                    update(
                        CardStatus(CicoStatus.UNKNOWN),
                        samenReisKorting
                    )
                } else {
                    onError()
                }
            }
        }
    }

    private fun onError() {
        widget?.loadingStateObservable?.onNext(MijnNsWidget.LoadingState.ERROR)
        widget?.setWidgetState(SamenReisKortingWidget.WidgetState.ERROR)
    }

    private fun showBottomSheet() {
        // The widget must be attached and its context must be an AppCompatActivity for this cast
        // to succeed.
        val factory =
            (widget?.context as AppCompatActivity).supportFragmentManager
        val bottomSheet = SamenReisKortingBottomSheet()
        bottomSheet.show(factory, "")
    }

    private fun showCancelSheet() {
        val factory =
            (widget?.context as AppCompatActivity).supportFragmentManager
        val bottomSheet = SamenReisKortingCancelBottomSheet()
        bottomSheet.show(factory, "")
    }

    private fun update(cardStatus: CardStatus, samenReisKorting: SamenReisKortingState) {
        // For example, ON gives DISCOUNT_ON whether or not the card is checked in, OFF with
        // CHECKIN gives CHECKED_IN_DISCOUNT_OFF, and OFF with UNKNOWN gives
        // NOT_CHECKED_IN_DISCOUNT_OFF.
        isCheckedIn = (cardStatus.status === CicoStatus.CHECKIN)
        if (samenReisKorting === SamenReisKortingState.ON) {
            widget?.setWidgetState(SamenReisKortingWidget.WidgetState.DISCOUNT_ON)
        } else if (isCheckedIn && samenReisKorting === SamenReisKortingState.OFF) {
            widget?.setWidgetState(SamenReisKortingWidget.WidgetState.CHECKED_IN_DISCOUNT_OFF)
        } else if (!isCheckedIn && samenReisKorting === SamenReisKortingState.OFF) {
            widget?.setWidgetState(SamenReisKortingWidget.WidgetState.NOT_CHECKED_IN_DISCOUNT_OFF)
        } else if (samenReisKorting === SamenReisKortingState.NOT_AVAILABLE) {
            widget?.setWidgetState(SamenReisKortingWidget.WidgetState.NOT_AVAILABLE)
        }
        // Any other state leaves the widget state as it was, but loading is still reported DONE.
        widget?.loadingStateObservable?.onNext(MijnNsWidget.LoadingState.DONE)
    }

    fun clearSubscription() {
        // clear leaves the CompositeDisposable usable, but a cancelled scope never runs later
        // launches, so card status lookups stop for good.
        compositeDisposable.clear()
        coroutineScope.cancel()
    }

    @Throws(Exception::class)
    fun closeModal(): Boolean? {
        val context = widget?.context
        if (context != null) {
            val modalSupport = context.getModalSupport()
            if (modalSupport != null) {
                return modalSupport.onBackPressed()
            }
        }
        return null
    }

    fun onToggle(toggle: Boolean) {
        // The sheets only ask the user; the setting itself changes through setDiscount.
        if (toggle) {
            showBottomSheet()
        } else {
            showCancelSheet()
        }
    }

    fun reload(card: MyOvChipcard) {
        this.card = card
        widget?.setCardNumber(card.formattedNumber)
        // LOADING is emitted before the fetch, so observers see LOADING followed by DONE or ERROR.
        widget?.loadingStateObservable?.onNext(MijnNsWidget.LoadingState.LOADING)
        widget?.setWidgetState(SamenReisKortingWidget.WidgetState.LOADING)
        getTravelTogetherDiscount(card)
    }

    fun setDiscount(enabled: Boolean) {
        // A local copy allows the smart cast and keeps the reload on this card even if the field
        // changes meanwhile.
        val card = card
        if (card != null) {
            widget?.setWidgetState(SamenReisKortingWidget.WidgetState.LOADING)
            compositeDisposable.add(
                samenReisKortingDataProvider.setSamenReisKorting(
                    card.cardNumber,
                    enabled
                )
                    .compose(Rx2Transformers.applyIoSchedulersCompletable())
                    .subscribe(
                        { reload(card) },
                        { onError() }
                    )
            )
        }
    }
}
