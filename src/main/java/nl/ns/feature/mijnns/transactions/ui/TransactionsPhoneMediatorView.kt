/*
 * Shows one chipcard's transactions in a vertical list, with pull-to-refresh, page-by-page
 * loading, an inline text search field and a filter sheet. loadTransactions is the entry point. It
 * resets the search field, builds a TransactionFilterPresenter for the chosen card and subscribes
 * to the data provider. Results come back on the main thread and pass through update, which fills
 * the adapter and keeps the link to the next page. The adapter is handed loadMore as its callback,
 * and the loadingMore flag allows only one page request at a time. All requests are held in a
 * CompositeDisposable that onPause clears, and onBackPressed lets the host close the search field
 * or the filter sheet before leaving.
 */
package nl.ns.feature.mijnns.transactions.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import nl.ns.component.common.legacy.ui.util.KeyBoardUtil
import nl.ns.component.legacy.commonandroid.util.AnimUtil
import nl.ns.feature.mijnns.transactions.databinding.MijnnsConsumerTransactionsPhonemediatorBinding
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.lib.mijnns.data.customerapi.exception.CustomerApiException
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.transactions.OvchipCard
import nl.ns.lib.mijnns.legacy.transactions.OvchipCardTransaction
import nl.ns.lib.mijnns.legacy.transactions.TransactionsDataProvider
import nl.ns.nessie.components.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * KoinComponent lets the injected fields below be resolved lazily from Koin on first use.
 */
class TransactionsPhoneMediatorView(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), KoinComponent {

    private val analyticsTracker: AnalyticsTracker by inject()
    private val dataProvider: TransactionsDataProvider by inject()
    private val disposables = CompositeDisposable()
    /**
     * The adapter calls loadMore when the list needs the next page.
     */
    private val adapter = MijnNsConsumerTransactionsAdapter(::loadMore)
    private val layoutManager = LinearLayoutManager(context)
    private val binding =
        MijnnsConsumerTransactionsPhonemediatorBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Stays null until loadTransactions or update sets it; while it is null, toggling the filter,
     * loadMore and transaction clicks do nothing.
     */
    private var chipcard: MyOvChipcard? = null
    /**
     * Link to the next page from the last response; null means there are no more pages, so
     * loadMore sends no request.
     */
    private var moreTransactionsLink: String? = null
    private var filterPresenter: TransactionFilterPresenter? = null
    /**
     * The refresh flag of the last loadTransactions call, reused as the refresh argument of every
     * page request.
     */
    private var refreshing = false
    /**
     * True while a page request is running, so repeated loadMore calls start no second request.
     */
    private var loadingMore = false
    /**
     * Tracks only the inline search field; whether the filter sheet is open is kept by the
     * presenter's filterShown.
     */
    private var filterClosed = true

    val refreshLayout: SwipeRefreshLayout
        get() = binding.swipeRefreshLayout

    /**
     * The safe cast yields null when there is no presenter or it is the business kind, and the
     * next property works the same way.
     */
    val consumerFilterIfPresent: ConsumerTransactionFilterPresenter?
        get() = filterPresenter as? ConsumerTransactionFilterPresenter

    val zakelijkFilterIfPresent: BusinessTransactionFilterPresenter?
        get() = filterPresenter as? BusinessTransactionFilterPresenter

