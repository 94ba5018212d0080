/*
 * Binds the date picker dialog layout, whose root is a LinearLayout holding a CalendarView and a
 * travel assistance warning container. Callers inflate the layout, optionally with a parent, and
 * the inflated root is passed to bind. bind looks up both children in order and throws with the
 * resource name of the first one missing. On success the binding exposes both children as non-null
 * fields.
 */
package nl.ns.component.time.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.component.time.R;

public final class DatePickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calendar;

  @NonNull
  public final LinearLayout travelAssistanceWarning;

  private DatePickerDialogBinding(@NonNull LinearLayout rootView, @NonNull CalendarView calendar,
      @NonNull LinearLayout travelAssistanceWarning) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.travelAssistanceWarning = travelAssistanceWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.calendar;
      CalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.ViewIds.travel_assistance_warning;
      LinearLayout travelAssistanceWarning = ViewBindings.findChildViewById(rootView, id);
      if (travelAssistanceWarning == null) {
        break missingId;
      }

      // The cast requires the bound view to be this layout's LinearLayout root. Any other view
      // type throws ClassCastException here, even when both children were found.
      return new DatePickerDialogBinding((LinearLayout) rootView, calendar,
          travelAssistanceWarning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DatePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root rather than the parent.
    // Attaching is then done by hand, which needs parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.date_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
