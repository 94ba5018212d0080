/*
 * Binds the calendar, date container, label and selected-date text of ticket_product_date_picker,
 * whose root is a ScrollView. Unlike the parent-rooted bindings, inflate builds a standalone view
 * tree, adds it to parent only if asked, and binds from that new root. getRoot therefore returns
 * the ScrollView the layout itself created.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

/**
 * A view, representing the XML view `ticket_product_date_picker.xml`, with the type-safe binding.
 */
public final class TicketProductDatePickerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final LinearLayout dateContainer;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView selectedDate;

  private TicketProductDatePickerBinding(@NonNull ScrollView rootView,
      @NonNull CalendarView calendarView, @NonNull LinearLayout dateContainer,
      @NonNull TextView label, @NonNull TextView selectedDate) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.dateContainer = dateContainer;
    this.label = label;
    this.selectedDate = selectedDate;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketProductDatePickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.calendarView;
      CalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.dateContainer;
      LinearLayout dateContainer = rootView.findViewById(id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.selectedDate;
      TextView selectedDate = rootView.findViewById(id);
      if (selectedDate == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed; a rootView that is not a ScrollView
      // then fails with a ClassCastException, not the missing-view exception.
      return new TicketProductDatePickerBinding((ScrollView) rootView, calendarView, dateContainer,
          label, selectedDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TicketProductDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means no layout params are derived from a parent and the new tree
    // is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketProductDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when parent is given, so parent only supplies layout params and
    // the inflater returns the layout's own root, which is what gets bound; attaching happens
    // explicitly below.
    View root = inflater.inflate(R.layout.ticket_product_date_picker, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws here, so attaching requires a real
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
