/*
 * Small label that shows a count as text, for example 12 as "12". A null count clears the label to
 * empty text.
 */
package nl.ns.android.activity.vertrektijden.v5.station.formule.locatie

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import nl.ns.spaghetti.databinding.MarkerLabelViewBinding

class MarkerLabel(
    context: Context,
    attributeSet: AttributeSet? = null,
) : FrameLayout(context, attributeSet) {

    private val binding = MarkerLabelViewBinding.inflate(LayoutInflater.from(context), this)

    fun update(amount: Int?) {
        binding.label.text = amount?.toString() ?: ""
    }
}
