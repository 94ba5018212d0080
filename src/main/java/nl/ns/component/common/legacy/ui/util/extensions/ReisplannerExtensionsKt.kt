/*
 * View helpers for text watching and inflation, plus a validator for TextInputEditText fields. On
 * every edit a field's watcher sets or clears that field's layout error, then rechecks all fields
 * to report whether the whole set is valid.
 */
@file:JvmName("ReisplannerExtensionsKt")

package nl.ns.component.common.legacy.ui.util.extensions

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.LayoutRes
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit): TextWatcher {
    val textWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            afterTextChanged.invoke(editable.toString())
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    addTextChangedListener(textWatcher)
    // Returned so the caller can later detach it with removeTextChangedListener.
    return textWatcher
}

fun View.getString(resourceId: Int) = context.getString(resourceId)

/**
 * With the default attachToRoot of true the returned View is this ViewGroup, not the inflated
 * layout's root.
 */
fun ViewGroup.inflate(
    @LayoutRes layoutRes: Int,
    attachToRoot: Boolean = true
): View = LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

fun List<TextInputEditText>.validate(validator: (String) -> Boolean, errorMessage: String, doOnValid: () -> Unit, doOnInvalid: () -> Unit) {
    forEach { editText ->
        editText.afterTextChanged { text ->
            val textInputLayout =
                editText.parent.parent as? TextInputLayout
            // The layout is looked for two parents up; if it is not there, no error is shown but
            // the check over all fields still runs.
            if (textInputLayout != null) {
                textInputLayout.error = if (validator(text)) null else errorMessage
            }
            // Every field is validated, so no early exit on the first invalid one
            var allValid = true
            this.forEach { field ->
                if (!validator(field.text.toString())) {
                    allValid = false
                }
            }
            // One callback runs after every edit in any field, even when the overall result is
            // unchanged.
            if (allValid) doOnValid.invoke() else doOnInvalid.invoke()
        }
    }
}
