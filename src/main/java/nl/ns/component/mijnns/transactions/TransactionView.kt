/*
 * Shows one OV-chipkaart transaction as a list row. The view builds its layout once and fills it
 * again on each `update` call. The caller passes the date of the row before, so a date header
 * appears only where a new day starts. Each station, time, description and notes label is hidden
 * when its value is missing. Warning flags turn the station text to the alert colour. The price
 * stays blank while a transaction is in progress.
 */
package nl.ns.component.mijnns.transactions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import hirondelle.date4j.DateTime
import java.util.Locale
import nl.ns.component.common.extensions.capitalizeFirstChar
import nl.ns.component.common.util.formatting.CurrencyFormatter
import nl.ns.component.mijnns.databinding.TransactionViewBinding
import nl.ns.lib.mijnns.legacy.transactions.OvchipCardTransaction
import nl.ns.nessie.components.R

class TransactionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    /**
     * Inflated with attachToParent set to true, so the layout is added to this FrameLayout once,
     * when the view is built, and every later `update` only rebinds it.
     */
    private val binding = TransactionViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun update(
        transaction: OvchipCardTransaction,
        previousDate: DateTime?,
        currencyFormatter: CurrencyFormatter,
    ) = with(binding) {
        val currentDate = transaction.creationDate
        // The header shows only when there is a creation date and either no previous date (the
        // first row) or a different day. For example, a previous date of 3 March and a current
        // date of 3 March hides it.
        if (currentDate != null && (previousDate == null || !previousDate.isSameDayAs(currentDate))) {
            labelHeaderDate.isVisible = true
            labelHeaderDate.text = currentDate.format("WWWW D MMMM 'YY", Locale.getDefault())
                .capitalizeFirstChar()
        } else {
            labelHeaderDate.isVisible = false
        }
        labelTravelType.text = transaction.displayName
        labelDepartureStation.text = transaction.fromDescription
        labelDepartureStation.isVisible = transaction.fromDescription != null
        labelDepartureStation.setTextColor(
            ContextCompat.getColor(
                context,
                if (transaction.fromWarning) R.color.TextAlert
                else R.color.TextDefault
            )
        )
        labelArrivalStation.setTextColor(
            ContextCompat.getColor(
                context,
                if (transaction.toWarning) R.color.TextAlert
                else R.color.TextDefault
            )
        )
        labelTransactionDescription.text = transaction.customDescription
        labelTransactionDescription.isVisible = transaction.customDescription != null
        labelNotes.text = transaction.notes
        // Notes are hidden for both null and empty text, while the description above is hidden
        // only for null.
        labelNotes.isVisible = transaction.notes?.isNotEmpty() == true
        labelArrivalStation.text = transaction.toDescription
        labelArrivalStation.isVisible = transaction.toDescription != null

        labelDepartureTime.text = transaction.fromDate?.format("hh:mm")
        labelArrivalTime.text = transaction.toDate?.format("hh:mm")
        labelDepartureTime.isVisible = transaction.fromDate != null
        labelArrivalTime.isVisible = transaction.toDate != null

        // An in-progress transaction always shows the processing label, even if it has a flag.
        // With no flag and not in progress, the text becomes null.
        labelTransactionFlag.text = if (transaction.inProgress) {
            resources.getText(nl.ns.framework.localization.content.legacy.R.string.ov_transacties_type_bewerking)
        } else {
            transaction.transactionFlag?.let {
                resources.getText(getFlagLabelResId(it))
            }
        }

        if (transaction.costsInCents != null && !transaction.inProgress) {
            labelPrice.text = currencyFormatter.formatWithSeparator(transaction.costsInCents)
            labelPrice.isVisible = true
        } else {
            // The label becomes INVISIBLE, not GONE, so it still takes up its space in the row.
            labelPrice.isInvisible = true
            labelPrice.text = null
        }
    }
}
