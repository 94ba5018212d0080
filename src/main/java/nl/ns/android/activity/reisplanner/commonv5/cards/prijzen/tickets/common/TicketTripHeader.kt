/*
 * Header view that shows a trip's origin and destination in a TripCardView, with a close button.
 * Close taps are forwarded to onCloseClickListener. It is null until the owner sets it, and until
 * then a tap on close does nothing.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import nl.ns.android.ui.generic.view.TripCardView
import nl.ns.spaghetti.databinding.TicketTripHeaderBinding

class TicketTripHeader @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    private val binding = TicketTripHeaderBinding.inflate(LayoutInflater.from(context), this)

    var onCloseClickListener: OnCloseClickListener? = null

    init {
        binding.close.setOnClickListener { onCloseClickListener?.onCloseClicked() }
    }

    fun update(fromStation: String, toStation: String) {
        binding.tripCard.updateLocationNames(fromStation, null, toStation)
    }
}
