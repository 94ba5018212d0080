/*
 * Makes a list of MaterialButtons behave as a radio group in which zero or one button is checked.
 * One shared click listener unchecks every other button and reports the clicked one when it is
 * checked.
 */
package nl.ns.android.activity.autosuggest

import android.view.View
import com.google.android.material.button.MaterialButton

/**
 * A RadioGroup that allows no selection. Either one button is selected or none.
 */
class LocationTypeRadioGroup(val radios: List<MaterialButton>) {
    private val listener = View.OnClickListener { v ->
        radios.forEach { radio ->
            if (radio == v) {
                // Clicking the checked button so that it ends unchecked reports nothing; only a
                // selection is reported, always with true.
                if (radio.isChecked) {
                    delegateListener?.onLocationTypeChanged(radio, true)
                }
            } else {
                radio.isChecked = false
            }
        }
    }

    var delegateListener: OnLocationTypeChangeListener? = null

    init {
        radios.forEach { radio -> radio.setOnClickListener(listener) }
    }

    interface OnLocationTypeChangeListener {
        fun onLocationTypeChanged(view: View, selected: Boolean)
    }
}
