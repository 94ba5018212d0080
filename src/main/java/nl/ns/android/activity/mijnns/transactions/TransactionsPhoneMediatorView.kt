/*
 * Shows an OV-chipcard's transactions in a scrolling list, fetched through the data provider with
 * RxJava and delivered on the main thread. loadTransactions clears and collapses the search field,
 * builds a filter presenter for the card, then requests the first page. On success, update
 * installs a fresh adapter and stores the link to the next page. The adapter is given a callback
 * to loadMore, which appends further pages; the loading flag keeps page requests from overlapping.
 * A search field slides open and shut by animating its width, and its text is reapplied to the
 * adapter on each change.
 */
package nl.ns.android.activity.mijnns.transactions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import nl.ns.android.activity.mijnns.data.OvchipCard
import nl.ns.android.activity.mijnns.data.TransactionsDataProvider
import nl.ns.component.common.legacy.ui.util.KeyBoardUtil
import nl.ns.android.util.AnimUtil
import nl.ns.android.util.text.EmptyTextWatcher
import nl.ns.lib.mijnns.data.customerapi.exception.CustomerApiException
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.nessie.components.R
import nl.ns.spaghetti.databinding.MijnnsConsumerTransactionsPhonemediatorBinding
import timber.log.Timber
import nl.ns.component.common.legacy.ui.R as ComponentR
import nl.ns.framework.localization.content.R as FL

