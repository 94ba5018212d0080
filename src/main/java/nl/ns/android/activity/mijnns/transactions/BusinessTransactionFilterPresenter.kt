/*
 * Manages the filter sheet for business transactions: it opens the sheet, seeds it from the
 * current filter state and saves the user's choices when the sheet is closed. showFilter builds a
 * fresh TransactieFilterSheet each time and puts it in holder. The first call fixes the available
 * types and the baseline date. On close, applyFiltersAndClose copies the sheet's types, features
 * and date into the public fields and asks the mediator view to refilter. filterShown links
 * opening and closing, so closeFilterSheet does nothing unless showFilter has run.
 */
package nl.ns.android.activity.mijnns.transactions

import android.content.Context
import android.view.View
import android.view.ViewGroup
import hirondelle.date4j.DateTime
import java.util.EnumSet
import java.util.TimeZone
import nl.ns.lib.mijnns.legacy.transactions.OvchipCardTransaction
import nl.ns.android.activity.zakelijk.transacties.filter.FilterFactory
import nl.ns.android.activity.zakelijk.transacties.filter.TransactieFilterSheet
import nl.ns.android.commonandroid.modals.ModalViewAndTransparancyLayerAnimation
import nl.ns.android.domein.zakelijk.transactions.TransactieKenmerk
import nl.ns.android.domein.zakelijk.transactions.TransactieType
import nl.ns.android.util.AnimUtil
import nl.ns.component.common.legacy.ui.R
import nl.ns.component.legacy.commonandroid.animation.AnimationChain
import nl.ns.lib.mijnns.legacy.MyOvChipcard

internal class BusinessTransactionFilterPresenter(
    private val context: Context,
    private val holder: ViewGroup? = null,
    private val transactionsPhoneMediatorView: TransactionsPhoneMediatorView,
    override val myOvChipcard: MyOvChipcard,
    existingFilter: BusinessTransactionFilterPresenter? = null,
    override var shadowView: View,
) : TransactionFilterPresenter {

    /**
     * Set by showFilter and cleared on every close path; closeFilterSheet checks it before
     * touching the sheet.
     */
    override var filterShown: Boolean = false
    /**
     * Baseline date, set once to the oldest transaction's date on the first showFilter and never
     * updated afterwards. A date change is detected against this value.
     */
    var previousSelectedData: DateTime? = null

    /**
     * Starts as every type and is narrowed on the first showFilter to the types that actually
     * occur.
     */
    var transactieTypeFilter = EnumSet.allOf(TransactieType::class.java)
    /**
     * Computed only once, so later showFilter calls with other transactions keep the first set.
     */
    private var availableTypesForCurrentTransactions: EnumSet<TransactieType>? = null
    var transactieKenmerkFilter = EnumSet.allOf(TransactieKenmerk::class.java)
    /**
     * Only the date carries over from an earlier presenter; the type and feature filters start
     * fresh.
     */
    var selectedDate: DateTime? = existingFilter?.selectedDate
    private var filterSheet: TransactieFilterSheet? = null

    private fun applyFiltersAndClose(transactieFilterSheet: TransactieFilterSheet) {
        // When the sheet reports no change, the stored filters stay as they were, but the sheet is
        // still collapsed.
        if (transactieFilterSheet.isFiltersChanged) {
            transactieKenmerkFilter = transactieFilterSheet.kenmerken
            transactieTypeFilter = transactieFilterSheet.types
            selectedDate = transactieFilterSheet.selectedDate
            // True only when a baseline exists and the chosen date differs from it. For example,
            // with a baseline equal to the oldest date and a newer date picked, this is true.
            val filterOnDate = selectedDate != previousSelectedData && previousSelectedData != null
            transactionsPhoneMediatorView.applyFilterToTransacties(filterOnDate)
        }
        AnimUtil.collapse(transactieFilterSheet)
        ModalViewAndTransparancyLayerAnimation.fadeOutTransparancyLayer(shadowView, 1.0)
        filterShown = false
    }

    /**
     * An EnumSet collapses duplicates, so many transactions of one type give one entry; an empty
     * list gives an empty set.
     */
    private fun getAvailableTypes(transactions: List<OvchipCardTransaction>): EnumSet<TransactieType> {
        val availableTypes = EnumSet.noneOf(TransactieType::class.java)
        for (transactie in transactions) {
            availableTypes.add(TransactieType.fromCode(transactie.businessCardTxType))
        }
        return availableTypes
    }

    /**
     * Returns true only when an open sheet was actually collapsed, so the caller can tell whether
     * a close happened.
     */
    override fun closeFilterSheet(): Boolean {
        if (!filterShown) {
            return false
        }
        filterSheet?.let {
            AnimUtil.collapse(it)
            ModalViewAndTransparancyLayerAnimation.fadeOutTransparancyLayer(shadowView, 1.0)
            filterShown = false
            return true
        }
        return false
    }

    /**
     * Takes the last element as the oldest, which relies on the list being ordered newest first.
     * An empty list or a missing creationDate falls back to the current time.
     */
    fun getOldestDate(transactions: List<OvchipCardTransaction>): DateTime {
        return if (transactions.isEmpty()) {
            DateTime.now(TimeZone.getDefault())
        } else {
            transactions[transactions.size - 1].creationDate ?: DateTime.now(TimeZone.getDefault())
        }
    }

    override fun showFilter(transactions: List<OvchipCardTransaction>) {
        val transactieFilterSheet = TransactieFilterSheet(context)
        if (availableTypesForCurrentTransactions == null) {
            availableTypesForCurrentTransactions = getAvailableTypes(transactions)
            transactieTypeFilter = availableTypesForCurrentTransactions
        }
        val filters = FilterFactory.createTransactieFilter(availableTypesForCurrentTransactions)
        // Counts distinct filters marked selected, because the isSelected guard stops a filter
        // from being counted once per matching type.
        var selectedFilters = 0
        for (filter in filters) {
            for (filterType in transactieTypeFilter) {
                if (filter.containedTypes.contains(filterType)) {
                    if (!filter.isSelected) {
                        selectedFilters++
                    }
                    filter.isSelected = true
                }
            }
        }
        // Selecting none or all means no narrowing, so both cases are shown as nothing selected.
        // For example, with 4 filters all matched, the count is 4, which equals the size, and all
        // are cleared.
        if (selectedFilters == 0 || selectedFilters == filters.size) {
            for (filter in filters) {
                filter.isSelected = false
            }
        }
        transactieFilterSheet.update(filters)
        if (previousSelectedData == null) {
            previousSelectedData = getOldestDate(transactions)
        }
        previousSelectedData?.let { transactieFilterSheet.updateDate(it) }
        transactieFilterSheet.setTransactieKenmerkFilters(transactieKenmerkFilter)
        // Closing through the sheet's own button applies the choices; closeFilterSheet only
        // collapses the sheet and discards them.
        transactieFilterSheet.setOnCloseClickListener(object : TransactieFilterSheet.OnCloseClickListener {
            override fun onCloseClicked() {
                applyFiltersAndClose(transactieFilterSheet)
            }
        })
        filterSheet = transactieFilterSheet
        // Any earlier sheet is removed so that holder holds only the current one.
        holder?.let {
            it.removeAllViews()
            it.addView(transactieFilterSheet)
        }
        AnimUtil.expand(holder)
        (
            AnimationChain()
            .add(
                AnimationChain.AnimationSpec.Builder(context, shadowView, R.anim.fade_in_moderate, 200)
                    .multiplier(1.0)
                    .build()
            )
            ).start()
        filterShown = true
    }
}
