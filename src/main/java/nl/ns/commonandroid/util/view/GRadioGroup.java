/*
 * Keeps registered radio buttons mutually exclusive even when they sit in different parents or
 * layouts. Every registered button shares one click handler, which unchecks all of them, checks
 * the clicked one, then passes the click to an optional listener.
 */
package nl.ns.commonandroid.util.view;

import android.view.View;
import android.view.ViewParent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

import nl.ns.commonandroid.util.SuperAndroidQuery;

/**
 * A better RadioGroup which supports more elements and different layouts
 * Creates a group in which only one element of all added buttons can be checked
 * So function also acts like a RadioGroup
 */
public class GRadioGroup {

    List<RadioButton> radios = new ArrayList<>();

    private View.OnClickListener onClickListener ;

    View.OnClickListener onClick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            for (RadioButton radio : radios) {
                final ViewParent parent = radio.getParent();
                // Exact class match, so a RadioGroup subclass parent falls to the per-button
                // uncheck instead.
                if (parent.getClass().equals(RadioGroup.class))
                    ((RadioGroup) parent).clearCheck();
                else
                    radio.setChecked(false);
            }

            if (view instanceof RadioButton) {
                ((RadioButton) view).setChecked(true);
            }
            // Called after the check state is updated, so the listener sees the new selection.
            if(onClickListener != null){
                onClickListener.onClick(view);
            }

        }
    };

    public GRadioGroup(RadioButton... radioButtons) {

        for (RadioButton rb : radioButtons) {
            radios.add(rb);
            // Replaces any click listener the button already had.
            rb.setOnClickListener(onClick);
        }

    }

    public GRadioGroup(View view, int... radioIds) {

        for (int id : radioIds) {
            // Each id must name a RadioButton; ids with no view are skipped.
            RadioButton radioButton = (RadioButton) view.findViewById(id);
            if (radioButton != null) {
                radios.add(radioButton);
                radioButton.setOnClickListener(onClick);
            }
        }
    }

    public void applyToAllRadioButtons(SuperAndroidQuery.Function<RadioButton> func) {
        for (RadioButton rb : radios) func.apply(rb);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

}
