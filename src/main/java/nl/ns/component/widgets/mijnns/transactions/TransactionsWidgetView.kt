/*
 * Widget view that loads an OV-chipkaart's transactions from TransactionsDataProvider and lists
 * them as TransactionView rows, with a warning label when there are none. onResume drives the
 * flow: it emits LOADING and subscribes on the main thread with the loading indicator shown.
 * Results go to showTransactions, which emits DONE; errors go to onError, which shows a retry
 * message and emits ERROR. Subscriptions go into compositeDisposable, which callers may replace
 * before calling onResume. Clicks are forwarded to the optional TransactionsWidgetInteraction.
 */
package nl.ns.component.widgets.mijnns.transactions

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.ViewCompat
import hirondelle.date4j.DateTime
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import nl.ns.component.common.util.formatting.CurrencyFormatter
import nl.ns.component.mijnns.transactions.TransactionView
import nl.ns.component.widgets.databinding.TransactionsWidgetBinding
import nl.ns.android.activity.reisplanner.commonv5.cards.common.CardContextMenu
import nl.ns.component.widgets.mijnns.legacy.common.MijnNsWidget
import nl.ns.component.widgets.mijnns.legacy.common.MijnNsWidget.LoadingState
import nl.ns.framework.localization.content.legacy.R
import nl.ns.lib.mijnns.data.customerapi.exception.CustomerApiException
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.transactions.OvchipCardTransaction
import nl.ns.lib.mijnns.legacy.transactions.TransactionsDataProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

@SuppressLint("ViewConstructor")
class TransactionsWidgetView(
    context: Context,
    attrs: AttributeSet? = null,
    val card: MyOvChipcard,
    useDefaultContextMenuBehavior: Boolean = true,
    val refresh: Boolean,
) : LinearLayoutCompat(context, attrs),
    MijnNsWidget,
    CardContextMenu.OnContextMenuItemClickedListener,
    KoinComponent {

    private var interaction: TransactionsWidgetInteraction? = null
    /**
     * Inflates the layout with this view as parent, so its children are added during construction.
     */
    private val binding = TransactionsWidgetBinding.inflate(LayoutInflater.from(context), this)
    var compositeDisposable = CompositeDisposable()
    private val currencyFormatter: CurrencyFormatter by inject()
    private val dataProvider: TransactionsDataProvider by inject()
    /**
     * Emits LOADING, then DONE or ERROR, for each load; as a PublishSubject, it delivers only
     * emissions made after subscribing.
     */
    override val loadingStateObservable: PublishSubject<LoadingState> = PublishSubject.create()

    val contextMenu: CardContextMenu
        get() = binding.cardMenuBarView.contextMenu

    init {
        orientation = VERTICAL
        initWidget(this)
        binding.cardMenuBarView.linkTextRes = R.string.ov_transacties_all_transactions
        if (useDefaultContextMenuBehavior) {
            contextMenu.setContextMenuResourceId(nl.ns.component.widgets.R.menu.mijnns_view_context_menu)
            contextMenu.setOnContextMenuItemClickedListener(this)
        }
        ViewCompat.setAccessibilityHeading(binding.title, true)
    }

    fun setInteraction(interaction: TransactionsWidgetInteraction?) {
        this.interaction = interaction
        // A null interaction clears the link listener; otherwise tapping the link reports this
        // card's cardNumber.
        binding.cardMenuBarView.onLinkClickedListener = interaction?.let { { it.onAllTransactionsButtonClick(card.cardNumber) } }
    }

    /**
     * Handles only the add item, returning true; any other id returns false.
     */
    override fun onContextMenuItemClicked(menuItemId: Int): Boolean {
        when (menuItemId) {
            nl.ns.component.widgets.R.id.add -> {
                interaction?.onAddToPlannerClick()
                return true
            }
            else -> return false
        }
    }

    fun onError(error: Throwable) {
        // A CustomerApiException supplies its own message resource through errorType, and any
        // other error gets the generic unknown-error text. The retry action reruns onResume.
        val errorResourceId = if (error is CustomerApiException) {
            error.errorType.resourceId
        } else {
            nl.ns.framework.localization.content.R.string.mijn_ns_error_unkown
        }
        showError(
            this,
            R.string.ov_transacties_transactions,
            errorResourceId
        ) { onResume() }
        Timber.e(error, "Error getting transactions")
        loadingStateObservable.onNext(LoadingState.ERROR)
    }

    override fun onResume() {
        loadingStateObservable.onNext(LoadingState.LOADING)
        // Each call adds a fresh subscription to compositeDisposable. doOnTerminate hides the
        // loading indicator on both success and error.
        with(dataProvider.getTransactions(card, refresh, 3)) {
            observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { binding.loadingIndicator.visibility = View.VISIBLE }
                .doOnTerminate { binding.loadingIndicator.visibility = View.GONE }
                .subscribe({ data ->
                    showTransactions(data.transactions)
                }, { error -> onError(error) })
                .let { compositeDisposable.add(it) }
        }
    }

    private fun showTransactions(transactions: List<OvchipCardTransaction>) {
        binding.container.removeAllViews()

        binding.labelWarning.let {
            it.setText(R.string.zakelijk_no_transactions)
            // The warning is visible only for an empty list: zero transactions shows it, two hides
            // it.
            it.visibility = if (transactions.isEmpty()) View.VISIBLE else View.GONE
        }

        // The link is only ever switched on here, so for an empty list its earlier visibility is
        // kept.
        if (transactions.any())
            binding.cardMenuBarView.linkVisible = transactions.any()

        // Each row gets the creationDate of the row before it, or null for the first. For
        // transactions A, B and C, A gets null, B gets A's date and C gets B's.
        var date: DateTime? = null
        for (transaction in transactions) {
            val transactionView = TransactionView(context).apply {
                setOnClickListener { interaction?.onTransactionClick(card, transaction) }
            }
            // Sets displayZeros on the injected formatter before every update call, so every row
            // formats zero amounts with that setting.
            currencyFormatter.displayZeros = true
            transactionView.update(transaction, date, currencyFormatter)
            binding.container.addView(transactionView)
            date = transaction.creationDate
        }
        loadingStateObservable.onNext(LoadingState.DONE)
    }
}
