/*
 * Lets the user pick a minute count with either a slider or a number picker, showing the number
 * picker only when TalkBack is enabled. The slider reports through onTimeSelected, which copies
 * the minute into the number picker. getMinutes reads the number picker, so it returns the value
 * whichever control is visible.
 */
package nl.ns.android.activity.mytrips.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.LinearLayoutCompat;

import nl.ns.android.domein.seintjes.Wekker;
import nl.ns.component.accessibility.TalkbackService;
import nl.ns.spaghetti.databinding.WekkerConfigurationViewBinding;

import org.koin.java.KoinJavaComponent;

public final class WekkerConfigurationView extends LinearLayoutCompat implements HorizontalTimeSlider.TimeSelectedListener {
	private int min = 0;
	private int max = 90;
	private final WekkerConfigurationViewBinding binding;

	private Wekker wekker;

	public WekkerConfigurationView(Context context) {
		this(context, null);
	}

	public WekkerConfigurationView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);

		binding = WekkerConfigurationViewBinding.inflate(LayoutInflater.from(context), this);
		binding.slider.setTimeSelectedListener(this);
		TalkbackService talkBackService = KoinJavaComponent.get(TalkbackService.class);
		boolean talkbackEnabled = talkBackService.isTalkbackEnabled();
		// Exactly one of the two controls is visible: the number picker for TalkBack users, the
		// slider otherwise.
		binding.numberPicker.setVisibility(talkbackEnabled ? VISIBLE : GONE);
		binding.slider.setVisibility(talkbackEnabled ? GONE : VISIBLE);
		binding.numberPicker.setMinValue(min);
		binding.numberPicker.setMaxValue(max);
		binding.numberPicker.setOnValueChangedListener((numberPicker, old, newValue) -> onTimeSelected(newValue));
	}

	public int getMinutes() {
		return binding.numberPicker.getValue();
	}

	@Override
	public void onTimeSelected(int minute) {
		binding.numberPicker.setValue(minute);
		if (wekker != null) {
			String tag = wekker.getTag();
			Wekker w = Wekker.create(wekker.getType(), minute);
			w.setTag(tag);
			wekker = w;
		}
	}

	/**
	 * The min and max setters keep the picker and slider ranges equal, so minutes from the slider
	 * fall within the picker's range.
	 */
	public void setMax(int max) {
		this.max = max;
		binding.numberPicker.setMaxValue(max);
		binding.slider.setMax(max);
	}

	public void setMin(int min) {
		this.min = min;
		binding.numberPicker.setMinValue(min);
		binding.slider.setMin(min);
	}

	public void setWekkerLabel(@StringRes int label) {
		binding.wekkerLabel.setText(label);
	}

	/**
	 * Sets both controls; the slider only scrolls to the value on its next pre-draw pass.
	 */
	public void update(int minutes) {
		binding.slider.setValue(minutes);
		binding.numberPicker.setValue(minutes);
	}
}
