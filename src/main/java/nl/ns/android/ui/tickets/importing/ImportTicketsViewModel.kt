/*
 * Drives the screen that imports or downloads the tickets of one order. start reads the order
 * information once and picks the download or import stream by its type, or closes the screen when
 * it is neither. Both streams run on the io scheduler and report on the main thread to
 * handleEvent. handleEvent tracks purchases, finishes a successful import by opening the ticket or
 * the ticket list, and forwards every other event to observers through updates. Errors go to
 * separate handlers that track analytics, emit ImportFailed and may store a failed ticket, so that
 * skip can still open it.
 */
package nl.ns.android.ui.tickets.importing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.response.payment.PaymentResponse
import nl.ns.android.domein.tickets.importeren.DownloadTickets
import nl.ns.android.domein.tickets.importeren.GetFailedTicket
import nl.ns.android.domein.tickets.importeren.GetTicketByOrderInformation
import nl.ns.android.domein.tickets.importeren.ImportTicketEvent
import nl.ns.android.domein.tickets.importeren.ImportTicketEvent.ImportSucceeded
import nl.ns.android.domein.tickets.importeren.ImportTicketEvent.TicketSaleSucceeded
import nl.ns.android.domein.tickets.importeren.ImportTickets
import nl.ns.android.domein.tickets.importeren.ImportTickets.PaymentUnsuccessfulException
import nl.ns.android.domein.tickets.importeren.OrderInformation
import nl.ns.android.domein.tickets.importeren.OrderInformation.ValidDownloadOrder
import nl.ns.android.domein.tickets.importeren.OrderInformation.ValidImportOrder
import nl.ns.android.domein.tickets.importeren.OrderProvider
import nl.ns.android.domein.tickets.importeren.RemoveFailedTicket
import nl.ns.android.domein.tickets.importeren.SaveFailedTicket
import nl.ns.android.domein.tickets.importeren.UpdateTicketWidgetsAndCards
import nl.ns.android.mobiletickets.domain.ETicket
import nl.ns.feature.tickets.analytics.TicketAnalytics
import nl.ns.lib.buytickets.legacy.domain.usecase.TicketBasketModification
import nl.ns.lib.buytickets.legacy.domain.usecase.UpdateTicketBasket
import timber.log.Timber

/**
 * When isLaunchedInternally is true, skip only closes the screen instead of navigating to tickets.
 */
