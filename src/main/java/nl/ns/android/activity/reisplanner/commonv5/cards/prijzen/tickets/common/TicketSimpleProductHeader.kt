/*
 * Header view that shows a product name with a close button. Close taps call onCloseClickListener,
 * which defaults to an empty lambda, so the click handler never needs a null check before the
 * owner assigns one.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import nl.ns.spaghetti.databinding.TicketSimpleProductHeaderBinding

class TicketSimpleProductHeader @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : RelativeLayout(context, attributeSet) {

    private val binding = TicketSimpleProductHeaderBinding.inflate(LayoutInflater.from(context), this)

    var onCloseClickListener: () -> Unit = {}

    init {
        binding.close.setOnClickListener { onCloseClickListener.invoke() }
    }

    fun update(name: String) {
        binding.productName.setText(name)
    }
}
