/*
 * A picker for the alarm offset in minutes, shown as a horizontal slider or, with TalkBack on, as
 * a NumberPicker. Both controls report to onTimeSelected, which writes the value into the number
 * picker, so the picker holds the value even while hidden and getMinutes reads it from there.
 * setMin and setMax change both controls' ranges together, and update sets the same value on both.
 */
package nl.ns.android.activity.mytrips.savedtrips;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.Nullable;

import nl.ns.android.domein.seintjes.Wekker;
import nl.ns.component.accessibility.TalkbackService;
import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;
import nl.ns.spaghetti.R;

public class WekkerConfigurationView extends LinearLayout implements HorizontalTimeSlider.TimeSelectedListener {

    private final HorizontalTimeSlider slider;
    private final NumberPicker numberPicker;
    private final SuperAndroidQuery saq;
    private final TextView wekker_label;
    /**
     * Initial number picker range, 0 to 90 minutes, until setMin or setMax is called.
     */
    private int min = 0;
    private int max = 90;

    /**
     * Replaced in onTimeSelected only when already non-null.
     */
    private Wekker wekker;

    public WekkerConfigurationView(Context context) {
        this(context, null);
    }

    public WekkerConfigurationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);


        View rootView = inflate(context, R.layout.wekker_configuration_view, this);
        saq = new SuperAndroidQuery(rootView);

        this.numberPicker = saq.id(R.id.numberPicker).getView(NumberPicker.class);
        this.wekker_label = findViewById(R.id.wekker_label);
        this.slider = saq.id(R.id.slider).getView(HorizontalTimeSlider.class);

        this.slider.setTimeSelectedListener(this);

        boolean talkbackEnabled = new TalkbackService((AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE)).isTalkbackEnabled();

        // With TalkBack on, the number picker replaces the slider
        numberPicker.setVisibility(talkbackEnabled ? View.VISIBLE : View.GONE);
        slider.setVisibility(talkbackEnabled ? View.GONE : View.VISIBLE);

        numberPicker.setMinValue(min);
        numberPicker.setMaxValue(max);
        // Picker changes go through the same path as slider changes.
        numberPicker.setOnValueChangedListener((numberPicker, oldValue, newValue) -> onTimeSelected(newValue));
    }

    public int getMinutes() {
        return numberPicker.getValue();
    }

    @Override
    public void onTimeSelected(int minutes) {
        // Keeps the number picker in step with the slider, since getMinutes reads only the picker.
        numberPicker.setValue(minutes);
        if (wekker != null) {
            String tag = wekker.getTag();
            // A new alarm is created with the chosen minutes, and the old tag is carried over so
            // the replacement keeps it.
            wekker = Wekker.create(wekker.getType(), minutes);
            wekker.setTag(tag);
        }
    }

    /**
     * Updates the field and both controls together, so the slider and the picker offer the same
     * range.
     */
    public void setMax(int max) {
        this.max = max;
        numberPicker.setMaxValue(max);
        slider.setMax(max);
    }

    public void setMin(int min) {
        this.min = min;
        numberPicker.setMinValue(min);
        slider.setMin(min);
    }

    public void setWekkerLabel(int labelResourceId) {
        wekker_label.setText(labelResourceId);
    }

    /**
     * The parameter is a minute value, not a range bound; it is set on both controls, e.g.
     * update(10) shows 10 on the slider and in the picker.
     */
    public void update(int min) {
        slider.setValue(min);
        numberPicker.setValue(min);
    }
}
