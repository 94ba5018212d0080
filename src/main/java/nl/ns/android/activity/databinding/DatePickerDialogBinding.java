/*
 * Gives typed access to the date_picker_dialog layout: a RelativeLayout root, a CalendarView, an
 * actionButtons RelativeLayout, and the cancelSelectDate and doneSelectDate buttons. The two
 * inflate overloads differ only in whether a parent is given. Both end in bind, which needs all
 * four child ids to resolve below the root before it builds the binding.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.ButtonExtended;

public final class DatePickerDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The fields are public and final and are set once by the constructor that bind calls, so each
   * one names the same view for the life of the binding.
   */
  @NonNull
  public final RelativeLayout actionButtons;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final Button cancelSelectDate;

  @NonNull
  public final ButtonExtended doneSelectDate;

  private DatePickerDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionButtons, @NonNull CalendarView calendarView,
      @NonNull Button cancelSelectDate, @NonNull ButtonExtended doneSelectDate) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.calendarView = calendarView;
    this.cancelSelectDate = cancelSelectDate;
    this.doneSelectDate = doneSelectDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters here; passing attachToParent true with a
    // null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.date_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the error message.
    int id;
    missingId: {
      id = R.id.actionButtons;
      RelativeLayout actionButtons = rootView.findViewById(id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.cancelSelectDate;
      Button cancelSelectDate = rootView.findViewById(id);
      if (cancelSelectDate == null) {
        break missingId;
      }

      id = R.id.doneSelectDate;
      // doneSelectDate must be a ButtonExtended, not just a Button; a plain Button with this id
      // makes this assignment throw ClassCastException.
      ButtonExtended doneSelectDate = rootView.findViewById(id);
      if (doneSelectDate == null) {
        break missingId;
      }

      // Reaching this line means all four views exist; only now is the root cast, which fails for
      // a root that is not a RelativeLayout.
      return new DatePickerDialogBinding((RelativeLayout) rootView, actionButtons, calendarView,
          cancelSelectDate, doneSelectDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
