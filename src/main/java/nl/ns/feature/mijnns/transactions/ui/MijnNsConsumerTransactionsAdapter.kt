/*
 * Adapter that keeps every loaded transaction and shows only those matching an optional text
 * filter. setItems, appendItems and setTextFilter each change the source list or the filter, then
 * run filterItems. filterItems hands the result to an AsyncListDiffer, which computes row changes
 * off the main thread and becomes the source for item count and binding. Binding the last
 * displayed row calls loadMore so the owner can fetch another page. objects exposes the unfiltered
 * list rather than the rows on screen.
 */
package nl.ns.feature.mijnns.transactions.ui

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import nl.ns.component.common.util.formatting.CurrencyFormatter
import nl.ns.component.mijnns.transactions.TransactionView
import nl.ns.lib.mijnns.legacy.transactions.OvchipCard
import nl.ns.lib.mijnns.legacy.transactions.OvchipCardTransaction

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MijnNsConsumerTransactionsAdapter(private val loadMore: () -> Unit): RecyclerView.Adapter<MijnNsConsumerTransactionsAdapter.OvTransactionViewHolder>(), KoinComponent {
    class OvTransactionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ovTransactionDetailRow: TransactionView = itemView as TransactionView
    }

    private var transactions = listOf<OvchipCardTransaction>()
    /**
     * currentList updates only after the diff finishes, so getItemCount can briefly reflect the
     * previous submission.
     */
    private val differ = AsyncListDiffer(this, TransactionDiffCallback())
    private var textFilter: String? = null

    private var transactionClickListener: ((OvchipCardTransaction) -> Unit)? = null

    private val currencyFormatter : CurrencyFormatter by inject()

    init {
        // Zero amounts are set to display for this adapter's formatter.
        currencyFormatter.displayZeros = true
    }

    private fun onItemClick(transaction: OvchipCardTransaction, v:View?) {
        transactionClickListener?.invoke(transaction)
    }

    // Keeps transactions where any of the descriptive texts contains the filter, ignoring case
    private fun filterItems() {
        val text = textFilter
        // A null, empty or whitespace-only filter shows every transaction. Null description fields
        // are skipped by listOfNotNull.
        val filteredItems = if (!text.isNullOrBlank()) {
            transactions.filter {
                listOfNotNull(
                    it.fromDescription,
                    it.toDescription,
                    it.detailedDescription,
                    it.invoiceDescription,
                    it.notes,
                    it.displayName
                ).any { value -> value.contains(text, ignoreCase = true) }
            }
        } else {
            transactions
        }
        differ.submitList(filteredItems)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    val objects: List<OvchipCardTransaction>
        get() {
            return transactions
        }

    fun setItems(items: List<OvchipCardTransaction>) {
        transactions = items
        filterItems()
    }

    fun setOnTransactionClickListener(listener: ((OvchipCardTransaction) -> Unit)?) {
        transactionClickListener = listener
    }

    fun setTextFilter(text: String?) {
        textFilter = text
        filterItems()
    }

    fun appendItems(card: OvchipCard) {
        // The card's transactions go after the existing ones, and no check is made for
        // transactions already in the list.
        transactions = transactions + card.transactions
        filterItems()
    }

    override fun onBindViewHolder(holder: OvTransactionViewHolder, position: Int) {
        val currentList = differ.currentList
        val item = currentList.get(position)
        // At position 0, position.dec() is -1 and getOrNull gives null, so the first row gets no
        // previous date.
        val previous = currentList.getOrNull(position.dec())
        holder.ovTransactionDetailRow.update(item, previous?.creationDate, currencyFormatter)
        holder.ovTransactionDetailRow.setOnClickListener { onItemClick(item, it) }
        // Request the next page once the last row is bound
        if (position >= itemCount.dec()) {
            loadMore()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OvTransactionViewHolder {
        return OvTransactionViewHolder(TransactionView(parent.context))
    }

    private class TransactionDiffCallback: DiffUtil.ItemCallback<OvchipCardTransaction>() {
        override fun areItemsTheSame(
            oldItem: OvchipCardTransaction,
            newItem: OvchipCardTransaction
        ): Boolean {
            // Rows are matched by transactionId, so an updated transaction keeps its row and is
            // redrawn in place.
            return oldItem.transactionId == newItem.transactionId
        }

        override fun areContentsTheSame(
            oldItem: OvchipCardTransaction,
            newItem: OvchipCardTransaction
        ): Boolean {
            // Contents are compared with the transaction's equals.
            return oldItem == newItem
        }
    }
}
