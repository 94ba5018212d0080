/*
 * Base for input checks on a TextInputLayout: subclasses supply doValidation, and isValid runs it
 * on the current text of the layout's EditText, then shows or clears the configured error message
 * on the layout.
 */
package nl.ns.android.util.view.validation;

import android.widget.EditText;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

/**
 * Validates the text of a TextInputLayout
 * (and uses its setError() function to show or clear the error)
 */
public abstract class TextInputLayoutValidator {

    private final TextInputLayout textInputLayout;
    private final String errorText;

    public TextInputLayoutValidator(TextInputLayout textInputLayout, String errorText) {
        this.textInputLayout = textInputLayout;
        this.errorText = errorText;
    }

    @NonNull
    private String getText() {
        EditText editText = textInputLayout.getEditText();
        // The layout must already hold an EditText; otherwise requireNonNull throws
        // NullPointerException before any validation runs.
        Objects.requireNonNull(editText);
        return editText.getText().toString();
    }

    /**
     * Subclasses can override this to show a message other than the one given to the constructor.
     */
    protected String getError() {
        return errorText;
    }

    public final boolean isValid() {
        boolean isValid = doValidation(getText());

        if (!isValid) {
            if (textInputLayout != null) {
                textInputLayout.setError(getError());
                textInputLayout.setErrorEnabled(true);
            }
        } else {
            if (textInputLayout != null) {
                textInputLayout.setError(null);
                textInputLayout.setErrorEnabled(false);
            }
        }

        return isValid;
    }

    /**
     * Receives the whole current text of the field and returns true when it is acceptable.
     */
    public abstract boolean doValidation(String input);
}
