/*
 * Binds the time picker dialog layout to typed fields under a LinearLayout root. It holds eleven
 * views, including a TimePicker, a TextSwitcher, previous and next frames, a now button, departure
 * and arrival texts and a TabNavigator. The inflate overloads create the layout and pass its root
 * to bind. bind looks up every child by id in a fixed order and throws naming the first one
 * missing; otherwise it returns a binding in which every field is set.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.android.commonandroid.customviews.TabNavigator;
import nl.ns.spaghetti.R;

public final class TimePickerDialogBinding implements ViewBinding {
  /**
   * The dialog layout's own top view, which bind casts to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionButtonHolder;

  @NonNull
  public final TextView arrival;

  @NonNull
  public final TextSwitcher dateSwitcher;

  @NonNull
  public final TextView departure;

  @NonNull
  public final RelativeLayout horizontalDateSelector;

  @NonNull
  public final FrameLayout nextButton;

  @NonNull
  public final MaterialButton nowButton;

  @NonNull
  public final FrameLayout previousButton;

  /**
   * A custom navigator type; bind only requires a view of that class under this id.
   */
  @NonNull
  public final TabNavigator tabNavigator;

  @NonNull
  public final LinearLayout timeHolder;

  @NonNull
  public final TimePicker timePicker;

  private TimePickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionButtonHolder, @NonNull TextView arrival,
      @NonNull TextSwitcher dateSwitcher, @NonNull TextView departure,
      @NonNull RelativeLayout horizontalDateSelector, @NonNull FrameLayout nextButton,
      @NonNull MaterialButton nowButton, @NonNull FrameLayout previousButton,
      @NonNull TabNavigator tabNavigator, @NonNull LinearLayout timeHolder,
      @NonNull TimePicker timePicker) {
    this.rootView = rootView;
    this.actionButtonHolder = actionButtonHolder;
    this.arrival = arrival;
    this.dateSwitcher = dateSwitcher;
    this.departure = departure;
    this.horizontalDateSelector = horizontalDateSelector;
    this.nextButton = nextButton;
    this.nowButton = nowButton;
    this.previousButton = previousButton;
    this.tabNavigator = tabNavigator;
    this.timeHolder = timeHolder;
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root has no container-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the returned root the layout's own view,
    // which the LinearLayout cast in bind depends on; attaching during inflate would return the
    // parent instead.
    View root = inflater.inflate(R.layout.time_picker_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerDialogBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // The eleven lookups run in declaration order, and each sets id first. If tabNavigator is the
    // only missing view, the first eight lookups succeed and the exception names tabNavigator.
    missingId: {
      id = R.id.actionButtonHolder;
      LinearLayout actionButtonHolder = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonHolder == null) {
        break missingId;
      }

      id = R.id.arrival;
      TextView arrival = ViewBindings.findChildViewById(rootView, id);
      if (arrival == null) {
        break missingId;
      }

      id = R.id.dateSwitcher;
      TextSwitcher dateSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (dateSwitcher == null) {
        break missingId;
      }

      id = R.id.departure;
      TextView departure = ViewBindings.findChildViewById(rootView, id);
      if (departure == null) {
        break missingId;
      }

      id = R.id.horizontalDateSelector;
      RelativeLayout horizontalDateSelector = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDateSelector == null) {
        break missingId;
      }

      id = R.id.nextButton;
      FrameLayout nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.nowButton;
      MaterialButton nowButton = ViewBindings.findChildViewById(rootView, id);
      if (nowButton == null) {
        break missingId;
      }

      id = R.id.previousButton;
      FrameLayout previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.tabNavigator;
      TabNavigator tabNavigator = ViewBindings.findChildViewById(rootView, id);
      if (tabNavigator == null) {
        break missingId;
      }

      id = R.id.timeHolder;
      LinearLayout timeHolder = ViewBindings.findChildViewById(rootView, id);
      if (timeHolder == null) {
        break missingId;
      }

      id = R.id.timePicker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all children are found, so a wrong root type is
      // reported as a ClassCastException, not as a missing view.
      return new TimePickerDialogBinding((LinearLayout) rootView, actionButtonHolder, arrival,
          dateSwitcher, departure, horizontalDateSelector, nextButton, nowButton, previousButton,
          tabNavigator, timeHolder, timePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
