/*
 * Collapsible search panel. Both the button and the text field's editor action send the current
 * text to the registered TrainRadarSearchViewInteraction. Each toggle clears the field and resets
 * its color, which onWrongInput turns to the alert color. hide also dismisses the soft keyboard.
 */
package nl.ns.feature.trainradar.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import nl.ns.component.legacy.commonandroid.util.AnimUtil
import nl.ns.feature.trainradar.databinding.TrainRadarSearchBinding
import nl.ns.nessie.fundamentals.R

class TrainRadarSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val binding = TrainRadarSearchBinding.inflate(LayoutInflater.from(context), this, true)

    private var visible = false

    private var interactionListener: TrainRadarSearchViewInteraction? = null

    /**
     * Read again on each press, so the text sent is what the field holds at that moment, empty
     * included.
     */
    private val searchInput: String
        get() = binding.searchEditText.text.toString()

    init {
        with(binding) {
            button.setOnClickListener {
                interactionListener?.onSearchPressed(searchInput)
            }
            // Returns true for any editor action, so every action counts as handled and triggers a
            // search.
            searchEditText.setOnEditorActionListener { _, _, _ ->
                interactionListener?.onSearchPressed(searchInput)
                true
            }
        }
    }

    fun toggleVisibility() {
        if (visible) {
            collapse()
        } else {
            expand()
        }
        // Done when opening and when closing, so an alert color or old text never carries over to
        // the next opening.
        binding.searchEditText.setTextColor(ContextCompat.getColor(context, R.color.TextDefault))
        binding.searchEditText.setText("")
        visible = !visible
    }

    /**
     * Unlike toggleVisibility, this leaves the text and its color as they are.
     */
    fun hide() {
        visible = false
        val imm =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.searchEditText.windowToken, 0)
        collapse()
    }

    fun onWrongInput() = with(binding) {
        searchEditText.setTextColor(ContextCompat.getColor(context, R.color.TextAlertStrong))
    }

    fun setInteractionListener(interaction: TrainRadarSearchViewInteraction) {
        this.interactionListener = interaction
    }

    private fun collapse() {
        AnimUtil.collapse(this)
    }

    private fun expand() {
        AnimUtil.expand(this)
    }
}
