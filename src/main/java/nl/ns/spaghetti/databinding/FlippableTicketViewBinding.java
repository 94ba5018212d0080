/*
 * Binds two TicketWithCountDownView children, back and front, and a ViewFlipper, all found under
 * one root. inflate adds the layout's content directly into the caller's parent and binds that
 * parent, so getRoot returns the parent instead of a newly created view. bind can also be called
 * on any view that already contains the three children, and it fails with a NullPointerException
 * naming the first ID it cannot find.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.mobiletickets.viewtickets.details.pdf.TicketWithCountDownView;
import nl.ns.spaghetti.R;

public final class FlippableTicketViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TicketWithCountDownView back;

  @NonNull
  public final TicketWithCountDownView front;

  @NonNull
  public final ViewFlipper ticketFlipper;

  private FlippableTicketViewBinding(@NonNull View rootView,
      @NonNull TicketWithCountDownView back, @NonNull TicketWithCountDownView front,
      @NonNull ViewFlipper ticketFlipper) {
    this.rootView = rootView;
    this.back = back;
    this.front = front;
    this.ticketFlipper = ticketFlipper;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FlippableTicketViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations are not enforced, so this explicit check throws before inflation rather than
    // letting a null root leave the content unattached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.flippable_ticket_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FlippableTicketViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing breaks out
    // of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.back;
      // back and front share a type, so only their IDs keep them apart. If a view of another class
      // sits under an ID, the generic lookup's cast to the local type throws ClassCastException
      // instead of returning null.
      TicketWithCountDownView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.front;
      TicketWithCountDownView front = ViewBindings.findChildViewById(rootView, id);
      if (front == null) {
        break missingId;
      }

      id = R.id.ticketFlipper;
      ViewFlipper ticketFlipper = ViewBindings.findChildViewById(rootView, id);
      if (ticketFlipper == null) {
        break missingId;
      }

      // The root is kept as a plain View, so no cast is done and any container class is accepted
      // as root.
      return new FlippableTicketViewBinding(rootView, back, front, ticketFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
