/*
 * Owns the consumer filter sheet's lifecycle and keeps the chosen filter between openings.
 * showFilter builds a fresh sheet, fills it with the saved date and types, places it in holder and
 * animates it and the shadow in. The sheet's close callback then copies its choices back into
 * selectedDate and selectedConsumerFilters, asks the mediator view to reapply filtering and
 * animates out. Passing an existingFilter carries its date and types into a new presenter.
 */
package nl.ns.android.activity.mijnns.transactions

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import hirondelle.date4j.DateTime
import java.util.EnumSet
import java.util.TimeZone
import nl.ns.android.activity.mijnns.data.ConsumerFilterType
import nl.ns.lib.mijnns.legacy.transactions.OvchipCardTransaction
import nl.ns.android.commonandroid.modals.ModalViewAndTransparancyLayerAnimation
import nl.ns.android.util.AnimUtil
import nl.ns.component.legacy.commonandroid.animation.AnimationChain
import nl.ns.lib.mijnns.legacy.MyOvChipcard

@StabilityInferred(parameters = 0)
class ConsumerTransactionFilterPresenter(
    private val context: Context,
    private val holder: ViewGroup? = null,
    private val transactionsPhoneMediatorView: TransactionsPhoneMediatorView,
    override val myOvChipcard: MyOvChipcard,
    existingFilter: ConsumerTransactionFilterPresenter? = null,
    override var shadowView: View
) : TransactionFilterPresenter {
    private var filterSheet: ConsumerTransactieFilterSheet? = null
    override var filterShown: Boolean = false
    /**
     * An empty list means no type filter, which matches what the sheet's getSelectedFilters
     * returns when none or all are selected.
     */
    var selectedConsumerFilters: List<ConsumerFilterType> = existingFilter?.selectedConsumerFilters ?: EnumSet.noneOf(
        ConsumerFilterType::class.java
    ).toList()
        private set
    var selectedDate: DateTime? = existingFilter?.selectedDate
    /**
     * Fallback date for the sheet, computed once on the first showFilter and then reused while
     * selectedDate is null.
     */
    var previousSelectedData: DateTime? = null

    private fun applyFiltersAndClose(consumerTransactieFilterSheet: ConsumerTransactieFilterSheet) {
        // Null when the user picked no year or month in this sheet, which keeps the earlier date
        // filter that the sheet was opened with.
        selectedDate = consumerTransactieFilterSheet.selectedDate ?: selectedDate
        selectedConsumerFilters = consumerTransactieFilterSheet.getSelectedFilters()
        // Both fields are updated before the mediator is asked to apply the filter.
        transactionsPhoneMediatorView.applyFilterToTransacties(true)

        AnimUtil.collapse(consumerTransactieFilterSheet)
        ModalViewAndTransparancyLayerAnimation.fadeOutTransparancyLayer(shadowView, 1.0)
        filterShown = false
    }

    /**
     * Closes without reading the sheet, so its unconfirmed choices are dropped; returns true only
     * when a shown sheet was actually collapsed.
     */
    override fun closeFilterSheet(): Boolean {
        return if (filterShown) {
            filterSheet?.let {
                AnimUtil.collapse(it)
                ModalViewAndTransparancyLayerAnimation.fadeOutTransparancyLayer(
                    shadowView,
                    1.0
                )
                filterShown = false
                true
            } ?: false
        } else {
            false
        }
    }

    /**
     * Treats the last element as the oldest transaction; falls back to the current time for an
     * empty list or a missing creationDate.
     */
    fun getOldestDate(transactions: List<OvchipCardTransaction>): DateTime {
        if (transactions.isEmpty()) return DateTime.now(TimeZone.getDefault())
        val lastTransaction = transactions[transactions.size - 1]
        return lastTransaction.creationDate ?: DateTime.now(TimeZone.getDefault())
    }

    override fun showFilter(transactions: List<OvchipCardTransaction>) {
        // A new sheet is built on each call and replaces filterSheet, so choices made in an
        // earlier sheet carry over only through the saved fields.
        val consumerTransactieFilterSheet = ConsumerTransactieFilterSheet(context)

        if (previousSelectedData == null) {
            previousSelectedData = getOldestDate(transactions)
        }
        (selectedDate ?: previousSelectedData)?.let { consumerTransactieFilterSheet.updateDate(it) }
        consumerTransactieFilterSheet.updateFilter(selectedConsumerFilters, myOvChipcard)
        consumerTransactieFilterSheet.onCloseClickListener = {
            applyFiltersAndClose(consumerTransactieFilterSheet)
        }

        filterSheet = consumerTransactieFilterSheet
        // Without a holder the sheet is never attached, yet filterShown still becomes true below.
        holder?.let {
            it.removeAllViews()
            it.addView(consumerTransactieFilterSheet)
        }

        // Fades the shadow view in over 200 ms before the holder expands.
        AnimationChain().add(
            AnimationChain.AnimationSpec.Builder(
                context,
                shadowView,
                nl.ns.component.common.legacy.ui.R.anim.fade_in_moderate,
                200
            ).multiplier(1.0).build()
        ).start()

        AnimUtil.expand(holder)

        filterShown = true
    }
}
