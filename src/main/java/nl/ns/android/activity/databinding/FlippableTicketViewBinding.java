/*
 * Holds the back and front ticket views and the ViewFlipper of the flippable_ticket_view layout.
 * bind requires all three ids under the given root. inflate adds the layout's views into a
 * non-null parent and binds against that parent.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.mobiletickets.viewtickets.details.pdf.TicketWithCountDownView;

public final class FlippableTicketViewBinding implements ViewBinding {
  /**
   * The root that bind searched; after inflate, it is the caller's parent.
   */
  @NonNull
  private final View rootView;

  /**
   * back and front share the TicketWithCountDownView type and differ only by id, so swapping the
   * ids in the layout would silently swap these fields.
   */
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

  /**
   * Checks back, then front, then ticketFlipper. If front is missing, the lookup for ticketFlipper
   * never runs, and front is reported.
   */
  @NonNull
  public static FlippableTicketViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      TicketWithCountDownView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.front;
      TicketWithCountDownView front = rootView.findViewById(id);
      if (front == null) {
        break missingId;
      }

      id = R.id.ticketFlipper;
      ViewFlipper ticketFlipper = rootView.findViewById(id);
      if (ticketFlipper == null) {
        break missingId;
      }

      return new FlippableTicketViewBinding(rootView, back, front, ticketFlipper);
    }
    // Resolves the missing id to its resource name so the NullPointerException message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Null parents are rejected first. The views are then attached to parent by the two-argument
   * inflate, and parent is bound as the root.
   */
  @NonNull
  public static FlippableTicketViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.flippable_ticket_view, parent);
    return FlippableTicketViewBinding.bind(parent);
  }
}
