/*
 * Holds the business transaction filter (allowed types, kenmerken and selected date) and shows it
 * in a TransactieFilterSheet placed inside holder, with shadowView fading in behind it. showFilter
 * builds the sheet from the current filter state, and closing the sheet through its close button
 * runs applyFilterSheet. That copies the sheet's values back only when they changed and asks the
 * mediator view to filter the transactions again. The available transaction types and the oldest
 * date are worked out from the first list passed to showFilter and then reused on later calls.
 * filterShown records whether the sheet is open, and closeFilterSheet relies on it.
 */
package nl.ns.feature.mijnns.transactions.ui

import nl.ns.component.legacy.commonandroid.animation.AnimationChain
import android.content.Context
import android.view.View
import android.view.ViewGroup
import hirondelle.date4j.DateTime
import java.util.EnumSet
import java.util.TimeZone
import nl.ns.component.common.legacy.ui.R
import nl.ns.component.legacy.commonandroid.util.AnimUtil
import nl.ns.feature.mijnns.transactions.zakelijk.transacties.filter.FilterFactory
import nl.ns.feature.mijnns.transactions.zakelijk.transacties.filter.TransactieFilterSheet
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.transactions.OvchipCardTransaction
import nl.ns.lib.mijnns.legacy.transactions.business.BusinessTransactionFilter
import nl.ns.lib.mijnns.legacy.transactions.business.TransactieKenmerk
import nl.ns.lib.mijnns.legacy.transactions.business.TransactieType

/**
 * From existingFilter only selectedDate is carried over; the type and kenmerk filters start with
 * every enum value.
 */
class BusinessTransactionFilterPresenter constructor(
    private val context: Context,
    private val holder: ViewGroup? = null,
    private val transactionsPhoneMediatorView: TransactionsPhoneMediatorView,
    override val myOvChipcard: MyOvChipcard,
    existingFilter: BusinessTransactionFilterPresenter? = null,
    override var shadowView: View,
) : BusinessTransactionFilter, TransactionFilterPresenter {
    override var filterShown: Boolean = false
    override var transactieTypeFilter: Set<TransactieType> = EnumSet.allOf(TransactieType::class.java)
    override var transactieKenmerkFilter: Set<TransactieKenmerk> = EnumSet.allOf(TransactieKenmerk::class.java)
    override var selectedDate: DateTime? = existingFilter?.selectedDate

    private var filterSheet: TransactieFilterSheet? = null

    private var transactionTypes: EnumSet<TransactieType>? = null
    private var oldestDate: DateTime? = null

    /**
     * Applies the sheet's filters when they changed and closes the sheet.
     */
    private fun applyFilterSheet(transactieFilterSheet: TransactieFilterSheet) {
        if (transactieFilterSheet.isFiltersChanged()) {
            transactieKenmerkFilter = transactieFilterSheet.kenmerken
            transactieTypeFilter = transactieFilterSheet.getTypes()
            selectedDate = transactieFilterSheet.getSelectedDate()
            // The flag is true only when an oldest date is known and the chosen date differs from
            // it, for example when a date other than the one the sheet started with was picked.
            transactionsPhoneMediatorView.applyFilterToTransacties(oldestDate != null && oldestDate != selectedDate)
        }
        AnimUtil.collapse(transactieFilterSheet)
        ModalViewAndTransparancyLayerAnimation.fadeOutTransparancyLayer(shadowView, 1.0)
        filterShown = false
    }

    private fun typesFromTransactions(transactions: List<OvchipCardTransaction>): EnumSet<TransactieType> {
        val types = EnumSet.noneOf(TransactieType::class.java)
        // Duplicate codes collapse in the EnumSet, and an empty list gives an empty set.
        transactions.forEach { types.add(TransactieType.fromCode(it.businessCardTxType)) }
        return types
    }

    /**
     * Collapses the sheet without copying its values, so changes made in it are dropped; returns
     * true only when a sheet was open and exists.
     */
    override fun closeFilterSheet(): Boolean = run {
        if (!filterShown) {
            return false
        }

        filterSheet?.let {
            AnimUtil.collapse(it)
            ModalViewAndTransparancyLayerAnimation.fadeOutTransparancyLayer(shadowView, 1.0)
            filterShown = false
            true
        } ?: false
    }

    fun getOldestDate(transactions: List<OvchipCardTransaction>): DateTime {
        if (transactions.isEmpty()) return DateTime.now(TimeZone.getDefault())

        // The last transaction is taken as the oldest, so the list is expected to end with its
        // earliest entry; an empty list or a missing creationDate gives the current time in the
        // default time zone.
        val date = transactions[transactions.size - 1].creationDate
        return date ?: DateTime.now(TimeZone.getDefault())
    }

    override fun showFilter(transactions: List<OvchipCardTransaction>) {
        val sheet = TransactieFilterSheet(context)

        // On the first call the types found in the transactions are cached and also become the
        // type filter, so every type present starts allowed; later calls reuse the cache even if
        // the transactions differ.
        val transactionTypes = transactionTypes ?: typesFromTransactions(transactions).also {
            this.transactionTypes = it
            transactieTypeFilter = it
        }
        val availableFilters = FilterFactory.createTransactieFilter(transactionTypes)

        var selected = 0
        for (transactiefilter in availableFilters) {
            for (transactieType in transactieTypeFilter) {
                if (transactiefilter.containedTypes.contains(transactieType)) {
                    // The isSelected check makes a filter that covers several allowed types count
                    // once.
                    if (!transactiefilter.isSelected) selected++
                    transactiefilter.setSelected(true)
                }
            }
        }

        // Selecting none or all of the filters means the same thing, so both cases show every
        // filter unselected; for example, with 3 filters that all match, selected is 3 and all
        // three are cleared.
        if (selected == 0 || selected == availableFilters.size) for (transactiefilter in availableFilters) transactiefilter.setSelected(false)

        sheet.update(availableFilters)

        // The oldest date is computed once and kept, so the date passed to the sheet and the
        // comparison in applyFilterSheet use the same value.
        if (oldestDate == null) oldestDate = getOldestDate(transactions)
        oldestDate?.let { sheet.updateDate(it) }
        sheet.setTransactieKenmerkFilters(transactieKenmerkFilter)

        sheet.setOnCloseClickListener(
            object : TransactieFilterSheet.OnCloseClickListener {
                override fun onCloseClicked() {
                    applyFilterSheet(sheet)
                }
            }
        )

        filterSheet = sheet

        holder?.apply {
            // Earlier content of holder is removed so that only this sheet is shown.
            removeAllViews()
            addView(filterSheet)
        }

        AnimUtil.expand(holder)

        val chain = AnimationChain()
        // The shadow behind the sheet fades in while the sheet expands; filterShown is set only
        // after that.
        chain.add(AnimationChain.AnimationSpec.Builder(context, shadowView, R.anim.fade_in_moderate, 200).multiplier(1.0).build()).start()
        filterShown = true
    }
}
