/*
 * Gives every TextWatcher callback an empty body. Being abstract, the class is used only through a
 * subclass that overrides the callbacks it reacts to.
 */
package nl.ns.component.common.legacy.ui.util

import android.text.Editable
import android.text.TextWatcher

/**
 * A [TextWatcher] that does nothing, so a listener overrides only the callbacks it needs.
 */
abstract class EmptyTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable) = Unit
}
