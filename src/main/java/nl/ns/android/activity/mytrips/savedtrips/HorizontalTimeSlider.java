/*
 * Shows a horizontally scrolling ruler with one tick per minute from min up to max, and turns the
 * scroll offset into a selected minute. The pixel width per minute is measured from the laid-out
 * scroll content in a pre-draw callback, because widths are zero before layout. The scroll offsets
 * come from ObservableHorizontalScrollView. Two debounced subscriptions on them update the label
 * text and the accessibility text. Both subscriptions also notify the TimeSelectedListener.
 * setValue scrolls the ruler programmatically, and that scroll flows back through the same
 * streams.
 */
package nl.ns.android.activity.mytrips.savedtrips;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

import nl.ns.android.commonandroid.fonts.CustomTypeFaceSpan;
import nl.ns.commonandroid.util.ScreenDensityUtil;
import nl.ns.component.common.legacy.ui.R;
import nl.ns.component.common.legacy.ui.util.fonts.PrivateFonts;
import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;

public class HorizontalTimeSlider extends FrameLayout{

    /**
     * Default for max when the horizontalTimePicker_max attribute is absent.
     */
    private static final int DEF_VALUE = 90;
    /**
     * Static views
     */
    private final TextView selectedTime;
    private final ObservableHorizontalScrollView timePicker;
    private final ViewGroup holder;
    /**
     * One tick line is 1dp wide inside a 45dp holder; both are converted to pixels once here.
     */
    private final int timeLineWidth;
    private final int timeLineHolderWidth;

    /**
     * Depending values
     */
    private double totalWidthOfTimeView;
    /**
     * Holds both scroll subscriptions. It is cleared on each rebuild and on detach.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * The range is [min, max): initTimePicker creates max − min ticks.
     */
    private int max = DEF_VALUE;
    private int min = 0;

    public interface TimeSelectedListener {
        void onTimeSelected(int minutes);
    }

    /**
     * Starts as a no-op, so xPosToMinute can call it without a null check.
     */
    private TimeSelectedListener timeSelectedListener = minutes -> {};

    public HorizontalTimeSlider(@NonNull Context context) {
        this(context, null);
    }

