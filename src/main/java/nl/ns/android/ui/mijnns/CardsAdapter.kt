/*
 * Displays a list of cards in a RecyclerView, followed by a final row for adding a card that calls
 * a callback when tapped. updateItems replaces the list, adds an ADD_CARD entry at the end and
 * redraws every row. getItemViewType turns each item into a CardViewType ordinal, and
 * onCreateViewHolder turns that number back into a layout and a holder. onBindViewHolder then
 * either sets the add-card click or fills the card's views through the shared CardViewHolder
 * interface. Because of this, the enum's declaration order is the view-type contract between those
 * methods.
 */
package nl.ns.android.ui.mijnns

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.android.activity.databinding.CardItemBusinessBinding
import nl.ns.spaghetti.databinding.CardItemConsumerBinding
import nl.ns.spaghetti.databinding.CardItemDisabledBinding
import nl.ns.spaghetti.databinding.CardItemOvpayBinding

class CardsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only when the add-card row is tapped, so a value assigned after binding still takes
     * effect; while null, taps do nothing.
     */
    var addCardClicked: (() -> Unit)? = null

    /**
     * Changed only through updateItems, so after the first call its last element is always the
     * appended ADD_CARD entry; before that call it is empty and there are no rows.
     */
    var items: List<CardsAdapterItem> = listOf()
        private set

    override fun getItemCount() = items.size

    /**
     * The enabled check comes first, so a disabled item gets the DISABLED layout whatever its
     * type; any type not listed falls back to ADD_CARD.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]

        val type = when {
            !item.isEnabled -> CardViewType.DISABLED
            item.type == CardsAdapterType.CONSUMER -> CardViewType.CONSUMER_CARD
            item.type == CardsAdapterType.BUSINESS -> CardViewType.BUSINESS_CARD
            item.type == CardsAdapterType.OV_PAS_CONSUMER -> CardViewType.CONSUMER_OV_PAS
            item.type == CardsAdapterType.OVPAY -> CardViewType.OV_PAY
            item.type == CardsAdapterType.ADD_CARD -> CardViewType.ADD_CARD
            else -> CardViewType.ADD_CARD
        }

        // For example, an enabled OVPAY item returns 2, and onCreateViewHolder maps 2 back through
        // entries[2] to OV_PAY.
        return type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is AddCardViewHolder -> {
                // Each bind sets a new listener, replacing any left on a recycled view.
                holder.itemView.setOnClickListener {
                    addCardClicked?.invoke()
                }
            }

            // DisabledCardViewHolder also implements CardViewHolder, so disabled cards get their
            // name, number and favorite icon bound here as well.
            holder is CardViewHolder -> {
                setupCardHolder(position, holder)
            }
        }
    }

    private fun setupCardHolder(
        position: Int,
        holder: CardViewHolder
    ) {
        val item = items[position]

        // Sets a default label for each type; any other type that reaches here, such as a disabled
        // ADD_CARD item, gets the empty string resource.
        var name: ResString = when (item.type) {
            CardsAdapterType.CONSUMER -> ResString.ResId(R.string.ov_chip_card_consumer)
            CardsAdapterType.BUSINESS -> ResString.ResId(R.string.ov_chip_card_business)
            CardsAdapterType.OVPAY -> ResString.ResId(R.string.payment_card)
            CardsAdapterType.OV_PAS_CONSUMER -> ResString.ResId(R.string.ov_pas)
            else -> ResString.ResId(nl.ns.component.common.legacy.ui.R.string.empty)
        }

        // For consumer, business and OV-pas cards, a non-empty cardName replaces the default
        // label. For example, a consumer card named "Work" shows "Work", while a null or "" name
        // shows the consumer resource. OVPAY keeps its generic label.
        when (item.type) {
            CardsAdapterType.CONSUMER,
            CardsAdapterType.BUSINESS,
            CardsAdapterType.OV_PAS_CONSUMER -> if (!item.cardName.isNullOrEmpty()) {
                name = ResString.String(item.cardName)
            }

            else -> {
                // Keep original
            }
        }

        holder.cardName.text = name.resolve(holder.cardName.context)

        // OVPAY cards show cardName in the number field; all other types show formattedCardNumber.
        val cardNumber = when (item.type) {
            CardsAdapterType.OVPAY -> item.cardName
            else -> item.formattedCardNumber
        }

        holder.cardNumber.text = cardNumber

        // This is set in both directions so a recycled view never keeps the previous card's icon;
        // GONE also removes the icon's space from the layout.
        holder.favoriteIcon.visibility = if (item.isFavorite) View.VISIBLE else View.GONE
    }

    /**
     * A viewType outside the enum's indices falls back to the add-card holder instead of throwing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val type = if (viewType in CardViewType.entries.indices) {
            CardViewType.entries[viewType]
        } else {
            CardViewType.ADD_CARD
        }

        return when (type) {
            CardViewType.CONSUMER_CARD -> {
                ConsumerCardViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(nl.ns.spaghetti.R.layout.card_item_consumer, parent, false)
                )
            }

            CardViewType.BUSINESS_CARD -> {
                BusinessCardViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(nl.ns.spaghetti.R.layout.card_item_business, parent, false)
                )
            }

            CardViewType.OV_PAY -> {
                OVPayCardViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(nl.ns.spaghetti.R.layout.card_item_ovpay, parent, false)
                )
            }

            // Reuses the consumer layout, so this holder reads the same binding fields as
            // ConsumerCardViewHolder.
            CardViewType.CONSUMER_OV_PAS -> {
                ConsumerOVPasCardViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(nl.ns.spaghetti.R.layout.card_item_consumer, parent, false)
                )
            }

            CardViewType.DISABLED -> {
                DisabledCardViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(nl.ns.spaghetti.R.layout.card_item_disabled, parent, false)
                )
            }

            CardViewType.ADD_CARD -> {
                AddCardViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(nl.ns.spaghetti.R.layout.card_item_add, parent, false)
                )
            }
        }
    }

    fun updateItems(items: List<CardsAdapterItem>) {
        // Always adds one add-card entry, so passing an empty list still gives one row.
        // notifyDataSetChanged rebinds every row because no diff is computed.
        this.items = items + CardsAdapterItem(CardsAdapterType.ADD_CARD, null, null, null, false)
        notifyDataSetChanged()
    }

    class AddCardViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class ConsumerCardViewHolder(view: View) : RecyclerView.ViewHolder(view), CardViewHolder {
        private val binding = CardItemConsumerBinding.bind(view)
        override val cardName: TextView = binding.consumerCardName
        override val cardNumber: TextView = binding.consumerCardNumber
        override val favoriteIcon: AppCompatImageView = binding.consumerFavoriteIcon
        override val background: View = view
    }

    class BusinessCardViewHolder(view: View) : RecyclerView.ViewHolder(view), CardViewHolder {
        private val binding = CardItemBusinessBinding.bind(view)
        override val cardName: TextView = binding.businessCardName
        override val cardNumber: TextView = binding.businessCardNumber
        override val favoriteIcon: AppCompatImageView = binding.businessFavoriteIcon
        override val background: View = view
    }

    class OVPayCardViewHolder(view: View) : RecyclerView.ViewHolder(view), CardViewHolder {
        private val binding = CardItemOvpayBinding.bind(view)
        override val cardName: TextView = binding.ovpayCardName
        override val cardNumber: TextView = binding.ovpayCardNumber
        override val favoriteIcon: AppCompatImageView = binding.ovpayFavoriteIcon
        override val background: View = view
    }

    class ConsumerOVPasCardViewHolder(view: View) : RecyclerView.ViewHolder(view), CardViewHolder {
        private val binding = CardItemConsumerBinding.bind(view)
        override val cardName: TextView = binding.consumerCardName
        override val cardNumber: TextView = binding.consumerCardNumber
        override val favoriteIcon: AppCompatImageView = binding.consumerFavoriteIcon
        override val background: View = view
    }

    class DisabledCardViewHolder(view: View) : RecyclerView.ViewHolder(view), CardViewHolder {
        private val binding = CardItemDisabledBinding.bind(view)
        override val cardName: TextView = binding.disabledCardName
        override val cardNumber: TextView = binding.disabledCardNumber
        override val favoriteIcon: AppCompatImageView = binding.disabledFavoriteIcon
        override val background: View = view
    }

    /**
     * The views that setupCardHolder fills; background is the holder's root view and is not used
     * by this adapter.
     */
    interface CardViewHolder {
        val background: View
        val cardName: TextView
        val cardNumber: TextView
        val favoriteIcon: AppCompatImageView
    }

    /**
     * Ordinals are the view-type numbers. Reordering the entries renumbers both getItemViewType
     * and onCreateViewHolder together.
     */
    private enum class CardViewType {
        CONSUMER_CARD,
        BUSINESS_CARD,
        OV_PAY,
        CONSUMER_OV_PAS,
        DISABLED,
        ADD_CARD
    }
}
