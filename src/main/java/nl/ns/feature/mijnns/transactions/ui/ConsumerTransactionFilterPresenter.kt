/*
 * Shows a filter sheet inside the optional holder and keeps the consumer's chosen date and filter
 * types between openings. showFilter builds a new sheet each time, seeds it with the stored
 * selections, expands the holder and fades in the shadow view. When the sheet's close button is
 * tapped, its choices are copied back and the mediator view is asked to filter again.
 * closeFilterSheet only hides the sheet and keeps the previous selections. filterShown and
 * filterSheet tie the two closing paths to the sheet that showFilter last built.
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
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.transactions.OvchipCardTransaction
import nl.ns.lib.mijnns.legacy.transactions.consumer.ConsumerFilterType
import nl.ns.lib.mijnns.legacy.transactions.consumer.ConsumerTransactionFilter

class ConsumerTransactionFilterPresenter(
    private val context: Context,
    private val holder: ViewGroup? = null,
    private val transactionsPhoneMediatorView: TransactionsPhoneMediatorView,
    override val myOvChipcard: MyOvChipcard,
    existingFilter: ConsumerTransactionFilterPresenter? = null,
    override var shadowView: View
) : TransactionFilterPresenter, ConsumerTransactionFilter {
    override var filterShown: Boolean = false

    private var defaultDate: DateTime? = null
    private var filterSheet: ConsumerTransactieFilterSheet? = null

    /**
     * Taken from existingFilter, so a presenter built from an older one starts with the same
     * choices.
     */
    override var selectedDate: DateTime? = existingFilter?.selectedDate

    /**
     * Starts as an empty EnumSet when there is no earlier presenter. It can only be replaced from
     * inside the class.
     */
    override var selectedConsumerFilters: Set<ConsumerFilterType> = existingFilter?.selectedConsumerFilters ?: EnumSet.noneOf(ConsumerFilterType::class.java)
        private set

    override fun showFilter(transactions: List<OvchipCardTransaction>) {
        val sheet = ConsumerTransactieFilterSheet(context)
        // defaultDate is computed only on the first showFilter call. It is the last transaction's
        // creation date, or the current time when the list is empty.
        if (defaultDate == null) {
            defaultDate = transactions.lastOrNull()?.creationDate ?: DateTime.now(TimeZone.getDefault())
        }
        (selectedDate ?: defaultDate)?.let { sheet.updateDate(it) }
        sheet.updateFilter(selectedConsumerFilters, myOvChipcard)
        sheet.setOnCloseClickListener { applySelectedFilters(sheet) }

        filterSheet = sheet

        // Clearing the holder first keeps only the newest sheet in it. With a null holder the
        // sheet is never attached.
        holder?.apply {
            removeAllViews()
            addView(sheet)
        }

        AnimationChain()
            .add(
                AnimationChain.AnimationSpec.Builder(context, shadowView, R.anim.fade_in_moderate, 200)
                    .multiplier(1.0)
                    .build()
            )
            .start()

        AnimUtil.expand(holder)
        filterShown = true
    }

    override fun closeFilterSheet(): Boolean {
        // Returns true only when a shown sheet was hidden.
        if (!filterShown) return false
        val sheet = filterSheet ?: return false
        AnimUtil.collapse(sheet)
        ModalViewAndTransparancyLayerAnimation.fadeOutTransparancyLayer(shadowView, 1.0)
        filterShown = false
        return true
    }

    private fun applySelectedFilters(sheet: ConsumerTransactieFilterSheet) {
        // The sheet reports no date unless one was picked in it, so the date it was opened with is kept.
        selectedDate = sheet.selectedDate ?: selectedDate
        // Copied to a new set, so later changes in the sheet do not alter the stored filters.
        selectedConsumerFilters = sheet.selectedFilters.toSet()

        // Called after both fields are updated, so the mediator sees the new selections.
        transactionsPhoneMediatorView.applyFilterToTransacties(true)
        AnimUtil.collapse(sheet)
        ModalViewAndTransparancyLayerAnimation.fadeOutTransparancyLayer(shadowView, 1.0)
        filterShown = false
    }

}