    public HorizontalTimeSlider(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        SuperAndroidQuery saq = new SuperAndroidQuery(View.inflate(context, nl.ns.spaghetti.R.layout.horizontal_time_slider, this));
        timePicker = saq.id(nl.ns.spaghetti.R.id.timePicker).getView(ObservableHorizontalScrollView.class);
        holder = saq.id(nl.ns.spaghetti.R.id.holder).getView(ViewGroup.class);

        // With the one-argument constructor attrs is null, so the attribute is unset and DEF_VALUE
        // stays.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, nl.ns.spaghetti.R.styleable.HorizontalTimeSlider);
        if (typedArray != null) {
            max = typedArray.getInt(nl.ns.spaghetti.R.styleable.HorizontalTimeSlider_horizontalTimePicker_max, DEF_VALUE);
            typedArray.recycle();
        }
        selectedTime = saq.id(nl.ns.spaghetti.R.id.selectedTime).getTextView();

        timeLineWidth = ScreenDensityUtil.convertToPixels(1, getContext());
        timeLineHolderWidth = ScreenDensityUtil.convertToPixels(45, getContext());

        // Runs before layout, so the ticks exist before the pre-draw measurement below.
        initTimePicker();

        // get the real width of object
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // The listener removes itself so the measurement runs only on the first draw.
                getViewTreeObserver().removeOnPreDrawListener(this);
                calculateWidthOfSingleTimeView();
                return true;
            }

        });
    }

    /**
     * Pixels per minute equal the scrollable distance divided by the minute count. For example,
     * with content 4050px wide and a 360px viewport, the scrollable distance is 3690. With min 0
     * and max 90 that gives 41px per minute. The result is only recomputed in the pre-draw
     * callbacks from the constructor and setValue.
     */
    private void calculateWidthOfSingleTimeView() {
        int scrollViewSize = timePicker.getWidth();
        int scrollableSize = timePicker.getChildAt(0).getWidth() - scrollViewSize;
        totalWidthOfTimeView = scrollableSize / (double) (max - min);
    }

    /**
     * Removes old ticks and disposes old subscriptions first, so calls from setMin or setMax
     * rebuild the ruler rather than adding to it.
     */
    private void initTimePicker() {
        holder.removeAllViews();
        compositeDisposable.clear();
        for (int i = min; i < max; i++) {
            holder.addView(createTimeUnitView());
        }
        Observable<Integer> horizontalScrollObservable = timePicker.getHorizontalScrollObservable();

        // debounce emits on RxJava's computation scheduler, so observeOn switches to the main
        // thread before any view is touched. This 5 ms stream keeps the label tracking the scroll,
        // and errors are ignored.
        compositeDisposable.add(horizontalScrollObservable.debounce(5, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::xPosToMinute)
                .map(this::toSpannable)
                .subscribe(selectedTime::setText, throwable -> {}));

        // The 500 ms stream updates the accessibility text only after scrolling pauses. It also
        // goes through xPosToMinute, so the listener can hear the same minute from both streams.
        compositeDisposable.add(horizontalScrollObservable.debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::xPosToMinute)
                .subscribe(minutes -> setContentDescription(minutes.intValue()), throwable -> {}));
    }

    private void setContentDescription(int minutes) {
        Resources resources = getContext().getResources();
        // The plural form is chosen by the minute count, and the count is also passed as the
        // format argument.
        String accessibilityText = resources.getQuantityString(R.plurals.minutes, minutes, minutes);
        selectedTime.setContentDescription(accessibilityText);
        timePicker.setContentDescription(accessibilityText);
    }

    @NonNull
    private SpannableString toSpannable(long time) {
        String text = String.valueOf(time);
        SpannableString spannableString = new SpannableString(text + " " + getContext().getString(nl.ns.framework.localization.content.R.string.global_minutes_abbreviated));
        spannableString.setSpan(new CustomTypeFaceSpan(PrivateFonts.NsMedium.getTypeFace(getContext())), 0, text.length(), 0);
        spannableString.setSpan(new CustomTypeFaceSpan(PrivateFonts.NsLight.getTypeFace(getContext())), text.length(), spannableString.length(), 0);
        return spannableString;
    }

    @NonNull
    private Long xPosToMinute(Integer xPos) {
        // For example, xPos 205 at 41px per minute gives round(5.0) = 5, plus min. The listener is
        // notified here as a side effect of the mapping.
        long valueAtX = Math.round(xPos / totalWidthOfTimeView) + min;
        timeSelectedListener.onTimeSelected((int) valueAtX);
        return valueAtX;
    }

    @Override
    protected void onDetachedFromWindow() {
        // After clear, no scroll events reach the label until initTimePicker runs again through
        // setMin or setMax.
        compositeDisposable.clear();
        super.onDetachedFromWindow();
    }

    /**
     * Rebuilds the ticks, but pixels per minute stay at the old value until setValue triggers a
     * new measurement.
     */
    public void setMax(int max) {
        this.max = max;
        initTimePicker();
    }

    public void setMin(int min) {
        this.min = min;
        initTimePicker();
    }

    /**
     * The label changes at once. The scroll waits for the next pre-draw, so it uses the current
     * tick layout. For example, value 30 with min 0 at 41px per minute scrolls to 1230. The scroll
     * then reaches the listener through the debounced streams.
     */
    public void setValue(final int value) {
        selectedTime.setText(toSpannable(value));
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                calculateWidthOfSingleTimeView();
                // The fractional width per minute is multiplied first and then rounded to whole
                // pixels.
                timePicker.scrollTo((int) Math.round(totalWidthOfTimeView * (value - min)), 0);
                return true;
            }

        });
    }

    /**
     * Each minute is a 45dp FrameLayout with a centred 1dp light-blue line, so the content grows
     * 45dp per minute.
     */
    private View createTimeUnitView() {
        View view = new View(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(timeLineWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ns_lichtblauw));
        FrameLayout viewHolder = new FrameLayout(getContext());
        viewHolder.setLayoutParams(new FrameLayout.LayoutParams(timeLineHolderWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        viewHolder.addView(view);
        return viewHolder;
    }

    /**
     * Replaces the no-op default. It is called on the main thread from both debounced streams.
     */
    public void setTimeSelectedListener(TimeSelectedListener timeSelectedListener) {
        this.timeSelectedListener = timeSelectedListener;
    }
}
