/*
 * Lets the user pick a number of minutes, either with a NumberPicker or with a
 * HorizontalTimeSlider, and shows only one of them depending on whether TalkBack is on. The picker
 * holds the value that getMinutes reports. Slider selections arrive through onTimeSelected, which
 * copies them into the picker, and update pushes a value into both controls. setMin and setMax
 * keep the bounds of the two controls in step.
 */
package nl.ns.android.activity.mytrips.opgeslagenreizen;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.Nullable;

import nl.ns.android.activity.R;
import nl.ns.android.domein.seintjes.Wekker;
import nl.ns.component.accessibility.TalkbackService;
import nl.ns.commonandroid.customviews.TextViewExtended;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public class WekkerConfigurationView extends LinearLayout implements HorizontalTimeSlider.TimeSelectedListener {
    /**
     * Bounds given to the picker in the constructor, giving a default range of 0 to 90 minutes;
     * setMin and setMax later change both controls together.
     */
    private int min = 0;
    private int max = 90;
    private final NumberPicker numberPicker;
    private final TextViewExtended wekker_label;
    private final HorizontalTimeSlider slider;
    private final SuperAndroidQuery saq;

    private Wekker wekker;

    public WekkerConfigurationView(final Context context) {
        this(context, null);
    }

    public WekkerConfigurationView(final Context context,
                                   @Nullable final AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(VERTICAL);
        saq = new SuperAndroidQuery(inflate(context, R.layout.wekker_configuration_view, this));
        numberPicker = saq.id(R.id.numberPicker).getView(NumberPicker.class);
        wekker_label = findViewById(R.id.wekker_label);
        slider = saq.id(R.id.slider).getView(HorizontalTimeSlider.class);
        slider.setTimeSelectedListener(this);

        TalkbackService talkbackService = new TalkbackService((AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE));
        // With TalkBack enabled the picker is shown and the slider hidden, and otherwise the
        // reverse, so exactly one control is visible.
        numberPicker.setVisibility(talkbackService.isTalkbackEnabled() ? VISIBLE : GONE);
        slider.setVisibility(talkbackService.isTalkbackEnabled() ? GONE : VISIBLE);

        numberPicker.setMinValue(min);
        numberPicker.setMaxValue(max);
        numberPicker.setOnValueChangedListener(this::onPickerValueChanged);
    }

    private void onPickerValueChanged(final NumberPicker picker, final int oldVal, final int newVal) {
        // Sends picker changes down the same path as slider selections, so both inputs update the
        // stored state in the same way.
        onTimeSelected(newVal);
    }

    public int getMinutes() {
        // Read from the picker even when it is hidden, which works because every slider selection
        // is copied into it.
        return numberPicker.getValue();
    }

    @Override
    public void onTimeSelected(int minutes) {
        numberPicker.setValue(minutes);
        if(wekker != null) {
            String tag = wekker.getTag();
            wekker = Wekker.create(this.wekker.getType(), minutes);
            wekker.setTag(tag);
        }
    }

    public void setMax(final int max) {
        this.max = max;
        numberPicker.setMaxValue(max);
        slider.setMax(this.max);
    }

    public void setMin(final int min) {
        this.min = min;
        numberPicker.setMinValue(min);
        slider.setMin(min);
    }

    public void setWekkerLabel(final int stringRes) {
        wekker_label.setText(stringRes);
    }

    public void update(int minutes) {
        slider.setValue(minutes);
        numberPicker.setValue(minutes);
    }
}
