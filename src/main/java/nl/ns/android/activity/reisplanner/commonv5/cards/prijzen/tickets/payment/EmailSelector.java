/*
 * Email entry field for ticket checkout with built-in validation. The value is checked when the
 * field loses focus and again whenever the owner calls isValid. getEmail and setEmail read and
 * write the raw text.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;

import nl.ns.android.activity.R;
import nl.ns.android.util.view.validation.EmailValidator;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public class EmailSelector extends LinearLayout {

    private final EditText emailInput;

    private final EmailValidator emailValidator;

    private final SuperAndroidQuery saq;

    public EmailSelector(Context context) {
        this(context, null);
    }

    public EmailSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        saq = new SuperAndroidQuery(inflate(context, R.layout.ticket_email_selector, this));
        emailInput = saq.id(R.id.email).getEditText();
        // Removes any color filter set on the field's background drawable.
        emailInput.getBackground().clearColorFilter();
        TextInputLayout emailWrapper = saq.id(R.id.emailWrapper).getView(TextInputLayout.class);
        emailValidator = new EmailValidator(emailWrapper, context.getString(R.string.zonetaxi_ongeldigEmail));
        // Required, so an empty field fails validation as well as a malformed address.
        emailValidator.required(true);
        emailInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // The result is discarded here; only the validator's own effects on focus loss
                    // matter.
                    isValid();
                }
            }
        });
    }

    public String getEmail() {
        // Returns the text as typed, untrimmed, whether or not it is valid.
        return emailInput.getText().toString();
    }

    public boolean isValid() {
        return emailValidator.isValid();
    }

    public void setEmail(String email) {
        emailInput.setText(email);
    }
}
