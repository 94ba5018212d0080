/*
 * Check box that paints its background from one of two drawable resources, chosen by its checked
 * state, and centers its content.
 */
package nl.ns.android.activity.mytrips.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import nl.ns.spaghetti.R;

public class DayCheckCheckBox extends AppCompatCheckBox {

	private int uncheckedDrawable;
	private int checkedDrawable;

	public DayCheckCheckBox(Context context) {
		super(context);
		init(context);
	}

	public DayCheckCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		uncheckedDrawable = R.drawable.background_day_check_unchecked;
		checkedDrawable = R.drawable.background_day_check_checked;
		ViewCompat.setBackground(this, ContextCompat.getDrawable(getContext(), uncheckedDrawable));
		setGravity(Gravity.CENTER);
	}

	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		// A 0 field means init has not run yet, because this override can be reached from the
		// superclass constructor. Filling in the defaults keeps updateBackground from loading
		// resource 0 on that path.
		if (uncheckedDrawable == 0) {
			uncheckedDrawable = R.drawable.background_day_check_unchecked;
		}
		if (checkedDrawable == 0) {
			checkedDrawable = R.drawable.background_day_check_checked;
		}
		updateBackground(checked);
	}

	/**
	 * Both setters repaint at once for the current state, so a new drawable shows without
	 * toggling.
	 */
	public void setCheckedDrawable(int checkedDrawable) {
		this.checkedDrawable = checkedDrawable;
		updateBackground(this.isChecked());
	}

	public void setUncheckedDrawable(int uncheckedDrawable) {
		this.uncheckedDrawable = uncheckedDrawable;
		updateBackground(this.isChecked());
	}

	private void updateBackground(boolean checked) {
		if (checked) {
			ViewCompat.setBackground(this, ContextCompat.getDrawable(getContext(), checkedDrawable));
		} else {
			ViewCompat.setBackground(this, ContextCompat.getDrawable(getContext(), uncheckedDrawable));
		}
	}
}
