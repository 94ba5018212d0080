/*
 * Shows the user's cards as rows in a RecyclerView, each row hosted by a ComposeView. updateItems
 * replaces the list and redraws every row. onCreateViewHolder builds a holder and hands it
 * addCardClicked. bind sets the holder's Compose content, which wraps the row in NesTheme and
 * draws AddCardHeader for an ADD_CARD item or CardHeader for any other type. addCardClicked must
 * be assigned before the first row is created.
 */
package nl.ns.feature.mijnns.mijnns.cards

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import nl.ns.feature.mijnns.mijnns.cards.compose.AddCardHeader
import nl.ns.feature.mijnns.mijnns.cards.compose.CardHeader
import nl.ns.nessie.theme.NesTheme

class CardsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<CardsAdapterItem> = listOf()
        private set

    var addCardClicked: (() -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as CardsAdapter.ComposeViewHolder).bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context: Context = parent.context
        val view = ComposeView(context)
        view.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT
        )

        // checkNotNull throws IllegalStateException while addCardClicked is still null. The
        // callback is captured per holder at creation, so reassigning it later does not reach
        // holders that already exist.
        return ComposeViewHolder(view, checkNotNull(addCardClicked))
    }

    class ComposeViewHolder(
        val composeView: ComposeView,
        val onAddCardClicked: () -> Unit
    ) :
        RecyclerView.ViewHolder(composeView) {

        @Composable
        private fun renderThemedContent(
            item: CardsAdapterItem,
            holder: ComposeViewHolder
        ) = NesTheme {
            renderCardHeader(item, holder)
        }

        @Composable
        private fun renderCardHeader(
            item: CardsAdapterItem,
            holder: ComposeViewHolder
        ) {
            if (item.type == CardsAdapterType.ADD_CARD) {
                AddCardHeader(holder.onAddCardClicked)
            } else {
                CardHeader(item)
            }
        }

        fun bind(cardsAdapterItem: CardsAdapterItem) {
            // Each bind replaces the whole composition, so a recycled holder shows only the item
            // bound last.
            composeView.setContent {
                renderThemedContent(cardsAdapterItem, this)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(items: List<CardsAdapterItem>) {
        this.items = items
        // No diff is computed, so every visible row is rebound even if only one item changed.
        notifyDataSetChanged()
    }
}
