/*
 * Shows a card widget listing the recent transactions of one OV-chipkaart. Each onResume call asks
 * the injected data provider for transactions, passing the card, the refresh flag and a count of
 * 3, and observes the result on the main thread. Results are drawn as TransactionView rows;
 * failures go to an error state whose retry calls onResume again. Progress is reported through
 * loadingStateObservable as LOADING, then DONE or ERROR. The context menu's add item stores a new
 * transactions widget configuration.
 */
package nl.ns.feature.mijnns.transactions.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import hirondelle.date4j.DateTime
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.UUID
import nl.ns.component.common.util.formatting.CurrencyFormatter
import nl.ns.component.widgets.mijnns.configuration.WidgetConfiguration
import nl.ns.component.widgets.mijnns.configuration.WidgetConfigurationRepository
import nl.ns.component.widgets.mijnns.configuration.WidgetType
import nl.ns.component.widgets.mijnns.legacy.common.CardContextMenu
import nl.ns.component.widgets.mijnns.legacy.common.MijnNsWidget
import nl.ns.component.widgets.mijnns.legacy.common.MijnNsWidget.LoadingState
import nl.ns.feature.mijnns.transactions.data.OvchipCardTransaction
import nl.ns.feature.mijnns.transactions.data.TransactionsDataProvider
import nl.ns.feature.mijnns.transactions.databinding.MijnnsTransactionsConsumerOverviewBinding
import nl.ns.feature.mijnns.transactions.ui.MijnNsTransactionsActivity
import nl.ns.feature.mijnns.transactions.ui.TransactionView
import nl.ns.framework.localization.content.legacy.R
import nl.ns.lib.mijnns.data.customerapi.exception.CustomerApiException
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * The constructor also needs a card and a refresh flag, so this view is built in code rather than
 * inflated from XML.
 */
@SuppressLint("ViewConstructor")
class OverviewTransactionsView(
    context: Context,
    attrs: AttributeSet? = null,
    val card: MyOvChipcard,
    useDefaultContextMenuBehavior: Boolean = true,
    val refresh: Boolean
) : LinearLayoutCompat(context, attrs), MijnNsWidget, CardContextMenu.OnContextMenuItemClickedListener, KoinComponent {

    /**
     * Passing this as the parent adds the inflated layout's views directly into this layout.
     */
    private val binding =
        MijnnsTransactionsConsumerOverviewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Each onResume call adds its subscription here.
     */
    var compositeDisposable: CompositeDisposable = CompositeDisposable()

    private val repository by inject<WidgetConfigurationRepository>()
    private val currencyFormatter by inject<CurrencyFormatter>()
    private val dataProvider by inject<TransactionsDataProvider>()

    /**
     * Looked up from the menu bar on every access, not cached.
     */
    val contextMenu: CardContextMenu get() = binding.cardMenuBarView.getContextMenu()

    override val loadingStateObservable: PublishSubject<LoadingState> = PublishSubject.create()

    init {
        orientation = VERTICAL
        initWidget(this)
        binding.cardMenuBarView.apply {
            setLinkTextRes(R.string.ov_transacties_all_transactions)
            // The link opens the full transactions screen for this card's number.
            setOnLinkClickedListener { context.startActivity(MijnNsTransactionsActivity.getIntent(context, card.cardNumber)) }
        }
        // With false, no menu resource or listener is set here, so the caller can configure
        // contextMenu itself.
        if (useDefaultContextMenuBehavior) {
            contextMenu.setContextMenuResourceId(nl.ns.component.widgets.R.menu.mijnns_view_context_menu)
            contextMenu.setOnContextMenuItemClickedListener(this)
        }
    }

    private fun showTransactions(transactions: List<OvchipCardTransaction>) {
        // The list is rebuilt from scratch on every load.
        binding.container.removeAllViews()
        binding.labelWarning.setText(R.string.zakelijk_no_transactions)
        binding.labelWarning.visibility = if (transactions.isEmpty()) View.VISIBLE else View.GONE
        // The link is only ever made visible here, never hidden, so it stays visible if a later
        // load is empty.
        if (transactions.any()) {
            binding.cardMenuBarView.setLinkVisible(transactions.any())
        }
        // Each row gets the previous row's creation date; for rows A, B, C, A gets null, B gets
        // A's date and C gets B's.
        var prevTransaction: DateTime? = null
        transactions.forEach { transaction ->
            val view = TransactionView(context)
            currencyFormatter.setDisplayZeros(true)
            view.update(card, transaction, prevTransaction, currencyFormatter)
            binding.container.addView(view)
            prevTransaction = transaction.creationDate
        }
        // DONE is emitted for an empty list too.
        loadingStateObservable.onNext(LoadingState.DONE)
    }

    /**
     * Returns true for the add item even when the maximum is reached and nothing is stored; other
     * ids return false.
     */
    override fun onContextMenuItemClicked(menuItemId: Int): Boolean {
        return when (menuItemId) {
            nl.ns.component.widgets.R.id.add -> {
                with(WidgetType.TRANSACTIONS) {
                    if (isNotMaximumReached(repository.getCount(this, "dynamicCards"))) {
                        // The new configuration gets a random id and a position equal to the
                        // stored widget count; with 4 stored, it goes at position 4.
                        val configuration = WidgetConfiguration(
                                this,
                                UUID.randomUUID().toString(),
                                repository.retrieveWidgets("dynamicCards").size
                        )
                        repository.persistWidget(configuration, "dynamicCards")
                    }
                }
                true
            }
            else -> false
        }
    }

    fun onError(error: Throwable) {
        // A CustomerApiException supplies its own message resource; any other error falls back to
        // the generic message.
        val errorRes = if (error is CustomerApiException) {
            error.errorType.resourceId
        } else {
            nl.ns.framework.localization.content.R.string.mijn_ns_error_unkown
        }
        // Retrying calls onResume, which starts and stores a fresh subscription.
        showError(this, R.string.ov_transacties_transactions, errorRes) { onResume() }
        Timber.e(error, "Error getting transactions")
        loadingStateObservable.onNext(LoadingState.ERROR)
    }

    override fun onResume() {
        loadingStateObservable.onNext(LoadingState.LOADING)
        dataProvider.getTransactions(card, refresh, 3)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // The indicator is shown when the subscription starts and hidden once the
                    // stream terminates, whether it succeeds or fails.
                    binding.loadingIndicator.isVisible = true
                }
                .doOnTerminate {
                    binding.loadingIndicator.isVisible = false
                }
                .subscribe(
                        { showTransactions(it.transactions) },
                        { onError(it) }
                ).let { compositeDisposable.add(it) }
    }

}
