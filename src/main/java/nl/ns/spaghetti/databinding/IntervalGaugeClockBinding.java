/*
 * Binds the twelve named child views of the interval_gauge_clock layout, whose root is a
 * RelativeLayout, into final public fields. inflate creates the layout detached from any parent,
 * adds it to one only on request, and passes the new root to bind. bind looks up each child by id
 * in a fixed order and throws on the first one absent, so a returned binding has no null field.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.mytrips.itineraries.traject.notificaties.RepeatScheduleDayPicker;
import nl.ns.android.commonandroid.intervalpicker.IntervalGauge;
import nl.ns.spaghetti.R;

public final class IntervalGaugeClockBinding implements ViewBinding {
  /**
   * Kept as RelativeLayout because bind casts the root to that type; getRoot returns it typed, so
   * callers need no cast.
   */
  private final @NonNull RelativeLayout rootView;

  public final @NonNull ImageView arrow;

  public final @NonNull ImageView clockBackground;

  public final @NonNull TextView daysLabel;

  public final @NonNull TextView fromTime;

  public final @NonNull IntervalGauge intervalGauge;

  public final @NonNull FrameLayout intervalHolder;

  public final @NonNull RepeatScheduleDayPicker repeatSchedulePicker;

  public final @NonNull View separator;

  public final @NonNull TextView tijdsBereikLabel;

  public final @NonNull RelativeLayout timeHeader;

  public final @NonNull LinearLayout timeHolder;

  public final @NonNull TextView toTime;

  private IntervalGaugeClockBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView clockBackground, @NonNull TextView daysLabel, @NonNull TextView fromTime,
      @NonNull IntervalGauge intervalGauge, @NonNull FrameLayout intervalHolder,
      @NonNull RepeatScheduleDayPicker repeatSchedulePicker, @NonNull View separator,
      @NonNull TextView tijdsBereikLabel, @NonNull RelativeLayout timeHeader,
      @NonNull LinearLayout timeHolder, @NonNull TextView toTime) {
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
  public @NonNull RelativeLayout getRoot() {
    return rootView;
  }

  public static @NonNull IntervalGaugeClockBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build the root's layout parameters from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  public static @NonNull IntervalGaugeClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so it returns the layout's own root rather
    // than parent; that root is what bind searches and casts. A non-null parent is still used to
    // build the root's layout parameters.
    View root = inflater.inflate(R.layout.interval_gauge_clock, parent, false);
    // Attaching happens here, after inflation and only when asked; parent must then be non-null
    // because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are found among the descendants of rootView; rootView must also be a RelativeLayout,
   * or the cast in the return throws ClassCastException even after every lookup succeeds.
   */
  public static @NonNull IntervalGaugeClockBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Lookup order decides the reported id: if both fromTime and toTime are missing, the message
      // names fromTime because it is checked first.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.clockBackground;
      ImageView clockBackground = ViewBindings.findChildViewById(rootView, id);
      if (clockBackground == null) {
        break missingId;
      }

      id = R.id.daysLabel;
      TextView daysLabel = ViewBindings.findChildViewById(rootView, id);
      if (daysLabel == null) {
        break missingId;
      }

      id = R.id.fromTime;
      TextView fromTime = ViewBindings.findChildViewById(rootView, id);
      if (fromTime == null) {
        break missingId;
      }

      id = R.id.intervalGauge;
      IntervalGauge intervalGauge = ViewBindings.findChildViewById(rootView, id);
      if (intervalGauge == null) {
        break missingId;
      }

      id = R.id.intervalHolder;
      FrameLayout intervalHolder = ViewBindings.findChildViewById(rootView, id);
      if (intervalHolder == null) {
        break missingId;
      }

      id = R.id.repeatSchedulePicker;
      RepeatScheduleDayPicker repeatSchedulePicker = ViewBindings.findChildViewById(rootView, id);
      if (repeatSchedulePicker == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tijdsBereikLabel;
      TextView tijdsBereikLabel = ViewBindings.findChildViewById(rootView, id);
      if (tijdsBereikLabel == null) {
        break missingId;
      }

      id = R.id.timeHeader;
      RelativeLayout timeHeader = ViewBindings.findChildViewById(rootView, id);
      if (timeHeader == null) {
        break missingId;
      }

      id = R.id.timeHolder;
      LinearLayout timeHolder = ViewBindings.findChildViewById(rootView, id);
      if (timeHolder == null) {
        break missingId;
      }

      id = R.id.toTime;
      TextView toTime = ViewBindings.findChildViewById(rootView, id);
      if (toTime == null) {
        break missingId;
      }

      // The cast relies on the layout root's type; a root of any other type fails here with
      // ClassCastException.
      return new IntervalGaugeClockBinding((RelativeLayout) rootView, arrow, clockBackground,
          daysLabel, fromTime, intervalGauge, intervalHolder, repeatSchedulePicker, separator,
          tijdsBereikLabel, timeHeader, timeHolder, toTime);
    }
    // getResourceName gives the readable "package:type/entry" form of the failed id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
