/*
 * Shows a list of banks in a RecyclerView, one row per bank with its name and an optional icon,
 * and reports a tapped bank through a callback. The adapter resolves the image-content use case
 * from Koin and hands it, with the callback, to each view holder it creates. Binding then builds
 * the icon address from the bank's icon URL, the screen density code and a fixed height, and loads
 * it with Picasso.
 */
package nl.ns.feature.tickets.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import nl.ns.component.common.legacy.ui.util.density.getDensityCode
import nl.ns.feature.tickets.databinding.ViewBankItemBinding
import nl.ns.lib.ticket.domain.model.Bank
import nl.ns.lib.ticket.domain.usecase.ProvideTicketImageContent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class BankAdapter(
    private val banks: List<Bank> = emptyList(),
    private val onBankSelectedListener: (Bank) -> Unit,
) : RecyclerView.Adapter<BankAdapter.BankViewHolder>(), KoinComponent {
    /**
     * Resolved lazily through Koin on first access, then shared by every view holder this adapter
     * creates.
     */
    private val provideTicketImageContent: ProvideTicketImageContent by inject()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BankViewHolder =
        BankViewHolder(
            itemBinding = ViewBankItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            provideTicketImageContent = provideTicketImageContent,
            onBankSelectedListener = onBankSelectedListener,
        )

    override fun getItemCount(): Int = banks.size

    @Suppress("MagicNumber")
    override fun onBindViewHolder(
        holder: BankViewHolder,
        position: Int,
    ) {
        // Position must lie within banks, and that list is fixed when the adapter is built.
        holder.bind(banks[position])
    }

    interface OnBankSelectedListener {
        fun onBankSelected(bank: Bank)
    }

    internal class BankViewHolder(
        private val itemBinding: ViewBankItemBinding,
        private val provideTicketImageContent: ProvideTicketImageContent,
        private val onBankSelectedListener: (Bank) -> Unit,
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(bank: Bank) {
            bank.buildIconUrl(36)?.let { Picasso.get().load(it).into(itemBinding.icon) }
            itemBinding.name.text = bank.name
            itemBinding.root.setOnClickListener {
                onBankSelectedListener(bank)
            }
        }

        /**
         * Returns null when the bank has no icon URL, so bind skips loading an image.
         */
        private fun Bank.buildIconUrl(height: Int): String? =
            iconUrl?.let { iconUrl ->
                provideTicketImageContent(
                    iconUrl = iconUrl,
                    classifier = itemView.resources.getDensityCode(),
                    height = height.toString(),
                )
            }
    }
}
