/*
 * Locates the single TicketRecyclerView of the tickets card after inflating that layout into a
 * given parent. The parent, not a new view, is kept as root. bind throws with the resource name if
 * the recycler view is absent.
 */
package nl.ns.component.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.component.tickets.R;
import nl.ns.component.tickets.card.TicketRecyclerView;

public final class TicketsCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TicketRecyclerView ticketsRecyclerView;

  private TicketsCardBinding(@NonNull View rootView,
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
  public static TicketsCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.tickets_card, parent);
    // bind runs on parent because the inflated children now live inside it, next to any views the
    // parent already held.
    return bind(parent);
  }

  @NonNull
  public static TicketsCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one required view, this is the only id the error path can ever report.
      id = R.id.ticketsRecyclerView;
      TicketRecyclerView ticketsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRecyclerView == null) {
        break missingId;
      }

      return new TicketsCardBinding(rootView, ticketsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
