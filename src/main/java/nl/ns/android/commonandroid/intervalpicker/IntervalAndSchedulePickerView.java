/*
 * Compound view that shows the from and to times picked on an interval gauge. Tapping the header
 * shows or hides the gauge panel with slide animations. The view also merges the picked interval
 * into a repeat schedule. Each gauge change arrives through intervalChanged, which stores the
 * interval for getRepeatSchedule. update feeds a saved schedule back into both the gauge and the
 * schedule picker.
 */
package nl.ns.android.commonandroid.intervalpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import hirondelle.date4j.DateTime;

import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.RepeatSchedule;
import nl.ns.android.commonandroid.animation.ObjectAnimatorFactory;
import nl.ns.component.legacy.commonandroid.util.AnimUtil;
import nl.ns.component.legacy.commonandroid.util.DefaultAnimationListener;
import nl.ns.spaghetti.databinding.IntervalGaugeClockBinding;

public final class IntervalAndSchedulePickerView extends RelativeLayout implements IntervalGauge.OnIntervalChangedListener {
    public static final String TIME_PATTERN = "hh:mm";

    private final IntervalGaugeClockBinding binding;

    /**
     * Passed only to expand, so the visibility listener is told only once an expand animation
     * ends, never after a collapse.
     */
    private final DefaultAnimationListener animationListener = new DefaultAnimationListener() {
        @Override
        public void onAnimationEnd(final Animation animation) {
            if (gaugeVisibilityListener != null) {
                gaugeVisibilityListener.onGaugeVisibilityChanged(binding.intervalHolder.getVisibility() == VISIBLE);
            }
        }
    };

    /**
     * Latest interval reported by the gauge; getRepeatSchedule needs it to be set.
     */
    private Interval interval;
    private OnGaugeVisibilityChangedListener gaugeVisibilityListener;

    public IntervalAndSchedulePickerView(final Context context) {
        this(context, null);
    }

    public IntervalAndSchedulePickerView(final Context context, final AttributeSet attribute) {
        super(context, attribute);
        // Attaches the inflated layout to this view as its child, which animateIntervalHolder
        // reads through getChildAt(0).
        this.binding = IntervalGaugeClockBinding.inflate(LayoutInflater.from(context), this, true);
        // Every interval change on the gauge now reaches intervalChanged.
        binding.intervalGauge.setOnIntervalChangedListener(this);
        binding.timeHeader.setOnClickListener(this::onHeaderClick);
    }

    private void onHeaderClick(final View view) {
        animateIntervalHolder();
    }

    private void animateIntervalHolder() {
        // Target centre: child width minus left padding and twice the right padding, halved. Width
        // 400 with paddings of 20 gives 170.
        final int newXPos = (int) ((getChildAt(0).getWidth() - getChildAt(0).getPaddingLeft() - getChildAt(0).getPaddingRight() * 2) / 2f);
        // When GONE, the panel expands and the label and times slide so their centres sit at
        // newXPos. Otherwise the panel collapses and both slide back to offset 0, with the same
        // 300 duration.
        if (binding.intervalHolder.getVisibility() == GONE) {
            AnimUtil.expand(binding.intervalHolder, animationListener);
            ObjectAnimatorFactory.createHorizontalMoveAnimation(binding.tijdsBereikLabel, newXPos - binding.tijdsBereikLabel.getWidth() / 2f, 300,
                    new DecelerateInterpolator()).start();
            ObjectAnimatorFactory.createHorizontalMoveAnimation(binding.timeHolder, newXPos - binding.timeHolder.getWidth() / 2f, 300,
                    new DecelerateInterpolator()).start();
        } else {
            AnimUtil.collapse(binding.intervalHolder);
            ObjectAnimatorFactory.createHorizontalMoveAnimation(binding.tijdsBereikLabel, 0, 300, new DecelerateInterpolator()).start();
            ObjectAnimatorFactory.createHorizontalMoveAnimation(binding.timeHolder, 0, 300, new DecelerateInterpolator()).start();
        }
    }

    public IntervalGauge getIntervalGauge() {
        return binding.intervalGauge;
    }

    public RepeatSchedule getRepeatSchedule() {
        final RepeatSchedule repeatSchedule = binding.repeatSchedulePicker.getRepeatSchedule();
        // Copies the current interval's times into the picker's schedule before returning it.
        repeatSchedule.setFromTime(interval.getFrom());
        repeatSchedule.setToTime(interval.getTo());
        return repeatSchedule;
    }

    @Override
    public void intervalChanged(final Interval interval) {
        this.interval = interval;
        binding.fromTime.setText(interval.getFrom().format(TIME_PATTERN));
        binding.toTime.setText(interval.getTo().format(TIME_PATTERN));
    }

    public void setGaugeVisibility(final boolean visible) {
        // Changes visibility at once, with no animation and no listener call.
        binding.intervalHolder.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnGaugeVisibilityChangedListener(final OnGaugeVisibilityChangedListener gaugeVisibilityChangedListener) {
        this.gaugeVisibilityListener = gaugeVisibilityChangedListener;
    }

    public void update(final RepeatSchedule repeatSchedule) {
        // The schedule's times are parsed into DateTime values to build the gauge's interval.
        binding.intervalGauge.setInterval(new Interval(new DateTime(repeatSchedule.getFromTime()), new DateTime(repeatSchedule.getToTime())));
        binding.repeatSchedulePicker.setRepeatSchedule(repeatSchedule);
    }

    /**
     * Told whether the interval panel is visible after it expands.
     */
    public interface OnGaugeVisibilityChangedListener {

        void onGaugeVisibilityChanged(boolean visible);
    }
}