    init {
        orientation = VERTICAL
        setBackgroundColor(ContextCompat.getColor(context, R.color.BgDefault))

        binding.allTransactionsRecyclerView.layoutManager = layoutManager
        binding.allTransactionsRecyclerView.adapter = adapter
        binding.filterHolder.setOnClickListener { onFilterClick() }
        binding.buttonHolder.setOnClickListener { onButtonClick() }

        // Each edit filters the adapter's current items locally and sends no request.
        binding.filterText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                adapter.setTextFilter(s?.toString())
            }
        })
    }

    private fun onTransactionsLoaded(card: MyOvChipcard, response: OvchipCard) {
        stopLoading()
        refreshLayout.isRefreshing = false
        update(card, response)
    }

    private fun onTransactionsError(throwable: Throwable) {
        stopLoading()
        refreshLayout.isRefreshing = false
        Timber.e(throwable, "Error getting transactions")

        // A CustomerApiException carries its own message resource; any other error falls back to
        // the generic unknown-error text.
        val errorMessage =
            if (throwable is CustomerApiException) throwable.errorType.resourceId else nl.ns.framework.localization.content.R.string.mijn_ns_error_unkown
        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
        // Called after stopLoading, so the loader is shown again, this time in its error state.
        errorLoading()
    }

    private fun onTransactionClicked(
        listener: (MyOvChipcard, OvchipCardTransaction) -> Unit,
        transaction: OvchipCardTransaction
    ) {
        // Clicks that arrive before a card is set are dropped.
        chipcard?.let { chipcard ->
            listener.invoke(chipcard, transaction)
        }
    }

    private fun toggleFilter() {
        // Needs both a presenter and a card; opening the sheet tracks the screen and hands the
        // presenter the adapter's current items.
        filterPresenter?.let { presenter ->
            if (chipcard != null) {
                if (presenter.filterShown) {
                    presenter.closeFilterSheet()
                } else {
                    analyticsTracker.trackScreen(Avo.ScreenName.MYNS_TRANSACTIONSFILTER)
                    presenter.showFilter(adapter.objects)
                }
            }
        }
    }

    private fun onFilterClick() {
        toggleFilter()
    }

    private fun onButtonClick() {
        toggleFilterState()
    }

    private fun scrollToItem(position: Int) {
        binding.allTransactionsRecyclerView.layoutManager?.scrollToPosition(position)
    }

    private fun closeFilter() {
        // Shrinks the field from screen width to zero over 350 ms. The text filter is cleared only
        // when the animation ends, so the list stays filtered until the field has collapsed.
        val valueAnimator =
            ValueAnimator.ofInt(AnimUtil.getScreenWidth(context), 0)
        valueAnimator.addUpdateListener(this::shrinkFilterWidth)
        valueAnimator.duration = 350
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.filterText.visibility = INVISIBLE
                binding.button.setText(nl.ns.framework.localization.content.legacy.R.string.vertrektijden_zoeken)
                adapter.setTextFilter(null)
            }
        })

        valueAnimator.start()

        // Set at once rather than when the animation ends, so a tap during the animation already
        // goes to openFilter.
        filterClosed = true
        KeyBoardUtil.hideKeyBoard(binding.filterText, context)
    }

    /**
     * Same as expandFilterWidth: assigning layoutParams again makes the field lay out at the
     * animated width.
     */
    private fun shrinkFilterWidth(valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue as Int
        val params = binding.filterText.layoutParams
        params.width = value
        binding.filterText.layoutParams = params
    }

    private fun createFilterPresenter(
        selectedOvChipcard: MyOvChipcard,
        refresh: Boolean
    ): TransactionFilterPresenter {
        // If the sheet is open for a different card number, it is closed before a new presenter
        // takes its place.
        if (filterPresenter?.filterShown == true && filterPresenter?.myOvChipcard?.cardNumber != selectedOvChipcard.cardNumber) {
            filterPresenter?.closeFilterSheet()
        }

        // The old presenter and its consumer and business filters go to the factory, because
        // filterPresenter is only reassigned after this returns.
        return TransactionFilterPresenter.createPresenter(
            selectedOvChipcard,
            context,
            binding.filterSheetHolder,
            this,
            filterPresenter,
            refresh,
            binding.shadow,
            consumerFilterIfPresent,
            zakelijkFilterIfPresent
        )
    }

    private fun toggleFilterState() {
        if (filterClosed) {
            openFilter()
        } else {
            closeFilter()
        }
    }

    private fun openFilter() {
        binding.filterText.visibility = VISIBLE
        binding.filterText.requestFocus()
        // Clearing the text fires afterTextChanged with an empty value, which resets the adapter's
        // text filter.
        binding.filterText.setText(null)

        val valueAnimator =
            ValueAnimator.ofInt(0, AnimUtil.getScreenWidth(context))
        valueAnimator.addUpdateListener(this::expandFilterWidth)
        valueAnimator.duration = 350
        valueAnimator.start()

        filterClosed = false
        binding.button.setText(nl.ns.framework.localization.content.R.string.global_close)
        KeyBoardUtil.showKeyBoard(binding.filterText, context)
    }

    private fun expandFilterWidth(valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue as Int
        val params = binding.filterText.layoutParams
        params.width = value
        binding.filterText.layoutParams = params
    }

    private fun onMoreTransactionsLoaded(card: OvchipCard) {
        Timber.v("More transactions added")
        // The next-page link is replaced on every page; a null link ends paging.
        moreTransactionsLink = card.moreTransactionsLink
        stopLoading()
        adapter.appendItems(card)
        // Cleared last, so a loadMore call made while the items are being appended is still
        // ignored.
        loadingMore = false
    }

    private fun onMoreTransactionsError(throwable: Throwable) {
        stopLoading()
        Timber.e(throwable, "Error getting transactions")
        errorLoading()
        loadingMore = false
    }

    fun applyFilterToTransacties(refresh: Boolean) {
        chipcard?.let {
            loadTransactions(it, refresh)
        }
    }

    fun errorLoading() {
        binding.loader.visibility = VISIBLE
        binding.loader.onError()
    }

    fun loadMore() {
        val chipcard = this.chipcard
        val moreTransactionsLink = this.moreTransactionsLink

        Timber.v("Last item in the list - should load more using url $moreTransactionsLink")
        // For example, a second call while the first page request is still running passes none of
        // these checks and returns without a request.
        if (!loadingMore && moreTransactionsLink != null && chipcard != null) {
            loadingMore = true
            startLoading()
            Timber.v("Request transactions from server")
            disposables.add(
                dataProvider.getTransactions(chipcard, moreTransactionsLink, refreshing)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(::onMoreTransactionsLoaded, ::onMoreTransactionsError)
            )
        }
    }

    fun loadTransactions(selectedOvChipcard: MyOvChipcard, refresh: Boolean) {
        // Order matters: the field is cleared and closed, then the presenter is built while
        // chipcard still holds the previous card.
        binding.filterText.setText(null)
        closeFilter()

        // The loader is shown only for refresh loads; a plain load shows no progress.
        if (refresh) {
            startLoading()
        }

        filterPresenter = createFilterPresenter(selectedOvChipcard, refresh)

        chipcard = selectedOvChipcard
        refreshing = refresh
        // A null link asks for the first page, filtered by the new presenter's consumer or
        // business filter.
        disposables.add(
            dataProvider.getTransactions(
                selectedOvChipcard,
                refresh,
                null,
                zakelijkFilterIfPresent,
                consumerFilterIfPresent
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { card ->
                        onTransactionsLoaded(
                            selectedOvChipcard,
                            card
                        )
                    },
                    ::onTransactionsError
                )
        )
    }

    /**
     * Returns true when something was closed: first the open search field; otherwise the
     * presenter's closeFilterSheet result, or false when there is no presenter.
     */
    fun onBackPressed(): Boolean {
        return if (!filterClosed) {
            closeFilter()
            true
        } else {
            filterPresenter?.closeFilterSheet() ?: false
        }
    }

    fun onPause() {
        // Clearing disposes pending requests so their callbacks never run. loadingMore is reset so
        // paging works again later; the loader shown by a full load is not stopped here.
        disposables.clear()
        if (loadingMore) {
            loadingMore = false
            stopLoading()
        }
    }

    fun setOnTransactionClickListener(listener: ((MyOvChipcard, OvchipCardTransaction) -> Unit)?) {
        // Wraps the listener so it also receives the current chipcard; passing null removes the
        // adapter's listener.
        listener?.let { theListener ->
            adapter.setOnTransactionClickListener { onTransactionClicked(theListener, it) }
        } ?: adapter.setOnTransactionClickListener(null)
    }

    fun startLoading() {
        binding.loader.visibility = VISIBLE
        binding.loader.startLoading()
    }

    fun stopLoading() {
        binding.loader.stopLoading()
        binding.loader.visibility = GONE
    }

    fun update(card: MyOvChipcard) {
        this.chipcard = card
    }

    fun update(card: MyOvChipcard, response: OvchipCard) {
        update(card)
        moreTransactionsLink = response.moreTransactionsLink
        adapter.setItems(response.transactions)
        // The scroll is posted 250 ms later, after the new items have been handed to the adapter.
        response.scrollToPosition?.let {
            postDelayed({
                scrollToItem(it.toInt())
            }, 250)
        }

        // The empty message shows only when the adapter has no items after setItems.
        binding.emptyMessage.visibility = if (adapter.objects.isEmpty()) VISIBLE else GONE

        stopLoading()
    }
}
