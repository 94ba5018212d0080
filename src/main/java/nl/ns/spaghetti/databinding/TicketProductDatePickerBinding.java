/*
 * Binds the ticket_product_date_picker layout: a ScrollView root holding a CalendarView, a date
 * container, a label, a pick-a-date button and a selectedDate text. The inflate overloads create
 * the layout detached and bind the layout's own root, so getRoot returns the ScrollView from the
 * layout and not a caller's parent. bind checks the five ids in order and throws a
 * NullPointerException naming the first one missing.
 */
package nl.ns.spaghetti.databinding;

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

import nl.ns.spaghetti.R;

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
    // Inflates with no parent and never attaches, so the returned ScrollView is free for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketProductDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; a given parent only supplies
    // layout parameters for it.
    View root = inflater.inflate(R.layout.ticket_product_date_picker, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketProductDatePickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed; if only
    // selectedDate is missing, id is R.id.selectedDate.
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

      // Bound from the snake-case id pick_a_date_button into the camelCase field pickADateButton.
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

      // The cast requires the root to be a ScrollView; another root class throws a
      // ClassCastException here, after all lookups succeeded.
      return new TicketProductDatePickerBinding((ScrollView) rootView, calendarView, dateContainer,
          label, pickADateButton, selectedDate);
    }
    // Reached only after a break, so the resource name produced here belongs to the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
