/*
 * Binds the ticket product date picker layout to typed references for its calendar, date
 * container, label, pick-a-date button and selected-date text. Both inflate overloads lead to
 * bind, which looks up each required view by id and builds the binding only when all five are
 * found. The root is kept private and returned by getRoot as a ScrollView, while the child views
 * are public final fields set once by the private constructor.
 */
package nl.ns.feature.buytickets.legacy.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.feature.buytickets.legacy.R;

public final class TicketProductDatePickerBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ScrollView only after every lookup succeeds, so a root of
   * another type fails at that point with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final LinearLayout dateContainer;

  @NonNull
  public final TextView label;

  @NonNull
  public final MaterialButton pickADateButton;

  @NonNull
  public final TextView selectedDate;

  private TicketProductDatePickerBinding(@NonNull ScrollView rootView,
      @NonNull CalendarView calendarView, @NonNull LinearLayout dateContainer,
      @NonNull TextView label, @NonNull MaterialButton pickADateButton,
      @NonNull TextView selectedDate) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.dateContainer = dateContainer;
    this.label = label;
    this.pickADateButton = pickADateButton;
    this.selectedDate = selectedDate;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketProductDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketProductDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that parent, when given, only supplies layout params;
    // the view is added separately below, and a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.ticket_product_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketProductDatePickerBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so breaking out of this labeled block leaves id naming
    // the first view not found; if calendarView and dateContainer resolve but label does not, id
    // holds R.id.label and the exception names that resource.
    missingId: {
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.dateContainer;
      LinearLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.pick_a_date_button;
      MaterialButton pickADateButton = ViewBindings.findChildViewById(rootView, id);
      if (pickADateButton == null) {
        break missingId;
      }

      id = R.id.selectedDate;
      TextView selectedDate = ViewBindings.findChildViewById(rootView, id);
      if (selectedDate == null) {
        break missingId;
      }

      return new TicketProductDatePickerBinding((ScrollView) rootView, calendarView, dateContainer,
          label, pickADateButton, selectedDate);
    }
    // Reached only through a break; converts the recorded id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
