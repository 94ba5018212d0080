/*
 * Plus and minus stepper that counts travellers between minNumberOfTravellers and
 * maxNumberOfTravellers and shows the count in a label. Each tap steps the count, clamps it to the
 * bounds, refreshes the label and reports the new value to onNumberOfTravellersChangedListener.
 * The label text can come from an XML attribute. The host sets the bounds, the count and the
 * accessibility texts in code.
 */
package nl.ns.feature.buytickets.legacy.common.selector

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import java.util.Locale
import nl.ns.feature.buytickets.legacy.databinding.TicketsTravellerPickerBinding
import nl.ns.nessie.icons.R

class TicketTravellerCounter
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RelativeLayout(context, attrs) {
    private val binding = TicketsTravellerPickerBinding.inflate(LayoutInflater.from(context), this)

    var onNumberOfTravellersChangedListener: (number: Int) -> Unit = {}

    // Changing this does not lower a count that is already above it; it only caps later
    // increments.
    var maxNumberOfTravellers = 10

    var minNumberOfTravellers = 0
        set(value) {
            field = value

            // Raises the count to the new minimum, so a count of 0 with a minimum of 1 becomes 1.
            // This goes through the numberOfTravellers setter, so the label updates but the
            // listener is not called.
            if (numberOfTravellers < value) {
                numberOfTravellers = value
            }
        }

    // The initializer stores the value without running the setter, and assignments here are not
    // clamped to the bounds.
    var numberOfTravellers = minNumberOfTravellers
        set(value) {
            field = value
            binding.numberOfTravellersLabel.text = String.format(Locale.getDefault(), "%d", value)
        }

    init {
        binding.incr.setOnClickListener { increment() }
        binding.decr.setOnClickListener { decrement() }

        ContextCompat.getDrawable(context, R.drawable.ic_nes_32x32_man_woman)

        // Styled attributes are skipped in the layout editor and when the view is created from
        // code.
        if (attrs != null && !isInEditMode) {
            val attributeSet = nl.ns.feature.buytickets.legacy.R.styleable.TicketTravellerCounter
            val typedArray = context.obtainStyledAttributes(attrs, attributeSet, 0, 0)
            binding.label.text = typedArray.getString(nl.ns.feature.buytickets.legacy.R.styleable.TicketTravellerCounter_ticketTravellerCounter_label)

            if (typedArray.hasValue(nl.ns.feature.buytickets.legacy.R.styleable.TicketTravellerCounter_ticketTravellerCounter_icon)) {
                @Suppress("UNUSED_VARIABLE")
                val icon = typedArray.getDrawable(nl.ns.feature.buytickets.legacy.R.styleable.TicketTravellerCounter_ticketTravellerCounter_icon)
            }
            typedArray.recycle()
        }
    }

    fun setContentDescription(
        cdIncButton: String,
        cdDecButton: String,
    ) {
        binding.incr.contentDescription = cdIncButton
        binding.decr.contentDescription = cdDecButton
    }

    private fun decrement() {
        // At the minimum the count stays the same but the listener still fires, just as increment
        // does at the maximum.
        numberOfTravellers = (numberOfTravellers - 1).coerceAtLeast(minNumberOfTravellers)
        binding.numberOfTravellersLabel.text = String.format(Locale.getDefault(), "%d", numberOfTravellers)
        onNumberOfTravellersChangedListener(numberOfTravellers)
    }

    private fun increment() {
        numberOfTravellers = (numberOfTravellers + 1).coerceAtMost(maxNumberOfTravellers)
        binding.numberOfTravellersLabel.text = String.format(Locale.getDefault(), "%d", numberOfTravellers)
        onNumberOfTravellersChangedListener(numberOfTravellers)
    }
}
