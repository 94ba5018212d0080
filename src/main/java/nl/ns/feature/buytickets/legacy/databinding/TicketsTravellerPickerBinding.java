/*
 * Binds the traveller picker layout, with its decrement and increment buttons, its label and its
 * traveller count text, to typed fields. Unlike a detached layout, inflate adds the layout's views
 * straight into the caller's parent and then binds that parent. As a result, getRoot returns the
 * container the caller passed in, not a new view.
 */
package nl.ns.feature.buytickets.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.feature.buytickets.legacy.R;

public final class TicketsTravellerPickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton decr;

  @NonNull
  public final MaterialButton incr;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView numberOfTravellersLabel;

  private TicketsTravellerPickerBinding(@NonNull View rootView, @NonNull MaterialButton decr,
      @NonNull MaterialButton incr, @NonNull TextView label,
      @NonNull TextView numberOfTravellersLabel) {
    this.rootView = rootView;
    this.decr = decr;
    this.incr = incr;
    this.label = label;
    this.numberOfTravellersLabel = numberOfTravellersLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsTravellerPickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated non-null, but a Java caller can still pass null; this fails
    // early, with the parameter name as the message, before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so no addView follows and
    // bind receives parent as the root.
    inflater.inflate(R.layout.tickets_traveller_picker, parent);
    return bind(parent);
  }

  @NonNull
  public static TicketsTravellerPickerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order decr, incr, label, number of travellers label; the first null
    // breaks out with id still set for that view, so with decr present but incr absent the message
    // names R.id.incr.
    missingId: {
      id = R.id.decr;
      MaterialButton decr = ViewBindings.findChildViewById(rootView, id);
      if (decr == null) {
        break missingId;
      }

      id = R.id.incr;
      MaterialButton incr = ViewBindings.findChildViewById(rootView, id);
      if (incr == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.number_of_travellers_label;
      TextView numberOfTravellersLabel = ViewBindings.findChildViewById(rootView, id);
      if (numberOfTravellersLabel == null) {
        break missingId;
      }

      return new TicketsTravellerPickerBinding(rootView, decr, incr, label, numberOfTravellersLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
