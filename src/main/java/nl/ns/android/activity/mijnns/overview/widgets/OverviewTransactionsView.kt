/*
 * Shows a card's recent OV-chipcard transactions as a vertical widget with a link to the full list
 * and an optional context menu. onResume emits LOADING and asks the data provider for three recent
 * days of transactions, observed on the main thread. Success goes to update, which rebuilds the
 * rows and emits DONE. Failure goes to onError, which shows a retry that calls onResume again and
 * emits ERROR. The context menu's add item stores a new transactions widget configuration under
 * "dynamicCards".
 */
package nl.ns.android.activity.mijnns.overview.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import hirondelle.date4j.DateTime
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import nl.ns.lib.mijnns.legacy.transactions.OvchipCardTransaction
import nl.ns.android.activity.mijnns.data.TransactionsDataProvider
import nl.ns.android.activity.mijnns.overview.views.TransactionView
import nl.ns.android.activity.mijnns.transactions.MijnNsTransactionsActivity
import nl.ns.android.util.extensions.textResource
import nl.ns.component.common.legacy.ui.R
import nl.ns.component.common.util.formatting.CurrencyFormatter
import nl.ns.component.widgets.mijnns.configuration.WidgetConfiguration
import nl.ns.component.widgets.mijnns.configuration.WidgetConfigurationRepository
import nl.ns.component.widgets.mijnns.configuration.WidgetType
import nl.ns.android.activity.reisplanner.commonv5.cards.common.CardContextMenu
import nl.ns.component.widgets.mijnns.legacy.common.MijnNsWidget
import nl.ns.lib.mijnns.data.customerapi.exception.CustomerApiException
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.spaghetti.databinding.MijnnsTransactionsConsumerOverviewBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.util.UUID

/**
 * The constructor requires card and refresh, so this view has to be created in code rather than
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
     * Inflating with this as the parent attaches the layout's views to this widget straight away.
     */
    private val binding: MijnnsTransactionsConsumerOverviewBinding =
        MijnnsTransactionsConsumerOverviewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Being a PublishSubject, a subscriber only sees states emitted after it subscribes, so one
     * that subscribes after onResume misses LOADING.
     */
    override val loadingStateObservable: PublishSubject<MijnNsWidget.LoadingState> = PublishSubject.create()
    /**
     * Every onResume call adds one more subscription here.
     */
    var compositeDisposable = CompositeDisposable()
    private val repository: WidgetConfigurationRepository by inject()
    private val currencyFormatter: CurrencyFormatter by inject()
    private val dataProvider: TransactionsDataProvider by inject()

    val contextMenu: CardContextMenu
        get() = binding.cardMenuBarView.contextMenu

    init {
        orientation = VERTICAL
        initWidget(view = this)
        binding.cardMenuBarView.apply {
            setLinkTextRes(R.string.ov_transacties_all_transactions)
            setOnLinkClickedListener {
                val intent = MijnNsTransactionsActivity.getIntent(context, card.cardNumber)
                context.startActivity(intent)
            }
        }
        // When false, no menu resource or listener is set here, so onContextMenuItemClicked is not
        // wired to this menu.
        if (useDefaultContextMenuBehavior) {
            contextMenu.setContextMenuResourceId(
                nl.ns.component.widgets.R.menu.mijnns_view_context_menu
            )
            contextMenu.setOnContextMenuItemClickedListener(this)
        }

    }

    private fun update(transactions: List<OvchipCardTransaction>) {
        // Old rows are removed first so that repeated loads replace the list instead of appending
        // to it.
        binding.container.removeAllViews()

        binding.labelWarning.apply {
            textResource(R.string.zakelijk_no_transactions)
            isVisible = transactions.isEmpty()
        }

        // With an empty list the link visibility is left as it was; only the warning label is
        // shown.
        if (transactions.any()) binding.cardMenuBarView.setLinkVisible(transactions.any())

        // Each row receives the creation date of the row before it, null for the first: rows A, B,
        // C get null, A's date and B's date.
        var previousDate: DateTime? = null
        for (rideOrTransaction in transactions) {
            val ovTransactionView = TransactionView(context)
            currencyFormatter.displayZeros = true
            ovTransactionView.update(card, rideOrTransaction, previousDate, (currencyFormatter))
            binding.container.addView(ovTransactionView)
            previousDate = rideOrTransaction.creationDate
        }
        loadingStateObservable.onNext(MijnNsWidget.LoadingState.DONE)
    }

    override fun onContextMenuItemClicked(menuItemId: Int): Boolean {
        return when (menuItemId) {
            // Returns true for the add item even when the maximum is reached and nothing is
            // stored.
            nl.ns.spaghetti.R.id.add -> {
                with(WidgetType.TRANSACTIONS) {
                    // The new configuration's position is the current number of "dynamicCards"
                    // widgets, so with two stored it gets position 2 and lands at the end.
                    if (isNotMaximumReached(repository.getCount(this, "dynamicCards"))) {
                        repository.persistWidget(
                            WidgetConfiguration(
                                this,
                                UUID.randomUUID().toString(),
                                repository.retrieveWidgets("dynamicCards").size
                            ),
                            "dynamicCards"
                        )
                    }
                }
                true
            }
            else -> false
        }
    }

    fun onError(error: Throwable) {
        // A CustomerApiException supplies its own message resource; any other error shows the
        // generic unknown-error text.
        val message = if (error is CustomerApiException) {
            error.errorType.resourceId
        } else {
            nl.ns.framework.localization.content.R.string.mijn_ns_error_unkown
        }
        // The retry action calls onResume, which starts a new request and emits LOADING again.
        showError(
            this,
            R.string.ov_transacties_transactions,
            message
        ) { onResume() }
        Timber.e(error, "Error getting transactions")
        loadingStateObservable.onNext(MijnNsWidget.LoadingState.ERROR)
    }

    override fun onResume() {
        // LOADING is emitted before the request starts. The loading indicator is shown on
        // subscribe and hidden on terminate, which covers both success and error.
        loadingStateObservable.onNext(MijnNsWidget.LoadingState.LOADING)
        compositeDisposable.add(
            dataProvider.getTransactions(
                myOvChipcard = card,
                refresh = refresh,
                numberOfRecentDays = 3
            )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { binding.loadingIndicator.isGone = false }
                .doOnTerminate { binding.loadingIndicator.isGone = true }
                .subscribe({ card -> update(card.transactions) }, ::onError)
        )
    }

}