class TransactionsPhoneMediatorView constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * Inflates the layout with this view as parent, so the layout's children become children of
     * this LinearLayout.
     */
    private val binding: MijnnsConsumerTransactionsPhonemediatorBinding = MijnnsConsumerTransactionsPhonemediatorBinding.inflate(LayoutInflater.from(context), this)
    private val dataProvider: TransactionsDataProvider = TransactionsDataProvider()
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    private var filterPresenter: TransactionFilterPresenter? = null
    private lateinit var adapter: MijnNsConsumerTransactionsAdapter
    /**
     * Link to the next page of transactions; null means there is nothing more to fetch, and
     * loadMore then does nothing.
     */
    private var loadmoreLink: String? = null
    /**
     * Ensures only one page request runs at a time; it is cleared on success, on error, and in
     * onPause.
     */
    private var loading = false
    private var selectedOvChipcard: MyOvChipcard? = null
    /**
     * True while the search field is hidden; it starts true, so the first button press expands it.
     */
    private var isCollapsed = true
    /**
     * The refresh flag from the last loadTransactions call, reused by loadMore so later pages are
     * fetched the same way.
     */
    private var refresh = false

    /**
     * Yields the current presenter only when it is the consumer kind, otherwise null; the zakelijk
     * getter below does the same for the business kind.
     */
    val consumerFilterIfPresent: ConsumerTransactionFilterPresenter?
        get() = filterPresenter.let {
            if (it is ConsumerTransactionFilterPresenter)
                it
            else null
        }

    val zakelijkFilterIfPresent: BusinessTransactionFilterPresenter?
        get() = filterPresenter.let {
            if (it is BusinessTransactionFilterPresenter)
                it
            else null
        }

    /**
     * Initializers and init blocks run in declaration order, so this is already set when init
     * assigns it to the list.
     */
    private val layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
    )

    init {
        orientation = VERTICAL
        setBackgroundColor(ContextCompat.getColor(context, R.color.BgDefault))
        binding.allTransactionsRecyclerView.layoutManager = layoutManager
        // Starts with an adapter built without card data, so the list has an adapter before any
        // transactions arrive.
        setAdapter(MijnNsConsumerTransactionsAdapter { loadMore() })

        binding.filterHolder.setOnClickListener { showFilter() }
        binding.buttonHolder.setOnClickListener { doExpandOrCollapse() }
        binding.filterText.addTextChangedListener(object : EmptyTextWatcher() {
            // Reassigns the same adapter, which reapplies the current text as the filter on every
            // keystroke.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                setAdapter(adapter)
            }
        })
    }

    private fun collapse() {
        // Shrinks the field from full screen width to 0 over 350 ms, resizing it on each frame.
        val va = ValueAnimator.ofInt(AnimUtil.getScreenWidth(context), 0)
        va.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            val layoutParams = binding.filterText.layoutParams
            layoutParams.width = value
            binding.filterText.layoutParams = layoutParams
        }
        va.duration = 350
        va.addListener(object : AnimatorListenerAdapter() {
            // Hiding the field, restoring the search label and dropping the text filter wait until
            // the width reaches 0.
            override fun onAnimationEnd(animation: Animator) {
                binding.filterText.visibility = INVISIBLE
                binding.button.setText(ComponentR.string.vertrektijden_zoeken)
                adapter.setTextFilter(null)
            }
        })
        va.start()

        // Set immediately rather than at animation end, so pressing again during the shrink starts
        // expand.
        isCollapsed = true

        KeyBoardUtil.hideKeyBoard(binding.filterText, context)
    }

    private fun createFilterPresenter(myOvChipcard: MyOvChipcard, refresh: Boolean): TransactionFilterPresenter? {
        val existingFilterPresenter = filterPresenter

        // The old sheet is closed only when it is open and belongs to a different card number; for
        // the same card it stays open.
        if( existingFilterPresenter != null && existingFilterPresenter.filterShown && existingFilterPresenter.myOvChipcard.cardNumber != myOvChipcard.cardNumber) {
            existingFilterPresenter.closeFilterSheet()
        }
        
        // The current presenter and both typed views of it are passed along, so the new presenter
        // is built with the previous one at hand.
        return TransactionFilterPresenter.createPresenter(
                myOvChipcard,
                context,
                binding.filterSheetHolder,
                this,
                filterPresenter, refresh,
            binding.shadow,
            consumerFilterIfPresent,
            zakelijkFilterIfPresent
        )
    }

    private fun doExpandOrCollapse() {
        if (isCollapsed) {
            expand()
        } else {
            collapse()
        }
    }

    private fun expand() {
        binding.filterText.visibility = VISIBLE
        binding.filterText.requestFocus()
        // Clearing the text fires the text watcher, so the adapter's filter is reset to empty as
        // the field opens.
        binding.filterText.setText("")
        val va = ValueAnimator.ofInt(0, AnimUtil.getScreenWidth(context))
        va.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            val layoutParams = binding.filterText.layoutParams
            layoutParams.width = value
            binding.filterText.layoutParams = layoutParams
        }
        va.duration = 350
        va.start()
        isCollapsed = false
        binding.button.setText(FL.string.global_close)

        KeyBoardUtil.showKeyBoard(binding.filterText, context)
    }

    private fun setAdapter(adapter: MijnNsConsumerTransactionsAdapter) {
        this.adapter = adapter
        // The filter is set before the adapter is attached, so the list never shows unfiltered
        // rows first.
        adapter.setTextFilter(binding.filterText.text.toString())
        binding.allTransactionsRecyclerView.adapter = adapter
    }

    /**
     * Does nothing until both a presenter and a selected card exist; otherwise it toggles the
     * sheet, opening it over the adapter's current objects.
     */
    private fun showFilter() {
        filterPresenter?.let { filterPresenter ->
            selectedOvChipcard?.let {
                if (filterPresenter.filterShown) {
                    filterPresenter.closeFilterSheet()

                } else {
                    filterPresenter.showFilter(adapter.objects)
                }
            }
        }
    }

    /**
     * Reloads the first page for the selected card; a no-op when no card has been selected.
     */
    fun applyFilterToTransacties(refresh: Boolean) {
        selectedOvChipcard?.let {loadTransactions(it, refresh)}
    }

    /**
     * Callers run stopLoading first; this makes the loader visible again, now in its error state.
     */
    fun errorLoading() {
        binding.loader.visibility = VISIBLE
        binding.loader.onError()
    }

    fun loadMore() {
        // Local copies let the null checks smart-cast and pin the values used for this request.
        val selectedOvChipcard = selectedOvChipcard
        val loadmoreLink = loadmoreLink
        Timber.v("Last item in the list - should load more using url $loadmoreLink")
        if (!loading && loadmoreLink != null && selectedOvChipcard != null) {
            loading = true
            startLoading()
            Timber.v("Request transactions from server")
            compositeDisposable.add(
                dataProvider.getTransactions(
                    selectedOvChipcard,
                    loadmoreLink,
                    refresh
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            Timber.v("More transactions added")
                            // Replaces the link with the one from this page; a null link from the
                            // last page ends paging.
                            this.loadmoreLink = it.moreTransactionsLink
                            stopLoading()
                            adapter.appendItems(it)
                            // Reapplies the typed text so the appended items are filtered like the
                            // rest.
                            adapter.setTextFilter(binding.filterText.text.toString())
                            loading = false
                        },
                        {
                            stopLoading()
                            Timber.e(it, "Error getting transactions")
                            errorLoading()
                            loading = false
                        }
                    )
            )
        }
    }

    fun loadTransactions(selectedOvChipcard: MyOvChipcard, refresh: Boolean) {
        // Clearing the text and collapsing reset any search from the previous card before new data
        // arrives.
        binding.filterText.setText(null)
        collapse()
        if (refresh) {
            // The loader is shown only for an explicit refresh.
            startLoading()
        }
        // Created before the request so the filter getters passed below already reflect this
        // card's presenter.
        filterPresenter = createFilterPresenter(selectedOvChipcard, refresh)
        this.selectedOvChipcard = selectedOvChipcard
        this.refresh = refresh
        compositeDisposable.add(
            dataProvider
                    .getTransactions(
                        selectedOvChipcard,
                        refresh,
                        null,
                        zakelijkFilterIfPresent, consumerFilterIfPresent
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            stopLoading()
                            // The swipe-refresh spinner is stopped on both success and failure.
                            refreshLayout.isRefreshing = false
                            update(selectedOvChipcard, it)
                        },
                        {
                            stopLoading()
                            refreshLayout.isRefreshing = false
                            Timber.e(it, "Error getting transactions")
                            // A CustomerApiException supplies its own message resource; any other
                            // error gets the generic unknown-error text.
                            val text = if (it is CustomerApiException) it.errorType.resourceId else FL.string.mijn_ns_error_unkown
                            Toast.makeText(
                                context,
                                text,
                                Toast.LENGTH_LONG
                            ).show()
                            errorLoading()
                        }
                    )
        )
    }

    fun onBackPressed(): Boolean {
        // An open search field is closed first. Otherwise the presenter decides, and false (not
        // handled) is returned when there is no presenter.
        if (!isCollapsed) {
            collapse()
            return true
        }
        return filterPresenter?.closeFilterSheet() ?: false
    }

    fun onPause() {
        // Drops pending requests so no callback touches the views while paused; a page request cut
        // off here is reset, so paging can start again after resume.
        compositeDisposable.clear()
        if (loading) {
            loading = false
            stopLoading()
        }
    }

    fun startLoading() {
        binding.loader.visibility = VISIBLE
        binding.loader.startLoading()
    }

    fun stopLoading() {
        binding.loader.stopLoading()
        binding.loader.visibility = GONE
    }

    val refreshLayout: SwipeRefreshLayout
        get() = binding.swipeRefreshLayout

    /**
     * Only records the selected card; the list is left untouched.
     */
    fun update(myOvChipcard: MyOvChipcard) {
        selectedOvChipcard = myOvChipcard
    }

    fun update(myOvChipcard: MyOvChipcard, ovchipCard: OvchipCard) {
        update(myOvChipcard)
        // A fresh adapter replaces the old one, so paging restarts from this page and its link.
        loadmoreLink = ovchipCard.moreTransactionsLink
        setAdapter(MijnNsConsumerTransactionsAdapter(myOvChipcard, ovchipCard.transactions) { loadMore() })
        // An optional scroll target is applied 250 ms later through a posted runnable, not during
        // this call.
        ovchipCard.scrollToPosition?.toInt()?.let { position ->
            postDelayed(
                {
                    val layoutManager = binding.allTransactionsRecyclerView.layoutManager
                    layoutManager?.scrollToPosition(position)
                },
                250
            )
        }
        // The empty message is shown only when the new adapter holds no objects.
        binding.emptyMessage.visibility = if (adapter.objects.isEmpty()) VISIBLE else GONE
        stopLoading()
    }
}
