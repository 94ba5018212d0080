/*
 * Binds the card_tickets layout by inflating it straight into a caller-supplied parent, so the
 * binding's root is that parent and its single field is the TicketRecyclerView found inside it.
 * There is no parentless inflate, so a parent is mandatory.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.mobiletickets.viewtickets.list.TicketRecyclerView;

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
    // The @NonNull annotation is not enforced at runtime, so this check makes a null parent fail
    // at once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.card_tickets, parent);
    // bind is given parent, so the search covers parent's whole subtree, including any children it
    // already held.
    return bind(parent);
  }

  @NonNull
  public static CardTicketsBinding bind(@NonNull View rootView) {
    // Only one lookup, but the same labeled-break pattern keeps its ID for the error message.
    int id;
    missingId: {
      id = R.id.ticketsRecyclerView;
      TicketRecyclerView ticketsRecyclerView = rootView.findViewById(id);
      if (ticketsRecyclerView == null) {
        break missingId;
      }

      return new CardTicketsBinding(rootView, ticketsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
