/*
 * Binds the view_ticket_with_route_details layout, a single TripCardView, inside a parent supplied
 * by the caller. inflate requires a non-null parent, attaches the inflated content to it, and
 * binds with that parent as the root. bind throws a NullPointerException naming tripCard if it
 * cannot be found.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.ui.generic.view.TripCardView;
import nl.ns.spaghetti.R;

public final class ViewTicketWithRouteDetailsBinding implements ViewBinding {
  /**
   * Holds the caller's container; getRoot returns the same view that was passed to inflate or
   * bind.
   */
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
  public static ViewTicketWithRouteDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the message "parent" when no parent is given.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated content to parent, because a non-null root is passed.
    inflater.inflate(R.layout.view_ticket_with_route_details, parent);
    // Binding on parent means a TripCardView that parent already holds with this id could be
    // matched instead.
    return bind(parent);
  }

  @NonNull
  public static ViewTicketWithRouteDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tripCard;
      // A view with this id that is not a TripCardView fails with ClassCastException rather than
      // through the missing-view path.
      TripCardView tripCard = ViewBindings.findChildViewById(rootView, id);
      if (tripCard == null) {
        break missingId;
      }

      return new ViewTicketWithRouteDetailsBinding(rootView, tripCard);
    }
    // Only one id is checked, so the message can name only tripCard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
