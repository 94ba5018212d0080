/*
 * A vertical email input that passes every text change to onEmailChangeListener and shows an error
 * under the field when isValid is set to false. The email property reads and writes the edit text
 * directly, so outside writes also reach the listener through the same text watcher.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import nl.ns.framework.localization.content.R
import nl.ns.spaghetti.databinding.TicketEmailSelectorBinding

class EmailSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayoutCompat(context, attrs) {
    private val binding = TicketEmailSelectorBinding.inflate(LayoutInflater.from(context), this)
    var onEmailChangeListener: (String) -> Unit = {}
    /**
     * Starts true without running the setter, so no error is shown until a caller sets the value.
     */
    var isValid: Boolean = true
        set(isEmailValid) {
            field = isEmailValid
            updateValidation(isEmailValid)
        }

    var email: String?
        get() = binding.email.text.toString()
        set(email) {
            // Skips writing text equal to what is already shown, so an echo of the current value
            // does not fire the watcher and call the listener again.
            if (email != this.email) {
                binding.email.setText(email)
            }
        }

    private fun updateValidation(isEmailValid: Boolean) {
        if (!isEmailValid) {
            // Uses the generic unknown-error string rather than an email-specific message.
            binding.emailWrapper.error = context.getString(R.string.global_error_unknown)
        } else {
            binding.emailWrapper.error = null
        }
    }

    init {
        orientation = VERTICAL

        binding.email.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(new: Editable?) {
                // A null Editable is turned into an empty string so the listener always gets a
                // non-null value.
                val text = new?.toString() ?: ""

                onEmailChangeListener(text)
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
    }
}
