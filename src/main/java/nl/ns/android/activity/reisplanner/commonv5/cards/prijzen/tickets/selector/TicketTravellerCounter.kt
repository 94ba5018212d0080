/*
 * Counter view with increment and decrement buttons that keeps numberOfTravellers within
 * minNumberOfTravellers and maxNumberOfTravellers, shows it in a label, and reports each button
 * tap to onNumberOfTravellersChangedListener. Layout attributes can supply the label text and an
 * icon, with a default icon otherwise. Setting the count or minimum from code updates the label
 * but does not call the listener.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.selector

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import nl.ns.nessie.icons.R
import nl.ns.spaghetti.databinding.TicketsTravellerPickerBinding

class TicketTravellerCounter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RelativeLayout(context, attrs) {

    var maxNumberOfTravellers = 10
    var minNumberOfTravellers = 0
        set(value) {
            field = value
            if (numberOfTravellers < value) {
                numberOfTravellers = value
            }
        }
    var numberOfTravellers: Int = minNumberOfTravellers
        set(value) {
            field = value
            binding.numberOfTravellersLabel.text = "$value"
        }

    var onNumberOfTravellersChangedListener = { _: Int -> }

    private val binding = TicketsTravellerPickerBinding.inflate(LayoutInflater.from(context), this).apply {
        incr.setOnClickListener { increment() }
        decr.setOnClickListener { decrement() }

        var drawable = ContextCompat.getDrawable(context, R.drawable.ic_nes_32x32_man_woman)
        // Styled attributes are read only when the view is inflated from XML outside the layout
        // editor. The TypedArray is recycled once the label and icon are taken.
        if (attrs != null && !isInEditMode) {
            with(context.obtainStyledAttributes(attrs, nl.ns.spaghetti.R.styleable.TicketTravellerCounter)) {
                label.text = getString(nl.ns.spaghetti.R.styleable.TicketTravellerCounter_ticketTravellerCounter_label)
                if (hasValue(nl.ns.spaghetti.R.styleable.TicketTravellerCounter_ticketTravellerCounter_icon)) {
                    drawable = getDrawable(nl.ns.spaghetti.R.styleable.TicketTravellerCounter_ticketTravellerCounter_icon)
                }
                recycle()
            }

        }
        productIcon.setImageDrawable(drawable)
    }

    private fun decrement() {
        // Clamped at the minimum, so at 0 with min 0 a tap keeps 0, yet the listener still fires.
        numberOfTravellers = (numberOfTravellers - 1).coerceAtLeast(minNumberOfTravellers)
        binding.numberOfTravellersLabel.text = "$numberOfTravellers"
        onNumberOfTravellersChangedListener(numberOfTravellers)

    }

    private fun increment() {
        // Clamped at the maximum, so at 10 with max 10 a tap keeps 10, yet the listener still
        // fires.
        numberOfTravellers = (numberOfTravellers + 1).coerceAtMost(maxNumberOfTravellers)
        binding.numberOfTravellersLabel.text = "$numberOfTravellers"
        onNumberOfTravellersChangedListener(numberOfTravellers)
    }

    fun setContentDescription(cdIncButton: String, cdDecButton: String) {
        binding.incr.contentDescription = cdIncButton
        binding.decr.contentDescription = cdDecButton
    }

    val iconView: ImageView
        get() = binding.productIcon
}
