/*
 * Binds the card_tickets layout to its single TicketRecyclerView. inflate requires a parent, adds
 * the layout's views into it and binds that parent as the root. bind throws a NullPointerException
 * naming ticketsRecyclerView if that view is absent.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.mobiletickets.viewtickets.list.TicketRecyclerView;
import nl.ns.spaghetti.R;

public final class CardTicketsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TicketRecyclerView ticketsRecyclerView;

  private CardTicketsBinding(@NonNull View rootView,
      @NonNull TicketRecyclerView ticketsRecyclerView) {
    this.rootView = rootView;
    this.ticketsRecyclerView = ticketsRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit null check, because @NonNull alone does not prevent a null argument at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent by this call, so bind searches parent and getRoot later
    // returns parent.
    inflater.inflate(R.layout.card_tickets, parent);
    return bind(parent);
  }

  @NonNull
  public static CardTicketsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ticketsRecyclerView;
      TicketRecyclerView ticketsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRecyclerView == null) {
        break missingId;
      }

      return new CardTicketsBinding(rootView, ticketsRecyclerView);
    }
    // The only ID that can reach this point is ticketsRecyclerView; its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
