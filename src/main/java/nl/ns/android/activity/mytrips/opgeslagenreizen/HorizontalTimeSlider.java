/*
 * A minute picker: a horizontal scroll view holds one fixed-width tick per minute from min to max,
 * and the scroll offset is turned back into a minute. Scroll offsets from
 * ObservableHorizontalScrollView feed two debounced subscriptions. The first updates the visible
 * label almost at once, and the second sets the accessibility description once scrolling pauses;
 * both report the minute to the listener. The pixels-per-minute scale is measured in a pre-draw
 * pass, because widths are known only after layout. This happens after construction and again in
 * setValue. Calling setMin or setMax rebuilds the ticks and the subscriptions.
 */
package nl.ns.android.activity.mytrips.opgeslagenreizen;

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

import java.util.concurrent.TimeUnit;

import nl.ns.android.activity.R;
import nl.ns.android.commonandroid.fonts.CustomTypeFaceSpan;
import nl.ns.commonandroid.util.PrivateFonts;
import nl.ns.commonandroid.util.ScreenDensityUtil;
import nl.ns.commonandroid.util.SuperAndroidQuery;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class HorizontalTimeSlider extends FrameLayout {

    /**
     * Used as max when the styled attribute is absent, giving 90 ticks when min is 0.
     */
    private static final int DEF_VALUE = 90;
    private final ObservableHorizontalScrollView timePicker;
    private final ViewGroup holder;
    private final CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final TextView selectedTime;
    private int max = DEF_VALUE;
    private int min = 0;
    /**
     * The no-op default lets xPosToMinute call the listener without a null check.
     */
    private TimeSelectedListener timeSelectedListener = minutes -> { /* do nothing */ };
    private final int timeLineWidth;
    private final int timeLineHolderWidth;
    /**
     * Pixels of scroll range per minute, set by calculateWidthOfSingleTimeView. It stays 0.0 until
     * the first pre-draw pass.
     */
    private double totalWidthOfTimeView;

    public HorizontalTimeSlider(@NonNull Context context) {
        this(context, null);
    }

    public HorizontalTimeSlider(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        SuperAndroidQuery saq = new SuperAndroidQuery(inflate(context, R.layout.horizontal_time_slider, this));
        timePicker = saq.id(R.id.timePicker).getView(ObservableHorizontalScrollView.class);
        holder = saq.id(R.id.holder).getView(ViewGroup.class);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HorizontalTimeSlider);
        if (typedArray != null) {
            // Index 0 is the first attribute declared in the HorizontalTimeSlider styleable.
            max = typedArray.getInt(0, DEF_VALUE);
            // recycle must follow the last read, because the TypedArray cannot be used after it.
            typedArray.recycle();
        }
        selectedTime = saq.id(R.id.selectedTime).getTextView();
        // The tick is a 1 dp line drawn inside a 45 dp cell, and both sizes are converted to
        // pixels for the current screen density.
        timeLineWidth = ScreenDensityUtil.convertToPixels(1.0F, getContext());
        timeLineHolderWidth = ScreenDensityUtil.convertToPixels(45.0F, getContext());
        initTimePicker();
        // The listener removes itself on its first call, so the scale is measured once, on the
        // first draw after layout.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                calculateWidthOfSingleTimeView();
                return true;
            }
        });
    }

    private void calculateWidthOfSingleTimeView() {
        // The scrollable range is the content width minus the viewport width, spread over max -
        // min minutes. For example, 4050 px of content in a 450 px viewport with 90 minutes gives
        // (4050 - 450) / 90 = 40 px per minute.
        totalWidthOfTimeView = (timePicker.getChildAt(0).getWidth() - timePicker.getWidth()) / (double) (max - min);
    }

    /**
     * The 45 dp frame sets the spacing between ticks, and the 1 dp line is centred inside it.
     */
    private View createTimeUnitView() {
        View content = new View(getContext());
        LayoutParams layoutParams = new LayoutParams(timeLineWidth, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        content.setLayoutParams(layoutParams);
        content.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ns_lichtblauw));
        FrameLayout holder = new FrameLayout(getContext());
        holder.setLayoutParams(new LayoutParams(timeLineHolderWidth, LayoutParams.MATCH_PARENT));
        holder.addView(content);
        return holder;
    }

    private void showMinutesDescription(Long minutes) {
        setContentDescription(minutes.intValue());
    }

    private void initTimePicker() {
        // Clearing the old ticks and subscriptions keeps repeated calls from setMin or setMax from
        // duplicating them; CompositeSubscription.clear unsubscribes but leaves the composite
        // reusable.
        holder.removeAllViews();
        compositeSubscription.clear();
        // Adds one tick for each minute in [min, max), which makes max - min ticks.
        for (int i = min; i < max; ++i) {
            holder.addView(createTimeUnitView());
        }
        final Observable<Integer> horizontalScrollObservable = this.timePicker.getHorizontalScrollObservable();
        // The 5 ms debounce keeps the label nearly live while scrolling; errors are swallowed.
        compositeSubscription.add(horizontalScrollObservable
                .debounce(5, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(xPos -> xPosToMinute(xPos))
                .map(minute -> toSpannable(minute))
                .subscribe(selectedTime::setText, throwable -> { /* do nothing */ })
        );
        // The 500 ms debounce sets the description only after the scroll offset has stayed
        // unchanged for half a second.
        compositeSubscription.add(horizontalScrollObservable
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(xPos -> xPosToMinute(xPos))
                .subscribe(minute -> showMinutesDescription(minute), throwable -> { /* do nothing */ })

        );
    }

    private void setContentDescription(int intValue) {
        Resources resources = getContext().getResources();
        // getQuantityString picks the plural form for the count and also formats the count into
        // the string.
        String minuteString = resources.getQuantityString(R.plurals.minutes, intValue, intValue);
        selectedTime.setContentDescription(minuteString);
        timePicker.setContentDescription(minuteString);
    }

    @NonNull
    private SpannableString toSpannable(long minutes) {
        String mins = String.valueOf(minutes);
        final SpannableString spannableString = new SpannableString(mins + " " + getContext().getString(R.string.duration_minute));
        // The number gets the NsMedium face and the rest of the text gets NsLight; for 25 the
        // split falls at index 2.
        spannableString.setSpan(new CustomTypeFaceSpan(PrivateFonts.NsMedium.getTypeFace(getContext())), 0, mins.length(), 0);
        spannableString.setSpan(new CustomTypeFaceSpan(PrivateFonts.NsLight.getTypeFace(getContext())), mins.length(), spannableString.length(), 0);
        return spannableString;
    }

    @NonNull
    private Long xPosToMinute(Integer xPos) {
        // For example, with min 0, xPos 1000 and 40 px per minute, Math.round(25.0) gives 25.
        long minute = min + Math.round(xPos / totalWidthOfTimeView);
        // The listener runs on the main thread, after observeOn, and runs once for each of the
        // two streams.
        timeSelectedListener.onTimeSelected((int) minute);
        return minute;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing stops both scroll streams; they are rebuilt only when setMin or setMax calls
        // initTimePicker again.
        compositeSubscription.clear();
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

    /**
     * The label is set at once, but the scroll waits for the next pre-draw, when widths are known.
     * That scroll then passes through the stream, so the label and the listener are updated again.
     */
    public void setValue(final int value) {
        selectedTime.setText(toSpannable(value));
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                calculateWidthOfSingleTimeView();
                // The scale is multiplied before rounding to whole pixels; at 44.4 px per minute and
                // value - min = 30 this gives 1333.
                timePicker.scrollTo((int) Math.round(totalWidthOfTimeView * (value - min)), 0);
                return true;
            }
        });
    }

    /**
     * Receives the minute computed from the scroll offset, once from each of the two debounced
     * streams.
     */
    public interface TimeSelectedListener {
        void onTimeSelected(int minutes);
    }

}
