/*
 * Binds the layout holding a single TripCardView to a typed field. inflate adds the layout's views
 * directly into the given parent and binds that parent as the root. bind throws with the resource
 * name of the trip card ID when no descendant carries it.
 */
package nl.ns.component.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.component.tickets.R;
import nl.ns.component.tickets.route.TripCardView;

public final class ViewTicketWithRouteDetailsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TripCardView tripCard;

  private ViewTicketWithRouteDetailsBinding(@NonNull View rootView,
      @NonNull TripCardView tripCard) {
    this.rootView = rootView;
    this.tripCard = tripCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTicketWithRouteDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block exits early on a missing view. The code after it runs only in that case,
    // with id still naming the lookup that failed.
    missingId: {
      id = R.ViewIds.tripCard;
      TripCardView tripCard = ViewBindings.findChildViewById(rootView, id);
      if (tripCard == null) {
        break missingId;
      }

      return new ViewTicketWithRouteDetailsBinding(rootView, tripCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewTicketWithRouteDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check stops a null parent before it reaches the inflater, since this layout
    // needs a parent both to attach to and to bind on.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_ticket_with_route_details, parent);
    return bind(parent);
  }
}
