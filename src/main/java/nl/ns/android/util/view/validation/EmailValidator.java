/*
 * Plugs into TextInputLayoutValidator through doValidation, using Android's built-in e-mail
 * pattern; required is set fluently after construction.
 */
package nl.ns.android.util.view.validation;

import android.util.Patterns;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Validates that the text is an e-mail address. An empty text passes unless the address is
 * required.
 */
public class EmailValidator extends TextInputLayoutValidator {

    /**
     * False by default, so an empty field passes until required(true) is called.
     */
    private boolean required;

    public EmailValidator(TextInputLayout textInputLayout, String errorText) {
        super(textInputLayout, errorText);
    }

    public EmailValidator required(boolean required) {
        this.required = required;
        return this;
    }

    @Override
    public boolean doValidation(String input) {
        // Null and whitespace-only input count as empty, and surrounding spaces are ignored for
        // the pattern check too.
        String email = input == null ? "" : input.trim();
        if (email.isEmpty()) {
            return !required;
        }
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
