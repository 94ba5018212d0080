/*
 * Keeps exactly one of two radio-button labels bold. When checked, first is bold and second is
 * plain; when unchecked, it is the other way round. It only changes typefaces and touches no
 * checked state.
 */
package nl.ns.android.activity.mytrips.trajecten.traject.toevoegen;

import android.graphics.Typeface;
import android.widget.CompoundButton;
import android.widget.RadioButton;

class OnOutboundRetourCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final RadioButton first;
    private final RadioButton second;

    OnOutboundRetourCheckedChangeListener(RadioButton first, RadioButton second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            first.setTypeface(Typeface.DEFAULT_BOLD);
            second.setTypeface(Typeface.DEFAULT);
        } else {
            first.setTypeface(Typeface.DEFAULT);
            second.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }
}
