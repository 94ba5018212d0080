/*
 * Collects the eighteen child views of the date_time_picker layout and its RelativeLayout root
 * into one immutable holder, so screen code can reach the date and time pickers, the choice
 * buttons, the date switcher with its previous and next areas, and the action buttons without
 * repeated lookups. inflate creates the tree, optionally adds it to a parent and passes the root
 * to bind. bind resolves every id in alphabetical field order and passes the views to the private
 * constructor in that same order, so the bind order and the constructor's parameter order must
 * stay in step when a view is added.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TimePicker;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.ButtonExtended;
import nl.ns.commonandroid.customviews.TabNavigator;

public final class DateTimePickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionButtonHolder;

  @NonNull
  public final RelativeLayout actionButtons;

  @NonNull
  public final Button arrival;

  @NonNull
  public final Button asSoonAsPossible;

  @NonNull
  public final ViewSwitcher buttonHolder;

  /**
   * cancel and done are ButtonExtended, unlike the plain Button fields; a layout that declares
   * either id as a plain Button makes bind throw ClassCastException at that lookup.
   */
  @NonNull
  public final ButtonExtended cancel;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final TextSwitcher dateSwitcher;

  @NonNull
  public final Button departure;

  @NonNull
  public final ButtonExtended done;

  @NonNull
  public final RelativeLayout horizontalDateSelector;

  @NonNull
  public final Button latest;

  @NonNull
  public final FrameLayout nextButton;

  @NonNull
  public final Button nowButton;

  @NonNull
  public final FrameLayout previousButton;

  @NonNull
  public final TabNavigator tabNavigator;

  @NonNull
  public final LinearLayout timeHolder;

  @NonNull
  public final TimePicker timePicker;

  private DateTimePickerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionButtonHolder, @NonNull RelativeLayout actionButtons,
      @NonNull Button arrival, @NonNull Button asSoonAsPossible, @NonNull ViewSwitcher buttonHolder,
      @NonNull ButtonExtended cancel, @NonNull DatePicker datePicker,
      @NonNull TextSwitcher dateSwitcher, @NonNull Button departure, @NonNull ButtonExtended done,
      @NonNull RelativeLayout horizontalDateSelector, @NonNull Button latest,
      @NonNull FrameLayout nextButton, @NonNull Button nowButton,
      @NonNull FrameLayout previousButton, @NonNull TabNavigator tabNavigator,
      @NonNull LinearLayout timeHolder, @NonNull TimePicker timePicker) {
    // Each field is assigned once here and never changes, so callers can keep the binding and
    // reuse its views for as long as the root lives.
    this.rootView = rootView;
    this.actionButtonHolder = actionButtonHolder;
    this.actionButtons = actionButtons;
    this.arrival = arrival;
    this.asSoonAsPossible = asSoonAsPossible;
    this.buttonHolder = buttonHolder;
    this.cancel = cancel;
    this.datePicker = datePicker;
    this.dateSwitcher = dateSwitcher;
    this.departure = departure;
    this.done = done;
    this.horizontalDateSelector = horizontalDateSelector;
    this.latest = latest;
    this.nextButton = nextButton;
    this.nowButton = nowButton;
    this.previousButton = previousButton;
    this.tabNavigator = tabNavigator;
    this.timeHolder = timeHolder;
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that inflate built or that was passed to bind, never the parent
    // given to inflate.
    return rootView;
  }

  @NonNull
  public static DateTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent; the root's layout_ attributes then have nothing to resolve
    // against until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned root is the layout's own RelativeLayout and
    // not the parent; attaching is done afterwards with addView, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.date_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateTimePickerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the error message.
    int id;
    missingId: {
      // Lookups run from actionButtonHolder to timePicker; if, say, cancel and timePicker are both
      // missing, only cancel appears in the exception, because the block is left at the first
      // failure.
      id = R.id.actionButtonHolder;
      LinearLayout actionButtonHolder = rootView.findViewById(id);
      if (actionButtonHolder == null) {
        break missingId;
      }

      id = R.id.actionButtons;
      RelativeLayout actionButtons = rootView.findViewById(id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.arrival;
      Button arrival = rootView.findViewById(id);
      if (arrival == null) {
        break missingId;
      }

      id = R.id.asSoonAsPossible;
      Button asSoonAsPossible = rootView.findViewById(id);
      if (asSoonAsPossible == null) {
        break missingId;
      }

      id = R.id.buttonHolder;
      ViewSwitcher buttonHolder = rootView.findViewById(id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.cancel;
      ButtonExtended cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.datePicker;
      DatePicker datePicker = rootView.findViewById(id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.dateSwitcher;
      TextSwitcher dateSwitcher = rootView.findViewById(id);
      if (dateSwitcher == null) {
        break missingId;
      }

      id = R.id.departure;
      Button departure = rootView.findViewById(id);
      if (departure == null) {
        break missingId;
      }

      id = R.id.done;
      ButtonExtended done = rootView.findViewById(id);
      if (done == null) {
        break missingId;
      }

      id = R.id.horizontalDateSelector;
      RelativeLayout horizontalDateSelector = rootView.findViewById(id);
      if (horizontalDateSelector == null) {
        break missingId;
      }

      id = R.id.latest;
      Button latest = rootView.findViewById(id);
      if (latest == null) {
        break missingId;
      }

      id = R.id.nextButton;
      FrameLayout nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.nowButton;
      Button nowButton = rootView.findViewById(id);
      if (nowButton == null) {
        break missingId;
      }

      id = R.id.previousButton;
      FrameLayout previousButton = rootView.findViewById(id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.tabNavigator;
      TabNavigator tabNavigator = rootView.findViewById(id);
      if (tabNavigator == null) {
        break missingId;
      }

      id = R.id.timeHolder;
      LinearLayout timeHolder = rootView.findViewById(id);
      if (timeHolder == null) {
        break missingId;
      }

      id = R.id.timePicker;
      TimePicker timePicker = rootView.findViewById(id);
      if (timePicker == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; with five Button and two
      // ButtonExtended parameters, a misplaced argument still compiles but wires a field to the
      // wrong view. The root cast happens last and throws ClassCastException if the root is not a
      // RelativeLayout.
      return new DateTimePickerBinding((RelativeLayout) rootView, actionButtonHolder, actionButtons,
          arrival, asSoonAsPossible, buttonHolder, cancel, datePicker, dateSwitcher, departure,
          done, horizontalDateSelector, latest, nextButton, nowButton, previousButton, tabNavigator,
          timeHolder, timePicker);
    }
    // getResourceName maps the stored int back to a name of the form package:id/entry, so the
    // message says which id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
