/*
 * Binds the activity_view_ticket_details layout, whose root is a ScrollView, to three required
 * views: a SingleTicketView, a TicketActionsView and a Toolbar. inflate produces the root and
 * passes it to bind. bind checks singleTicketView, ticketActions and toolbar in that order and
 * builds the binding only when all are found. The constructor is private and sets each final field
 * once, so a binding can only be obtained through bind.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.mobiletickets.viewtickets.details.TicketActionsView;
import nl.ns.android.mobiletickets.viewtickets.singleticket.SingleTicketView;

public final class ActivityViewTicketDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SingleTicketView singleTicketView;

  @NonNull
  public final TicketActionsView ticketActions;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so every instance comes from bind, which has already confirmed that none of the
   * arguments is null.
   */
  private ActivityViewTicketDetailsBinding(@NonNull ScrollView rootView,
      @NonNull SingleTicketView singleTicketView, @NonNull TicketActionsView ticketActions,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.singleTicketView = singleTicketView;
    this.ticketActions = ticketActions;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewTicketDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewTicketDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_view_ticket_details, parent, false);
    // attachToParent may only be true when parent is non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewTicketDetailsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.singleTicketView;
      SingleTicketView singleTicketView = rootView.findViewById(id);
      if (singleTicketView == null) {
        break missingId;
      }

      id = R.id.ticketActions;
      TicketActionsView ticketActions = rootView.findViewById(id);
      if (ticketActions == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // A ScrollView hosts a single direct child, so the three views found above sit inside that
      // child rather than directly under the root.
      return new ActivityViewTicketDetailsBinding((ScrollView) rootView, singleTicketView,
          ticketActions, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
