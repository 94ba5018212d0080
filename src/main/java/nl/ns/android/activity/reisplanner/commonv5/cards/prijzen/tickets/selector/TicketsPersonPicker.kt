/*
 * A stepper view for choosing how many travellers a ticket covers. The plus and minus buttons
 * change a count kept between 0 and 9, show it in a label and pass it to a callback the caller
 * supplies. The label text and icon come from XML attributes or can be set later through the
 * public setters. A count assigned from code updates the label but does not call the callback.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.selector

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import kotlin.math.max
import kotlin.math.min

import nl.ns.android.activity.R
import nl.ns.android.activity.databinding.TicketsPersonPickerBinding

class TicketsPersonPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    /**
     * Inflated with this view as parent, so the layout's children attach here; it must be declared
     * before the init block, which reads it.
     */
    private val binding = TicketsPersonPickerBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The initializer writes the backing field directly, so the label keeps the layout's own text
     * until the first assignment or click.
     */
    var numberOfPersons = DEFAULT
        set(value) {
            field = value
            binding.numberOfPersonsLabel.text = field.toString()
        }

    var onNumberOfPersonsChangedListener: ((Int) -> Unit) = {}

    val iconView: AppCompatImageView
        get() = binding.productIcon

    init {
        binding.incr.setOnClickListener {
            increment()
        }

        binding.decr.setOnClickListener {
            decrement()
        }

        // The built-in traveller icon stays unless the XML sets the icon attribute; in the layout
        // editor the attributes are not read at all.
        var drawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.icon_pax_big)
        if (attrs != null && !isInEditMode) {
            val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.TicketsPersonPicker)
            // Styleable index 1 holds the label, index 0 the icon
            binding.label.text = typedArray.getString(1)
            if (typedArray.hasValue(0)) {
                drawable = typedArray.getDrawable(0)
            }
            typedArray.recycle()
        }
        binding.productIcon.setImageDrawable(drawable)
    }

    private fun decrement() {
        // At 0 the count stays 0, yet the callback still fires with 0; likewise increment at 9
        // reports 9 again.
        numberOfPersons = max(numberOfPersons - 1, 0)
        binding.numberOfPersonsLabel.text = numberOfPersons.toString()
        onNumberOfPersonsChangedListener(numberOfPersons)
    }

    private fun increment() {
        numberOfPersons = min(numberOfPersons + 1, MAX_PERSONS)
        binding.numberOfPersonsLabel.text = numberOfPersons.toString()
        onNumberOfPersonsChangedListener(numberOfPersons)
    }

    fun setContentDescription(cdIncButton: String, cdDecButton: String) {
        binding.incr.contentDescription = cdIncButton
        binding.decr.contentDescription = cdDecButton
    }

    fun setIcon(icon: Drawable) {
        binding.productIcon.setImageDrawable(icon)
    }

    fun setLabel(text: String) {
        binding.label.text = text
    }

    companion object {
        private const val DEFAULT = 1
        private const val MAX_PERSONS = 9
    }
}
