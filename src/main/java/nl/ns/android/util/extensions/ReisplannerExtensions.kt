/*
 * Adds extension helpers for views, text and dates: text-change callbacks, appended clickable
 * links, resource lookups, inflation, minute subtraction and multi-field validation. validate
 * builds on afterTextChanged by registering one watcher per field, and that watcher rechecks every
 * field in the list.
 */
package nl.ns.android.util.extensions

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import hirondelle.date4j.DateTime

/**
 * Returns the registered watcher so the caller can later remove it with removeTextChangedListener.
 */
fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit): TextWatcher {
    val textWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            afterTextChanged.invoke(editable.toString())
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
    }

    addTextChangedListener(textWatcher)

    return textWatcher
}

fun TextView.appendClickableLink(linkText: String, underlineText: Boolean, clickAction: () -> Unit) {

    val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) = clickAction.invoke()

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = underlineText
        }
    }

    // A space separates the existing text from the link, and the span runs from the link's last
    // occurrence to the end. For example, text "Read more" with link "here" gives "Read more here"
    // with a span from 10 to 14.
    val fullText = "${text} $linkText"
    val startIndex = fullText.lastIndexOf(linkText)
    val endIndex = fullText.length

    val spannable = SpannableString(fullText)
    spannable.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    setText(spannable)
    // Without LinkMovementMethod the ClickableSpan receives no taps.
    movementMethod = LinkMovementMethod.getInstance()
}

fun View.getString(@StringRes resourceId: Int): String {
    return context.getString(resourceId)
}

fun View.getDrawable(@DrawableRes resourceId: Int): Drawable? {
    return ContextCompat.getDrawable(context, resourceId)
}

fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = true): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

fun DateTime.minusMinutes(minutes: Int): DateTime {
    // All other units are zero, so only the given minutes are subtracted.
    return minus(0, 0, 0, 0, minutes, 0, 0, DateTime.DayOverflow.Spillover)
}

fun List<TextInputEditText>.validate(
    validator: (String) -> Boolean,
    errorMessage: String,
    doOnValid: () -> Unit,
    doOnInvalid: () -> Unit
) {
    // Nothing is checked until a field's text changes. Each change updates that field's own error
    // and then judges the whole list, so doOnValid or doOnInvalid fires on every edit.
    this.forEach { editText ->
        editText.afterTextChanged { text ->
            (editText.parent.parent as? TextInputLayout)?.error =
                if (validator(text)) null else errorMessage

            var isValid = true

            this.forEach { editText -> if (!validator(editText.text.toString())) isValid = false }

            if (isValid) doOnValid()
            else doOnInvalid()
        }
    }
}
