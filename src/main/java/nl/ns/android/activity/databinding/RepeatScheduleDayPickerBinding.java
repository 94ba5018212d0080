/*
 * Binds a picker made of seven DayCheckCheckBox views, one field per weekday, placed into a
 * caller-supplied parent. inflate attaches the layout to that parent and binds against it, so the
 * parent becomes the binding's root. bind looks the boxes up in alphabetical order of their names,
 * from friday through wednesday, and throws naming the first one that is absent.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mytrips.customviews.DayCheckCheckBox;

public final class RepeatScheduleDayPickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DayCheckCheckBox friday;

  @NonNull
  public final DayCheckCheckBox monday;

  @NonNull
  public final DayCheckCheckBox saturday;

  @NonNull
  public final DayCheckCheckBox sunday;

  @NonNull
  public final DayCheckCheckBox thursday;

  @NonNull
  public final DayCheckCheckBox tuesday;

  @NonNull
  public final DayCheckCheckBox wednesday;

  /**
   * The parameters follow alphabetical order rather than weekday order. Because all seven share
   * one type, a swapped argument would still compile, so bind must pass them in exactly this
   * order.
   */
  private RepeatScheduleDayPickerBinding(@NonNull View rootView, @NonNull DayCheckCheckBox friday,
      @NonNull DayCheckCheckBox monday, @NonNull DayCheckCheckBox saturday,
      @NonNull DayCheckCheckBox sunday, @NonNull DayCheckCheckBox thursday,
      @NonNull DayCheckCheckBox tuesday, @NonNull DayCheckCheckBox wednesday) {
    this.rootView = rootView;
    this.friday = friday;
    this.monday = monday;
    this.saturday = saturday;
    this.sunday = sunday;
    this.thursday = thursday;
    this.tuesday = tuesday;
    this.wednesday = wednesday;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RepeatScheduleDayPickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.repeat_schedule_day_picker, parent);
    // Binding against the parent makes it, not a newly created child view, the object that getRoot
    // returns.
    return bind(parent);
  }

  @NonNull
  public static RepeatScheduleDayPickerBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the same alphabetical order, so the first missing id in that order is the
    // one reported. For example, if both monday and sunday were absent, monday is reported,
    // because only friday is checked before it.
    missingId: {
      id = R.id.friday;
      DayCheckCheckBox friday = rootView.findViewById(id);
      if (friday == null) {
        break missingId;
      }

      id = R.id.monday;
      DayCheckCheckBox monday = rootView.findViewById(id);
      if (monday == null) {
        break missingId;
      }

      id = R.id.saturday;
      DayCheckCheckBox saturday = rootView.findViewById(id);
      if (saturday == null) {
        break missingId;
      }

      id = R.id.sunday;
      DayCheckCheckBox sunday = rootView.findViewById(id);
      if (sunday == null) {
        break missingId;
      }

      id = R.id.thursday;
      DayCheckCheckBox thursday = rootView.findViewById(id);
      if (thursday == null) {
        break missingId;
      }

      id = R.id.tuesday;
      DayCheckCheckBox tuesday = rootView.findViewById(id);
      if (tuesday == null) {
        break missingId;
      }

      id = R.id.wednesday;
      DayCheckCheckBox wednesday = rootView.findViewById(id);
      if (wednesday == null) {
        break missingId;
      }

      return new RepeatScheduleDayPickerBinding(rootView, friday, monday, saturday, sunday,
          thursday, tuesday, wednesday);
    }
    // Turns the id that was being looked up when the break happened into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
