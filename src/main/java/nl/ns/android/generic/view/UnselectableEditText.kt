package nl.ns.android.generic.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/**
 * EditText that does not allow the user to select/copy its text.
 */
@SuppressLint("MissingSuperCall")
class UnselectableEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextInputEditText(context, attrs) {
    /**
     * Every selection change moves the cursor to the end, so a range can never stay selected.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        setSelection(text!!.length)
    }
}
