/*
 * Renders one OV-chipcard transaction row. A view binding is inflated once at construction, and
 * update rewrites every label from the given transaction. Each optional label is shown or hidden
 * depending on whether its field is present, and the station labels switch to an alert colour when
 * their warning flag is set. The date header is hidden when the previous row falls on the same
 * day, so callers building a list must pass the preceding transaction's date in order.
 */
package nl.ns.android.activity.mijnns.overview.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import hirondelle.date4j.DateTime
import java.util.Locale
import nl.ns.lib.mijnns.legacy.transactions.OvchipCardTransaction
import nl.ns.lib.mijnns.legacy.transactions.TransactionFlag
import nl.ns.android.activity.mijnns.transactions.detail.presentation.TransactionDetailActivity
import nl.ns.component.common.legacy.ui.util.StringUtil
import nl.ns.component.common.util.formatting.CurrencyFormatter
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.nessie.components.R
import nl.ns.spaghetti.databinding.MijnnsOvchipcardTransactionViewBinding

/**
 * Widget to show Ov-chipcard transaction information.
 */
class TransactionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * attachToRoot is true, so the inflated layout becomes this view's child once and update can
     * safely be called repeatedly on the same instance.
     */
    private val binding = MijnnsOvchipcardTransactionViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Updates the view with data of the given [transaction].
     */
    fun update(
        card: MyOvChipcard?,
        transaction: OvchipCardTransaction,
        previousDate: DateTime?,
        currencyFormatter: CurrencyFormatter
    ) {
        // The header shows only on a day's first row, because && binds tighter than ||. For
        // example, a previous date of 3 March 14:00 and a creation date of 3 March 09:00 hide it,
        // while a null previousDate shows it.
        if (transaction.creationDate == null || previousDate != null && previousDate.isSameDayAs(transaction.creationDate)) {
            binding.labelHeaderDate.setVisibility(GONE)
        } else {
            binding.labelHeaderDate.setVisibility(VISIBLE)
            // The first character is uppercased because the locale may format weekday names in
            // lowercase.
            binding.labelHeaderDate.text = StringUtil.upperCaseFirstCharacter(
                transaction.creationDate.format("WWWW D MMMM 'YY", Locale.getDefault())
            )
        }

        binding.labelTravelType.text = transaction.displayName
        binding.labelDepartureStation.text = transaction.fromDescription
        binding.labelDepartureStation.visibility = if (transaction.fromDescription != null) {
            VISIBLE
        } else {
            GONE
        }
        binding.labelDepartureStation.setTextColor(
            ContextCompat.getColor(
                context,
                if (transaction.fromWarning) {
                    R.color.TextAlert
                } else {
                    R.color.TextDefault
                }
            )
        )
        binding.labelArrivalStation.setTextColor(
            ContextCompat.getColor(
                context,
                if (transaction.toWarning) {
                    R.color.TextAlert
                } else {
                    R.color.TextDefault
                }
            )
        )
        binding.labelTransactionDescription.text = transaction.customDescription
        binding.labelTransactionDescription.visibility = if (transaction.customDescription != null) {
            VISIBLE
        } else {
            GONE
        }
        binding.labelNotes.text = transaction.notes
        binding.labelNotes.visibility = if (transaction.notes.isNullOrEmpty()) {
            GONE
        } else {
            VISIBLE
        }
        binding.labelArrivalStation.text = transaction.toDescription
        binding.labelArrivalStation.visibility = if (transaction.toDescription != null) {
            VISIBLE
        } else {
            GONE
        }
        // A null date leaves the text null, and the matching label is hidden just below.
        binding.labelDepartureTime.text = transaction.fromDate?.format("hh:mm")
        binding.labelArrivalTime.text = transaction.toDate?.format("hh:mm")
        binding.labelDepartureTime.visibility = if (transaction.fromDate != null) {
            VISIBLE
        } else {
            GONE
        }
        binding.labelArrivalTime.visibility = if (transaction.toDate != null) {
            VISIBLE
        } else {
            GONE
        }
        val transactionFlag: TransactionFlag? = transaction.transactionFlag
        // An in-progress state overrides any flag, and a null flag leaves the text null. The label
        // itself is never hidden.
        binding.labelTransactionFlag.text = when {
            transaction.inProgress ->
                resources.getText(nl.ns.component.common.legacy.ui.R.string.ov_transacties_type_bewerking)
            else -> transactionFlag?.let { resources.getText(transactionFlag.resourceId) }
        }

        // In-progress transactions never show a price, even when a cost is present.
        if (transaction.costsInCents != null && !transaction.inProgress) {
            binding.labelPrice.text = currencyFormatter.formatWithSeparator(transaction.costsInCents)
            binding.labelPrice.visibility = VISIBLE
        } else {
            // INVISIBLE keeps the label's space in the layout. Clearing the text drops a value
            // left by an earlier update.
            binding.labelPrice.visibility = INVISIBLE
            binding.labelPrice.text = null
        }
        // The listener is replaced on every update, capturing the current card and transaction. A
        // null card or a non-Activity context makes clicks do nothing.
        setOnClickListener {
            if (card != null) {
                (context as? Activity)?.let {
                    it.startActivityForResult(TransactionDetailActivity.getIntent(context, card, transaction), 0)
                }
            }
        }
    }
}
