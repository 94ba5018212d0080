/*
 * View binding for a flippable ticket layout whose children are attached directly to a supplied
 * parent: a ViewFlipper and two TicketWithCountDownView views named front and back. Unlike the
 * activity bindings, inflate always attaches to the parent and binds the parent itself, so the
 * root is the caller's ViewGroup.
 */
package nl.ns.feature.usetickets.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.feature.usetickets.legacy.R;
import nl.ns.feature.usetickets.legacy.qrcode.TicketWithCountDownView;

public final class FlippableTicketViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TicketWithCountDownView back;

  @NonNull
  public final TicketWithCountDownView front;

  @NonNull
  public final ViewFlipper ticketFlipper;

  private FlippableTicketViewBinding(@NonNull View rootView, @NonNull TicketWithCountDownView back,
      @NonNull TicketWithCountDownView front, @NonNull ViewFlipper ticketFlipper) {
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
    // A parent is required because the layout is inflated straight into it; null is rejected
    // before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent and no attach flag, the inflater attaches the content to the parent, which is
    // why bind receives the parent and not the inflater's return value.
    inflater.inflate(R.layout.flippable_ticket_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FlippableTicketViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.back;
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

      // No cast is needed, since the root is kept as a plain View.
      return new FlippableTicketViewBinding(rootView, back, front, ticketFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
