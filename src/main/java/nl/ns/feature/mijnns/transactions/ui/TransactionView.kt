/*
 * Shows one transaction as a list row inflated from view binding. It fills labels from the
 * transaction and hides each label whose value is absent. The caller passes the previous row's
 * date, so a date header appears only when the day changes. Tapping the row opens the detail
 * screen, but only when a card is supplied.
 */
package nl.ns.feature.mijnns.transactions.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import hirondelle.date4j.DateTime

import java.util.Locale

import nl.ns.component.common.extensions.capitalizeFirstChar
import nl.ns.component.common.util.formatting.CurrencyFormatter
import nl.ns.feature.mijnns.transactions.data.OvchipCardTransaction
import nl.ns.feature.mijnns.transactions.databinding.MijnnsOvchipcardTransactionViewBinding
import nl.ns.feature.mijnns.transactions.ui.detail.presentation.TransactionDetailActivity
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.nessie.components.R

class TransactionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * The third argument, true, attaches the inflated layout as a child of this FrameLayout.
     */
    private val binding = MijnnsOvchipcardTransactionViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Most labels have their text and visibility set on both branches, so calling update again
     * with another transaction leaves no state from the previous one.
     */
    fun update(
        card: MyOvChipcard?,
        transaction: OvchipCardTransaction,
        previousDate: DateTime?,
        currencyFormatter: CurrencyFormatter,
    ) {
        // The header shows when the creation date exists and differs in day from the previous one.
        // For example, a previous date of 3 March 22:10 and this one at 3 March 08:00 hides it,
        // while a previous date of 2 March shows it.
        if (transaction.creationDate != null && (previousDate == null || !previousDate.isSameDayAs(transaction.creationDate))) {
            binding.labelHeaderDate.visibility = VISIBLE
            // The date4j pattern gives weekday, day, month name and a two-digit year in the device
            // locale. The first character is then capitalised.
            binding.labelHeaderDate.text = transaction.creationDate.format("WWWW D MMMM 'YY", Locale.getDefault()).capitalizeFirstChar()
        } else {
            binding.labelHeaderDate.visibility = GONE
        }
        binding.labelTravelType.text = transaction.displayName
        binding.labelDepartureStation.text = transaction.fromDescription
        binding.labelDepartureStation.visibility = if (transaction.fromDescription != null) VISIBLE else GONE
        // A warning on either end switches that station's text to the alert colour instead of the
        // default.
        binding.labelDepartureStation.setTextColor(ContextCompat.getColor(context, if (transaction.fromWarning) R.color.TextAlert else R.color.TextDefault))
        binding.labelArrivalStation.setTextColor(ContextCompat.getColor(context,
            if (transaction.toWarning) R.color.TextAlert else R.color.TextDefault))
        binding.labelTransactionDescription.text = transaction.customDescription
        binding.labelTransactionDescription.visibility = if (transaction.customDescription != null) VISIBLE else GONE
        binding.labelNotes.text = transaction.notes
        // Notes are hidden when null or empty, while the custom description above is shown even
        // when empty.
        binding.labelNotes.visibility = if (transaction.notes?.isNotEmpty() == true) VISIBLE else GONE
        binding.labelArrivalStation.text = transaction.toDescription
        binding.labelArrivalStation.visibility = if (transaction.toDescription != null) VISIBLE else GONE
        binding.labelDepartureTime.text = transaction.fromDate?.format("hh:mm")
        binding.labelArrivalTime.text = transaction.toDate?.format("hh:mm")
        binding.labelDepartureTime.visibility = if (transaction.fromDate != null) VISIBLE else GONE
        binding.labelArrivalTime.visibility = if (transaction.toDate != null) VISIBLE else GONE
        val flag = transaction.transactionFlag

        // While the transaction is in progress, the processing label replaces any flag. Otherwise
        // the flag's resource text is shown, or null text when there is no flag.
        binding.labelTransactionFlag.text = if (transaction.inProgress) {
            resources.getText(nl.ns.framework.localization.content.legacy.R.string.ov_transacties_type_bewerking)
        } else flag?.let { resources.getText(it.resourceId) }

        // The price shows only for a known cost on a finished transaction. INVISIBLE keeps the
        // label's layout space, unlike GONE.
        if (transaction.costsInCents != null && !transaction.inProgress) {
            binding.labelPrice.text = currencyFormatter.formatWithSeparator(transaction.costsInCents)
            binding.labelPrice.visibility = VISIBLE
        } else {
            binding.labelPrice.visibility = INVISIBLE
            binding.labelPrice.text = null
        }

        // Each update replaces the listener, which captures this call's card and transaction.
        setOnClickListener { v: View? -> openTransactionDetail(card, this@TransactionView, transaction, v) }
    }

    companion object {
        /**
         * Nothing happens when the card is null or the context is not an Activity. Otherwise the
         * detail screen starts with request code 0.
         */
        private fun openTransactionDetail(card: MyOvChipcard?, view: TransactionView, transaction: OvchipCardTransaction, v: View?) {
            if(card != null) (view.context as? Activity)
                ?.startActivityForResult(
                    TransactionDetailActivity.getIntent(view.context, card, transaction), 0
                )
        }
    }
}
