/*
 * Shows and edits one passenger's initials and last name inside the ticket checkout form. The
 * constructor inflates the layout and attaches text watchers that copy each change into the
 * current Passenger. update then binds a passenger, rebuilds the two required-field validators and
 * the focus-out listeners, writes the styled title and fills the fields. validate lets the owner
 * check the form before continuing. update must run before the user can type, because the watchers
 * and converters write into the passenger field.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.passengers;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.basket.Passenger;
import nl.ns.android.commonandroid.fonts.CustomTypeFaceSpan;
import nl.ns.android.mobiletickets.domain.catalogue.Proposition;
import nl.ns.android.util.text.EmptyTextWatcher;
import nl.ns.android.util.view.validation.RequiredValidator;
import nl.ns.android.util.view.validation.TextInputLayoutValidator;
import nl.ns.commonandroid.util.PrivateFonts;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public class PassengerDetailsView extends ConstraintLayout {

    private final SuperAndroidQuery saq;

    private final EditText initials;

    private final EditText lastName;

    private RequiredValidator initialsValidator;

    private RequiredValidator lastNameValidator;

    private Passenger passenger;

    private Proposition proposition;

    /**
     * Holds the validators made by the latest update, and validate walks them in this order.
     */
    private final List<TextInputLayoutValidator> validators = new ArrayList<>();

    /**
     * Ties a Converter to the passenger it writes into, fixed when the converter is created. A
     * later update with a different passenger builds new converters rather than changing this one.
     */
    private abstract static class AbstractConverter<T> implements Converter<T> {

        private final Passenger passenger;

        AbstractConverter(Passenger passenger) {
            this.passenger = passenger;
        }

        final Passenger getPassenger() {
            return passenger;
        }

        @Override
        public abstract void apply(String value);

        @Override
        public abstract String toString(T value);
    }

    /**
     * Converter for plain text fields: toString returns the value unchanged, so subclasses only
     * supply apply.
     */
    private abstract static class AbstractStringConverter extends AbstractConverter<String> {

        AbstractStringConverter(Passenger passenger) {
            super(passenger);
        }

        @Override
        public String toString(String value) {
            return value;
        }

    }

    public PassengerDetailsView(Context context) {
        this(context, null);
    }

    public PassengerDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        saq = new SuperAndroidQuery(inflate(context, R.layout.tickets_passenger_details, this));
        initials = saq.id(R.id.initials).getView(EditText.class);
        // Copies each change straight into the passenger, so the model follows the field without
        // waiting for focus loss. The passenger field is null before the first update.
        initials.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passenger.setInitials(s.toString());
            }
        });
        lastName = saq.id(R.id.lastname).getView(EditText.class);
        lastName.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passenger.setLastName(s.toString());
            }
        });
    }

    private void initValidators(Passenger passenger) {
        // Cleared first so repeated update calls do not pile up validators for the same two
        // fields.
        validators.clear();
        // Both fields use the same required-field message.
        initialsValidator = new RequiredValidator(saq.id(R.id.initialsWrapper).getView(TextInputLayout.class), getContext().getString(R.string.zonetaxi_verplicht));
        validators.add(initialsValidator);

        lastNameValidator = new RequiredValidator(saq.id(R.id.lastNameWrapper).getView(TextInputLayout.class), getContext().getString(R.string.zonetaxi_verplicht));
        validators.add(lastNameValidator);
    }

    private void setFocusOutListeners() {
        // Replaces any listener from an earlier update. On focus loss the text is written to the
        // passenger and the field is validated at once.
        initials.setOnFocusChangeListener(new FocusOutApplyDataListener<>(
                new AbstractStringConverter(passenger) {
                    @Override
                    public void apply(String value) {
                        getPassenger().setInitials(value);
                        initialsValidator.isValid();
                    }
                }));

        lastName.setOnFocusChangeListener(new FocusOutApplyDataListener<>(
                new AbstractStringConverter(passenger) {
                    @Override
                    public void apply(String value) {
                        getPassenger().setLastName(value);
                        lastNameValidator.isValid();
                    }
                }));
    }

    /**
     * Converts between a field's typed value and its text; apply receives the text when the field
     * loses focus.
     */
    private interface Converter<T> {
        String toString(T value);

        void apply(String value);
    }

    public void update(int passengerNumber, Passenger passenger, Proposition proposition) {
        // Stored before setText below, because setText fires the text watchers, which write into
        // this passenger.
        this.passenger = passenger;
        this.proposition = proposition;

        initValidators(passenger);
        setFocusOutListeners();

        // The title has two styled runs: the label plus number in bold, the rest in light. For
        // passenger 2, endIndexLabel is the label length plus two (the space and the digit), and
        // the light span runs from there to the end, including the leading space.
        StringBuilder label = new StringBuilder(getContext().getString(R.string.tickets_checkout_traveler_details_section_passenger));
        label.append(" ").append(String.valueOf(passengerNumber));
        int endIndexLabel = label.length();
        String title = label.append(" ").append(getContext().getString(R.string.ticket_passenger_title_details)).toString();
        Spannable styledTitle = new SpannableString(title);
        styledTitle.setSpan(new CustomTypeFaceSpan(PrivateFonts.NsBold.getTypeFace(getContext())), 0, endIndexLabel, 0);
        styledTitle.setSpan(new CustomTypeFaceSpan(PrivateFonts.NsLight.getTypeFace(getContext())), endIndexLabel, title.length(), 0);

        saq.id(R.id.passengerDetailsTitle).text(styledTitle);

        initials.setText(passenger.getInitials());
        lastName.setText(passenger.getLastName());
    }

    /**
     * Stops at the first invalid validator, so if initials fail, lastNameValidator is not run.
     * Returns true when the list is empty, as it is before the first update.
     */
    public boolean validate() {
        for (TextInputLayoutValidator validator : validators) {
            if (!validator.isValid()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Passes the field's text to the converter only when focus leaves. The view must be an
     * EditText or the cast fails.
     */
    private static class FocusOutApplyDataListener<T> implements View.OnFocusChangeListener {

        private final Converter<T> converter;

        FocusOutApplyDataListener(Converter<T> converter) {
            this.converter = converter;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                converter.apply(((EditText) v).getText().toString());
            }
        }
    }
}
