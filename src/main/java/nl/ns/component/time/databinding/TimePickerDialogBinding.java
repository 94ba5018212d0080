/*
 * Binds the time picker dialog layout, rooted in a ScrollView, to twelve typed fields: text views,
 * a TextSwitcher, three MaterialButtons, a TabNavigator, a TimePicker, layout containers and a
 * ComposeView. inflate produces the root view and optionally adds it to a parent, then hands it to
 * bind. bind resolves each child by ID in a fixed order, so a binding exists only once every view
 * is present.
 */
package nl.ns.component.time.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.component.time.R;
import nl.ns.component.time.picker.TabNavigator;

public final class TimePickerDialogBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts its argument to that type, which also lets getRoot
   * return that narrower type.
   */
  @NonNull
  private final ScrollView rootView;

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
  public final MaterialButton nextButton;

  @NonNull
  public final MaterialButton nowButton;

  @NonNull
  public final MaterialButton previousButton;

  @NonNull
  public final TabNavigator tabNavigator;

  @NonNull
  public final LinearLayout timeHolder;

  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final ComposeView tipPlanFutureDiscount;

  private TimePickerDialogBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout actionButtonHolder, @NonNull TextView arrival,
      @NonNull TextSwitcher dateSwitcher, @NonNull TextView departure,
      @NonNull RelativeLayout horizontalDateSelector, @NonNull MaterialButton nextButton,
      @NonNull MaterialButton nowButton, @NonNull MaterialButton previousButton,
      @NonNull TabNavigator tabNavigator, @NonNull LinearLayout timeHolder,
      @NonNull TimePicker timePicker, @NonNull ComposeView tipPlanFutureDiscount) {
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
    this.tipPlanFutureDiscount = tipPlanFutureDiscount;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerDialogBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it holds exactly the ID that was not
    // found.
    int id;
    missingId: {
      // Lookups run in the order listed and stop at the first miss. If actionButtonHolder and
      // arrival are found but dateSwitcher is not, the break leaves id at R.ViewIds.dateSwitcher
      // and the two views already found are discarded.
      id = R.ViewIds.actionButtonHolder;
      LinearLayout actionButtonHolder = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonHolder == null) {
        break missingId;
      }

      id = R.ViewIds.arrival;
      TextView arrival = ViewBindings.findChildViewById(rootView, id);
      if (arrival == null) {
        break missingId;
      }

      id = R.ViewIds.dateSwitcher;
      TextSwitcher dateSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (dateSwitcher == null) {
        break missingId;
      }

      id = R.ViewIds.departure;
      TextView departure = ViewBindings.findChildViewById(rootView, id);
      if (departure == null) {
        break missingId;
      }

      id = R.ViewIds.horizontalDateSelector;
      RelativeLayout horizontalDateSelector = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDateSelector == null) {
        break missingId;
      }

      id = R.ViewIds.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.ViewIds.nowButton;
      MaterialButton nowButton = ViewBindings.findChildViewById(rootView, id);
      if (nowButton == null) {
        break missingId;
      }

      id = R.ViewIds.previousButton;
      MaterialButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.ViewIds.tabNavigator;
      // TabNavigator is a custom view, and the generic lookup takes its type from the assignment.
      // A view of another class under this ID would therefore fail with ClassCastException rather
      // than a missing-ID error.
      TabNavigator tabNavigator = ViewBindings.findChildViewById(rootView, id);
      if (tabNavigator == null) {
        break missingId;
      }

      id = R.ViewIds.timeHolder;
      LinearLayout timeHolder = ViewBindings.findChildViewById(rootView, id);
      if (timeHolder == null) {
        break missingId;
      }

      id = R.ViewIds.timePicker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.ViewIds.tipPlanFutureDiscount;
      ComposeView tipPlanFutureDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tipPlanFutureDiscount == null) {
        break missingId;
      }

      // The ScrollView cast is the last step, so a root of another type fails only after all
      // twelve children have been found.
      return new TimePickerDialogBinding((ScrollView) rootView, actionButtonHolder, arrival,
          dateSwitcher, departure, horizontalDateSelector, nextButton, nowButton, previousButton,
          tabNavigator, timeHolder, timePicker, tipPlanFutureDiscount);
    }
    // Converts the numeric ID into its full resource name, so the exception names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TimePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and returns the detached ScrollView root wrapped in a binding.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the returned view is the ScrollView root itself. When
    // attachToParent is true the root is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.time_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
