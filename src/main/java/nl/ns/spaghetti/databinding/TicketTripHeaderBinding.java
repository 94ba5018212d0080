/*
 * Binds the close button and trip card of the ticket trip header to typed fields. inflate adds the
 * layout's views straight into the given parent and then binds against that parent, so the parent
 * itself becomes the binding's root.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.android.ui.generic.view.TripCardView;
import nl.ns.spaghetti.R;

public final class TicketTripHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton close;

  @NonNull
  public final TripCardView tripCard;

  private TicketTripHeaderBinding(@NonNull View rootView, @NonNull MaterialButton close,
      @NonNull TripCardView tripCard) {
    this.rootView = rootView;
    this.close = close;
    this.tripCard = tripCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view given to bind, which after inflate is the caller's parent container rather
    // than a view created from the layout.
    return rootView;
  }

  @NonNull
  public static TicketTripHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind receives
    // parent and not the returned view; calling inflate again on the same parent adds a second set
    // of views.
    inflater.inflate(R.layout.ticket_trip_header, parent);
    return bind(parent);
  }

  @NonNull
  public static TicketTripHeaderBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.close;
      MaterialButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.tripCard;
      TripCardView tripCard = ViewBindings.findChildViewById(rootView, id);
      if (tripCard == null) {
        break missingId;
      }

      return new TicketTripHeaderBinding(rootView, close, tripCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
