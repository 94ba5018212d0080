/*
 * Custom card view that inflates its layout into itself, fills the button and body text from XML
 * attributes, and appends a read-more link to the body text. Clicks on the button and on the link
 * are forwarded to two optional callbacks that callers set after construction; while a callback is
 * null, its click does nothing.
 */
package nl.ns.android.bicyclereservation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import nl.ns.android.util.extensions.appendClickableLink
import nl.ns.spaghetti.R
import nl.ns.spaghetti.databinding.CardBicycleReservationBinding

class BicycleReservationCard : ConstraintLayout {

    /**
     * As a property initializer this runs after the super call but before the constructor body, so
     * the binding is ready when the attributes are applied.
     */
    internal val binding: CardBicycleReservationBinding =
        CardBicycleReservationBinding.inflate(LayoutInflater.from(context), this, true)

    var onButtonClickListener: (() -> Unit)? = null
    var onReadMoreClickListener: (() -> Unit)? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.BicycleReservationCard
        )

        binding.bicycleReservationButton.text = typedArray
            .getString(R.styleable.BicycleReservationCard_button_text)
        binding.bicycleReservationText.text = typedArray
            .getString(R.styleable.BicycleReservationCard_card_text)
        typedArray.recycle()

        // The link is appended only after the attribute text has been set, so it follows that
        // text.
        binding.bicycleReservationText.appendClickableLink(
            text = resources.getString(nl.ns.framework.localization.content.R.string.general_read_more),
            changeColor = false
        ) {
            onReadMoreClickListener?.invoke()
        }

        binding.bicycleReservationButton.setOnClickListener { onButtonClickListener?.invoke() }
    }
}
