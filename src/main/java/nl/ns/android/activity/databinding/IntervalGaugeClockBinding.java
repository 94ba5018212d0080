/*
 * Holds typed references to twelve views of the interval_gauge_clock layout under a RelativeLayout
 * root, including IntervalGauge, RepeatScheduleDayPicker and TextViewExtended views. The inflate
 * overloads inflate the layout and pass the root to bind. bind resolves every child by id, aborts
 * with an exception naming the first missing one, and only then constructs the binding. Callers
 * can therefore use every public field without null checks.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mytrips.trajecten.traject.notificaties.RepeatScheduleDayPicker;
import nl.ns.android.commonandroid.intervalpicker.IntervalGauge;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class IntervalGaugeClockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView clockBackground;

  @NonNull
  public final TextViewExtended daysLabel;

  @NonNull
  public final TextViewExtended fromTime;

  @NonNull
  public final IntervalGauge intervalGauge;

  @NonNull
  public final FrameLayout intervalHolder;

  @NonNull
  public final RepeatScheduleDayPicker repeatSchedulePicker;

  @NonNull
  public final View separator;

  @NonNull
  public final TextViewExtended tijdsBereikLabel;

  @NonNull
  public final RelativeLayout timeHeader;

  @NonNull
  public final LinearLayout timeHolder;

  @NonNull
  public final TextViewExtended toTime;

  private IntervalGaugeClockBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView clockBackground, @NonNull TextViewExtended daysLabel,
      @NonNull TextViewExtended fromTime, @NonNull IntervalGauge intervalGauge,
      @NonNull FrameLayout intervalHolder, @NonNull RepeatScheduleDayPicker repeatSchedulePicker,
      @NonNull View separator, @NonNull TextViewExtended tijdsBereikLabel,
      @NonNull RelativeLayout timeHeader, @NonNull LinearLayout timeHolder,
      @NonNull TextViewExtended toTime) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.clockBackground = clockBackground;
    this.daysLabel = daysLabel;
    this.fromTime = fromTime;
    this.intervalGauge = intervalGauge;
    this.intervalHolder = intervalHolder;
    this.repeatSchedulePicker = repeatSchedulePicker;
    this.separator = separator;
    this.tijdsBereikLabel = tijdsBereikLabel;
    this.timeHeader = timeHeader;
    this.timeHolder = timeHolder;
    this.toTime = toTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntervalGaugeClockBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the returned root is detached and lacks parent-derived
    // layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntervalGaugeClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; attaching happens through addView below,
    // which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.interval_gauge_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntervalGaugeClockBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this labeled block skips construction and lands on the error path with id
    // naming the failed lookup.
    missingId: {
      id = R.id.arrow;
      // findViewById searches the root and its descendants and is generic, so a view found under
      // this id but of another class fails with ClassCastException at this assignment rather than
      // reaching the null check.
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.clockBackground;
      ImageView clockBackground = rootView.findViewById(id);
      if (clockBackground == null) {
        break missingId;
      }

      id = R.id.daysLabel;
      TextViewExtended daysLabel = rootView.findViewById(id);
      if (daysLabel == null) {
        break missingId;
      }

      id = R.id.fromTime;
      TextViewExtended fromTime = rootView.findViewById(id);
      if (fromTime == null) {
        break missingId;
      }

      // Order matters for reporting: if both intervalGauge and toTime are absent, the block exits
      // here with id equal to R.id.intervalGauge, and toTime is never looked up.
      id = R.id.intervalGauge;
      IntervalGauge intervalGauge = rootView.findViewById(id);
      if (intervalGauge == null) {
        break missingId;
      }

      id = R.id.intervalHolder;
      FrameLayout intervalHolder = rootView.findViewById(id);
      if (intervalHolder == null) {
        break missingId;
      }

      id = R.id.repeatSchedulePicker;
      RepeatScheduleDayPicker repeatSchedulePicker = rootView.findViewById(id);
      if (repeatSchedulePicker == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tijdsBereikLabel;
      TextViewExtended tijdsBereikLabel = rootView.findViewById(id);
      if (tijdsBereikLabel == null) {
        break missingId;
      }

      id = R.id.timeHeader;
      RelativeLayout timeHeader = rootView.findViewById(id);
      if (timeHeader == null) {
        break missingId;
      }

      id = R.id.timeHolder;
      LinearLayout timeHolder = rootView.findViewById(id);
      if (timeHolder == null) {
        break missingId;
      }

      id = R.id.toTime;
      TextViewExtended toTime = rootView.findViewById(id);
      if (toTime == null) {
        break missingId;
      }

      // The root cast needs the inflated layout's top view to be a RelativeLayout; any other type
      // throws ClassCastException.
      return new IntervalGaugeClockBinding((RelativeLayout) rootView, arrow, clockBackground,
          daysLabel, fromTime, intervalGauge, intervalHolder, repeatSchedulePicker, separator,
          tijdsBereikLabel, timeHeader, timeHolder, toTime);
    }
    // Resolves the recorded id to its resource name for the message; an exception is thrown
    // instead of returning null so that the @NonNull return contract holds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