class ImportTicketsViewModel(
    private val router: ImportTicketsRouter,
    private val orderProvider: OrderProvider,
    private val importTickets: ImportTickets,
    private val downloadTickets: DownloadTickets,
    private val ticketAnalytics: TicketAnalytics,
    private val updateTicketWidgetsAndCards: UpdateTicketWidgetsAndCards,
    private val saveFailedTicket: SaveFailedTicket,
    private val getFailedTicket: GetFailedTicket,
    private val getTicketByOrderInformation: GetTicketByOrderInformation,
    private val removeFailedTicket: RemoveFailedTicket,
    private val isLaunchedInternally: Boolean,
    private val updateTicketBasket: UpdateTicketBasket
) : ViewModel() {

    /**
     * Holds the one active import or download stream. Each start disposes the previous stream
     * first, so a retry never leaves two streams delivering events.
     */
    private var subscription: Disposable? = null

    /**
     * Read lazily and only once, so start, skip and both error handlers all see the same order
     * information for the lifetime of the view model.
     */
    private val orderInfo: OrderInformation by lazy {
        orderProvider.getOrderInformation()
    }

    /**
     * Receives only events that handleEvent does not consume itself (anything other than a sale or
     * import success), plus ImportFailed from the error handlers.
     */
    private val _updates = MutableLiveData<ImportTicketEvent>()
    val updates: LiveData<ImportTicketEvent> = _updates

    fun onSkipClicked() {
        // Otherwise it prefers a ticket already imported for the order, then a failed ticket
        // stored by saveFailedTicket, and falls back to the full ticket list.
        if (isLaunchedInternally) {
            router.close()
        } else {
            val ticket: ETicket? = getTicketByOrderInformation(orderInfo) ?: getFailedTicket(orderInfo)
            if (ticket != null) {
                router.openTicketDetails(ticket)
            } else {
                router.openTickets()
            }
        }
    }

    fun start() {
        Timber.i("Start import process with $orderInfo")
        // Binding the lazy property to a local val lets the when smart-cast it to the concrete
        // order type.
        when (val orderInformation = orderInfo) {
            is ValidDownloadOrder -> startDownload(orderInformation)
            is ValidImportOrder -> startImport(orderInformation)
            else -> router.close()
        }
    }

    private fun startImport(orderInformation: ValidImportOrder) {
        subscription?.dispose()
        subscription =
            importTickets(orderInformation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { handleEvent(it, orderInformation) },
                    { handleImportError(it, orderInformation) }
                )
    }

    private fun startDownload(orderInformation: ValidDownloadOrder) {
        subscription?.dispose()
        subscription =
            downloadTickets(orderInformation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { handleEvent(it, orderInformation) },
                    { handleDownloadError(orderInformation) }
                )
    }

    private fun handleEvent(event: ImportTicketEvent, orderInformation: OrderInformation) {
        // Computed before the event is inspected, so an order that is neither a download nor an
        // import throws even for events that need no label. start never subscribes for such
        // orders.
        val analyticsAction = when (orderInformation) {
            is ValidDownloadOrder -> ANALYTICS_DOWNLOAD_ACTION
            is ValidImportOrder -> ANALYTICS_IMPORT_ACTION
            else -> throw IllegalStateException("should never happen: $orderInformation")
        }
        when (event) {
            is TicketSaleSucceeded -> trackPurchaseEvent(event)
            is ImportSucceeded -> {
                // Clears any failed ticket saved by an earlier failed attempt for this order, so
                // skip no longer falls back to it.
                removeFailedTicket(orderInformation)
                updateTicketWidgetsAndCards(event.tickets)
                ticketAnalytics.trackTicketImportEvent(mapOf(analyticsAction to ANALYTICS_SUCCESS_LABEL))
                // Exactly one ticket opens its details. Zero or several tickets open the list, so
                // an empty result still leaves the screen.
                event.tickets.let { tickets ->
                    if (tickets.size == 1) {
                        router.openTicketDetails(tickets.first())
                    } else {
                        router.openTickets()
                    }
                }
            }

            else -> _updates.postValue(event)
        }
    }

    private fun trackPurchaseEvent(event: TicketSaleSucceeded) {
        ticketAnalytics.trackTicketFlowEvent(TicketAnalytics.TicketFlowEvent.Purchase, event.ticketBasket)
    }

    private fun handleImportError(
        throwable: Throwable,
        orderInformation: ValidImportOrder
    ) {
        // An incomplete order is not reported as a failure. start runs again, which disposes this
        // subscription and resubscribes to the import, with no limit on the number of repeats.
        if (throwable is ImportTickets.OrderIncompleteException) {
            Timber.w(throwable)
            start()
        } else {
            if (throwable is PaymentUnsuccessfulException) {
                // updateTicketBasket is called inside this coroutine. _updates.value is set
                // directly because the error is observed on the main thread and viewModelScope
                // also dispatches on main.
                viewModelScope.launch {
                    val status =
                        throwable.paymentStatus
                    // With an OPEN payment the screen stays and shows ImportFailed(true). Any
                    // other status sends the user back to pay again with the conditions acceptance
                    // reset to false, or closes the screen when the order has no basket.
                    if (status == PaymentResponse.Status.OPEN) {
                        ticketAnalytics.trackTicketImportEvent(mapOf(ANALYTICS_IMPORT_ACTION to ANALYTICS_FAILED_OPEN_PAYMENT_LABEL))
                        _updates.value = ImportTicketEvent.ImportFailed(true)
                    } else {
                        val basket = orderInformation.basket
                        if (basket == null) {
                            router.close()
                        } else {
                            val updatedBasket = updateTicketBasket(
                                basket,
                                TicketBasketModification.UpdateIsConditionsAccepted(isAccepted = false)
                            )
                            router.retryPayment(updatedBasket)
                        }
                    }
                }
            } else {
                ticketAnalytics.trackTicketImportEvent(mapOf(ANALYTICS_IMPORT_ACTION to ANALYTICS_FAILED_LABEL))
                _updates.value = ImportTicketEvent.ImportFailed()
                // A failed ticket is stored only when no ticket for this order exists yet, so skip
                // can still open something. The lookup uses the lazy orderInfo, which is the same
                // order passed in.
                val ticket = getTicketByOrderInformation(orderInfo)
                if (ticket == null)
                    saveFailedTicket(orderInformation)
            }
        }
    }

    private fun handleDownloadError(
        orderInformation: ValidDownloadOrder
    ) {
        // Download failures ignore the throwable. They are treated like a generic import failure,
        // with the download action as the analytics key.
        ticketAnalytics.trackTicketImportEvent(mapOf(ANALYTICS_DOWNLOAD_ACTION to ANALYTICS_FAILED_LABEL))
        _updates.value = ImportTicketEvent.ImportFailed()
        val ticket = getTicketByOrderInformation(orderInfo)
        if (ticket == null)
            saveFailedTicket(orderInformation)
    }

    /**
     * Disposing here stops late stream callbacks from reaching the router or the LiveData after
     * the view model is gone.
     */
    override fun onCleared() {
        subscription?.dispose()
        super.onCleared()
    }

    /**
     * These strings are sent as analytics keys and labels, so changing any of them changes the
     * reported data.
     */
    private companion object {
        const val ANALYTICS_IMPORT_ACTION = "import"
        const val ANALYTICS_DOWNLOAD_ACTION = "download"
        const val ANALYTICS_SUCCESS_LABEL = "succes"
        const val ANALYTICS_FAILED_LABEL = "mislukt"
        const val ANALYTICS_FAILED_OPEN_PAYMENT_LABEL = "mislukt-open-betaling"
    }
}
