/*
 * Binds the ticket_actions_view layout's five RelativeLayout rows (delete, Gtbv, planner, share,
 * support) to typed fields. inflate adds the layout's views directly into a required parent and
 * then runs bind on that parent. bind resolves each row by id and either returns the binding or
 * throws for the first row it could not find.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;

public final class TicketActionsViewBinding implements ViewBinding {
  /**
   * Holds the view bind received, which after inflate is the caller's parent rather than a layout
   * root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout ticketActionsDelete;

  @NonNull
  public final RelativeLayout ticketActionsGtbv;

  @NonNull
  public final RelativeLayout ticketActionsPlanner;

  @NonNull
  public final RelativeLayout ticketActionsShare;

  @NonNull
  public final RelativeLayout ticketActionsSupport;

  /**
   * Private, so construction happens only in bind after all five lookups have succeeded.
   */
  private TicketActionsViewBinding(@NonNull View rootView,
      @NonNull RelativeLayout ticketActionsDelete, @NonNull RelativeLayout ticketActionsGtbv,
      @NonNull RelativeLayout ticketActionsPlanner, @NonNull RelativeLayout ticketActionsShare,
      @NonNull RelativeLayout ticketActionsSupport) {
    this.rootView = rootView;
    this.ticketActionsDelete = ticketActionsDelete;
    this.ticketActionsGtbv = ticketActionsGtbv;
    this.ticketActionsPlanner = ticketActionsPlanner;
    this.ticketActionsShare = ticketActionsShare;
    this.ticketActionsSupport = ticketActionsSupport;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketActionsViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Each id is stored before its lookup so that a break leaves id on the failing row; success
    // returns inside the block and never reaches the throw.
    missingId: {
      id = R.id.ticketActionsDelete;
      RelativeLayout ticketActionsDelete = rootView.findViewById(id);
      if (ticketActionsDelete == null) {
        break missingId;
      }

      id = R.id.ticketActionsGtbv;
      RelativeLayout ticketActionsGtbv = rootView.findViewById(id);
      if (ticketActionsGtbv == null) {
        break missingId;
      }

      id = R.id.ticketActionsPlanner;
      RelativeLayout ticketActionsPlanner = rootView.findViewById(id);
      if (ticketActionsPlanner == null) {
        break missingId;
      }

      id = R.id.ticketActionsShare;
      RelativeLayout ticketActionsShare = rootView.findViewById(id);
      if (ticketActionsShare == null) {
        break missingId;
      }

      id = R.id.ticketActionsSupport;
      RelativeLayout ticketActionsSupport = rootView.findViewById(id);
      if (ticketActionsSupport == null) {
        break missingId;
      }

      // All five rows were found, so the returned binding has no null fields.
      return new TicketActionsViewBinding(rootView, ticketActionsDelete, ticketActionsGtbv,
          ticketActionsPlanner, ticketActionsShare, ticketActionsSupport);
    }
    // Turns the saved numeric id into its "package:type/entry" name; for a missing share row the
    // message ends in id/ticketActionsShare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TicketActionsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before the inflater or bind could touch
    // it.
    Objects.requireNonNull(parent, "parent");
    // Passing a non-null root attaches the inflated views to parent, so bind on parent finds them
    // and getRoot returns parent.
    inflater.inflate(R.layout.ticket_actions_view, parent);
    return bind(parent);
  }
}
