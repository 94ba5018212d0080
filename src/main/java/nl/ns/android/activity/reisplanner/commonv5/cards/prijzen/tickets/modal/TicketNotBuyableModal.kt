/*
 * A view that explains why a ticket cannot be bought. A tap on the background, the close icon or
 * the agree button posts a HideTicketNotBuyableModalEvent on the default EventBus rather than
 * hiding the view directly. An empty click listener on the content holder stops taps inside it
 * from reaching the background handler.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.modal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import de.greenrobot.event.EventBus

import nl.ns.android.activity.databinding.TicketNotBuyableModalBinding

class TicketNotBuyableModal @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {
    private val binding: TicketNotBuyableModalBinding = TicketNotBuyableModalBinding.inflate(LayoutInflater.from(context), this)

    init {
        setOnClickListener {
            close()
        }

        binding.close.setOnClickListener {
            close()
        }

        binding.agreeButton.setOnClickListener {
            close()
        }

        // Swallows clicks on the content so they don't close the modal
        binding.holder.setOnClickListener {
        }
    }

    private fun close() {
        EventBus.getDefault().post(HideTicketNotBuyableModalEvent())
    }

    /**
     * Sets the explanation text shown in the description view.
     */
    fun update(reason: String) {
        binding.description.text = reason
    }

    class HideTicketNotBuyableModalEvent
}
