/*
 * Holds the seven DayCheckCheckBox views of the repeat_schedule_day_picker layout, one field per
 * weekday. inflate places the layout's views in the caller's parent and binds that parent. bind
 * looks each box up by ID in alphabetical order (friday, monday, saturday, sunday, thursday,
 * tuesday, wednesday) and throws on the first one missing. Fields, constructor parameters and
 * lookups all follow that order, not calendar order.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.mytrips.customviews.DayCheckCheckBox;
import nl.ns.spaghetti.R;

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
    // Runtime guard behind @NonNull, which the platform does not enforce. It throws before any
    // view is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root makes the inflater attach the boxes to parent, so the following bind
    // searches parent.
    inflater.inflate(R.layout.repeat_schedule_day_picker, parent);
    return bind(parent);
  }

  @NonNull
  public static RepeatScheduleDayPickerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Because id is reassigned before each lookup, a break leaves it holding the ID that came back
    // null. Example: if monday and sunday are both absent, the block exits at monday, the second
    // lookup, and sunday is never searched.
    missingId: {
      id = R.id.friday;
      DayCheckCheckBox friday = ViewBindings.findChildViewById(rootView, id);
      if (friday == null) {
        break missingId;
      }

      id = R.id.monday;
      DayCheckCheckBox monday = ViewBindings.findChildViewById(rootView, id);
      if (monday == null) {
        break missingId;
      }

      id = R.id.saturday;
      DayCheckCheckBox saturday = ViewBindings.findChildViewById(rootView, id);
      if (saturday == null) {
        break missingId;
      }

      id = R.id.sunday;
      DayCheckCheckBox sunday = ViewBindings.findChildViewById(rootView, id);
      if (sunday == null) {
        break missingId;
      }

      id = R.id.thursday;
      DayCheckCheckBox thursday = ViewBindings.findChildViewById(rootView, id);
      if (thursday == null) {
        break missingId;
      }

      id = R.id.tuesday;
      DayCheckCheckBox tuesday = ViewBindings.findChildViewById(rootView, id);
      if (tuesday == null) {
        break missingId;
      }

      id = R.id.wednesday;
      DayCheckCheckBox wednesday = ViewBindings.findChildViewById(rootView, id);
      if (wednesday == null) {
        break missingId;
      }

      // Arguments go in lookup order, matching the constructor's parameter order. All seven share
      // one type, so swapping two would bind one day's box to another day's field without any
      // error.
      return new RepeatScheduleDayPickerBinding(rootView, friday, monday, saturday, sunday,
          thursday, tuesday, wednesday);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
