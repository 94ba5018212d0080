/*
 * A text view that shows a minute count formatted by FormattedDuration, optionally with a clock
 * icon on its left. The constructor reads the format and icon attributes once and keeps the format
 * for every later setDuration call, and setColor tints both the text and the icon.
 */
package nl.ns.feature.departures.stop.linesview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import nl.ns.component.planner.formatter.FormattedDuration;
import nl.ns.feature.departures.stop.R;

/**
 * View to show duration.
 */
public final class DurationView extends AppCompatTextView {
	private final FormattedDuration.Type durationType;

	@SuppressWarnings("unused")
	public DurationView(Context context) {
		this(context, null);
	}

	public DurationView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DurationView);
		int format;
		boolean showIcon;
		try {
			// When an attribute is absent, the format defaults to 0 (hours and minutes) and the
			// icon is shown.
			format = array.getInt(R.styleable.DurationView_durationFormat, 0);
			showIcon = array.getBoolean(R.styleable.DurationView_durationShowIcon, true);
		} finally {
			// Recycling in finally releases the TypedArray even if reading an attribute throws.
			array.recycle();
		}

		durationType = toDurationType(format);

		if (showIcon) {
			setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, nl.ns.nessie.icons.R.drawable.ic_nes_16x16_clock), null, null, null);
			setGravity(Gravity.CENTER);
		}
	}

	/**
	 * 0 becomes HoursColonMinutes and 1 becomes MinutesOnly; any other attribute value makes the
	 * constructor throw.
	 */
	private FormattedDuration.Type toDurationType(int durationFormat) {
		switch (durationFormat) {
			case 0:
				return FormattedDuration.Type.HoursColonMinutes;
			case 1:
				return FormattedDuration.Type.MinutesOnly;
			default:
				throw new IllegalArgumentException("Unexpected value: " + durationFormat);
		}
	}

	public void setColor(@ColorInt int color) {
		setTextColor(color);
		// getCompoundDrawables always returns four slots; slot 0 is null when the icon is hidden.
		if (getCompoundDrawables()[0] != null) {
			getCompoundDrawables()[0].setTint(color);
		}
	}

	public void setDuration(int minutes) {
		// The text and the accessibility description come from the same FormattedDuration, so they
		// match for any minutes value.
		FormattedDuration duration = FormattedDuration.getFormattedDuration(getContext(), minutes, durationType);
		setText(duration.getText());
		setContentDescription(duration.getContentDescription());
	}
}
