/*
 * Renders a horizontal ruler with one tick per minute from min to max and turns the scroll offset
 * into a selected minute. Building the ruler sets up two debounced subscriptions on the scroll
 * view's offset stream. Each emission is mapped to minutes, which also notifies the listener, and
 * is then shown as text or as the spoken description. The pixels-per-minute scale is measured on a
 * pre-draw pass after layout, and setValue reuses such a pass to scroll to a given minute.
 */
package nl.ns.android.activity.mytrips.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

import nl.ns.component.common.legacy.ui.util.extensions.DensityExtensionsKt;
import nl.ns.nessie.fundamentals.R;
import nl.ns.spaghetti.databinding.HorizontalTimeSliderBinding;

public final class HorizontalTimeSlider extends FrameLayout {
	private static final int DEF_VALUE = 90;

	private final CompositeDisposable compositeDisposable = new CompositeDisposable();
	private int min = 0;
	/**
	 * Pixels of scroll per minute; stays 0 until a pre-draw pass measures the layout.
	 */
	private double totalWidthOfTimeView;
	private int max;

	private final int timeLineWidth;

	private final int timeLineHolderWidth;
	private final HorizontalTimeSliderBinding binding;
	/**
	 * Starts as a no-op, so xPosToMinute can call it before any listener is set.
	 */
	private TimeSelectedListener timeSelectedListener = integer -> {
	};

	public HorizontalTimeSlider(@NonNull Context context) {
		this(context, null);
	}

	public HorizontalTimeSlider(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		binding = HorizontalTimeSliderBinding.inflate(LayoutInflater.from(context), this);
		final TypedArray typedArray = context.obtainStyledAttributes(attrs, nl.ns.spaghetti.R.styleable.HorizontalTimeSlider);
		try {
			// Upper bound comes from the XML attribute, or 90 when absent; recycle runs in finally
			// even if reading throws.
			max = typedArray.getInt(nl.ns.spaghetti.R.styleable.HorizontalTimeSlider_horizontalTimePicker_max, DEF_VALUE);
		} finally {
			typedArray.recycle();
		}
		timeLineWidth = DensityExtensionsKt.getDp(1);
		timeLineHolderWidth = DensityExtensionsKt.getDp(45);

		initTimePicker();

		getViewTreeObserver()
				.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						// The listener removes itself so the measurement runs on the first
						// pre-draw only; returning true lets that frame draw.
						getViewTreeObserver().removeOnPreDrawListener(this);
						calculateWidthOfSingleTimeView();
						return true;
					}
				});
	}

	/**
	 * Doing some math to calculate offset of each minute unit.
	 */
	private void calculateWidthOfSingleTimeView() {
		int widthOfAllTimeViews = binding.timePicker.getChildAt(0).getWidth();
		int screenWidth = binding.timePicker.getWidth();

		// The scrollable distance is content width minus viewport width, spread over max − min
		// minutes. For example, 4050 px of content in a 1080 px viewport over 0..90 gives 33.0 px
		// per minute, so the right end maps to max.
		totalWidthOfTimeView = ((double) widthOfAllTimeViews - screenWidth) / (max - min);
	}

	@NonNull
	private View createTimeUnitView() {
		View view = new View(getContext());

		// Each tick is a thin full-height line centered in a fixed-width holder; the holder width
		// sets the spacing between minutes.
		FrameLayout.LayoutParams timeLineLayoutParams = new FrameLayout.LayoutParams(timeLineWidth, ViewGroup.LayoutParams.MATCH_PARENT);
		timeLineLayoutParams.gravity = Gravity.CENTER;
		view.setLayoutParams(timeLineLayoutParams);
		view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.TextDefault));

		FrameLayout layout = new FrameLayout(getContext());
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(timeLineHolderWidth, ViewGroup.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(layoutParams);
		layout.addView(view);

		return layout;
	}

	private void initTimePicker() {
		// Clearing the old ticks and subscriptions first keeps repeated setMin or setMax calls
		// from stacking ticks or duplicate subscribers.
		binding.holder.removeAllViews();
		compositeDisposable.clear();

		// Adds max − min holders, one per minute; with min 0 and max 90 that is 90.
		for (int i = min; i < max; i++) {
			binding.holder.addView(createTimeUnitView());
		}

		Observable<Integer> obs = binding.timePicker.getHorizontalScrollObservable();

		// Debounce emits only the last offset after 5 ms without scrolling, by default on a
		// background scheduler. observeOn therefore moves the work to the main thread before the
		// text view is touched.
		compositeDisposable.add(obs.debounce(5, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.map(this::xPosToMinute)
				.map(this::toSpannable)
				.subscribe(binding.selectedTime::setText, e -> { /* ignore exceptions */ }));

		// The content description is updated less often than the visible text.
		compositeDisposable.add(obs.debounce(500, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.map(this::xPosToMinute)
				.subscribe(minutes -> setContentDescription(minutes.intValue()), e -> { /* ignore exceptions */ }));

	}

	private void setContentDescription(int minutes) {
		// The minute count serves both as the plural quantity and as the format argument.
		String time = getContext().getResources().getQuantityString(nl.ns.framework.localization.content.legacy.R.plurals.minutes, minutes, minutes);

		binding.selectedTime.setContentDescription(time);
		binding.timePicker.setContentDescription(time);
	}

	@NonNull
	private Spannable toSpannable(long minutes) {
		String uhur = String.valueOf(minutes);

		// Only the number carries the bold text appearance; the space and the abbreviation keep
		// the text view's own style.
		return new SpannableStringBuilder()
				.append(uhur, new TextAppearanceSpan(getContext(), nl.ns.component.common.legacy.ui.R.style.TextAppearance_NS_Base_Bold), 0)
				.append(" ")
				.append(getContext().getString(nl.ns.framework.localization.content.R.string.global_minutes_abbreviated));
	}

	@NonNull
	private Long xPosToMinute(Integer xPos) {
		// Divides the offset by pixels per minute, rounds, and adds min: at 33.0 px per minute,
		// offset 330 gives 10 plus min.
		long time = Math.round(xPos / totalWidthOfTimeView) + min;

		// Both pipelines pass through here, so one settled scroll notifies the listener twice,
		// after 5 ms and after 500 ms.
		timeSelectedListener.onTimeSelected((int) time);

		return time;
	}

	@Override
	protected void onDetachedFromWindow() {
		// clear, unlike dispose, leaves the container usable, so a later initTimePicker can
		// subscribe again.
		compositeDisposable.clear();
		super.onDetachedFromWindow();
	}

	public void setMax(int max) {
		this.max = max;

		initTimePicker();
	}

	public void setMin(int min) {
		this.min = min;

		initTimePicker();
	}

	public void setTimeSelectedListener(TimeSelectedListener timeSelectedListener) {
		this.timeSelectedListener = timeSelectedListener;
	}

	public void setValue(int value) {
		binding.selectedTime.setText(toSpannable(value));
		// The text is set at once, while the scroll waits for a pre-draw pass so the widths it
		// needs are measured.
		getViewTreeObserver()
				.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						getViewTreeObserver().removeOnPreDrawListener(this);
						calculateWidthOfSingleTimeView();
						// The scale is multiplied before rounding. At 33.3 px, value 30 scrolls
						// to 999.
						int xPos = (int) Math.round(totalWidthOfTimeView * (value - min));
						// Scrolling fires onScrollChanged, so the streams then recompute the
						// minute and notify the listener as well.
						binding.timePicker.scrollTo(xPos, 0);
						return true;
					}
				});
	}

	public interface TimeSelectedListener {

		void onTimeSelected(int minute);
	}
}
