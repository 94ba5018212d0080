/*
 * Holds typed references to the views of the tickets_person_picker layout, so callers can reach
 * decr, incr, label, numberOfPersonsLabel and productIcon without their own lookups. inflate adds
 * the layout's views straight into a given parent and then passes that parent to bind. bind finds
 * each required child by id and either builds the binding or throws, naming the first child that
 * is absent. The parent, not a newly created root, becomes the binding's root.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;

public final class TicketsPersonPickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView decr;

  @NonNull
  public final TextView incr;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView numberOfPersonsLabel;

  @NonNull
  public final AppCompatImageView productIcon;

  private TicketsPersonPickerBinding(@NonNull View rootView, @NonNull TextView decr,
      @NonNull TextView incr, @NonNull TextView label, @NonNull TextView numberOfPersonsLabel,
      @NonNull AppCompatImageView productIcon) {
    this.rootView = rootView;
    this.decr = decr;
    this.incr = incr;
    this.label = label;
    this.numberOfPersonsLabel = numberOfPersonsLabel;
    this.productIcon = productIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsPersonPickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout's views go into it directly; a null parent fails here
    // with a NullPointerException whose message is "parent".
    Objects.requireNonNull(parent, "parent");
    // Passing a non-null root to the two-argument inflate attaches the inflated views to parent at
    // once.
    inflater.inflate(R.layout.tickets_person_picker, parent);
    // bind searches from parent, so each findViewById returns the first match anywhere under it,
    // including children that were already there before this call.
    return bind(parent);
  }

  @NonNull
  public static TicketsPersonPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.decr;
      TextView decr = (TextView) rootView.findViewById(id);
      if (decr == null) {
        break missingId;
      }

      id = R.id.incr;
      TextView incr = (TextView) rootView.findViewById(id);
      if (incr == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = (TextView) rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.numberOfPersonsLabel;
      TextView numberOfPersonsLabel = (TextView) rootView.findViewById(id);
      if (numberOfPersonsLabel == null) {
        break missingId;
      }

      id = R.id.productIcon;
      AppCompatImageView productIcon = (AppCompatImageView) rootView.findViewById(id);
      if (productIcon == null) {
        break missingId;
      }

      return new TicketsPersonPickerBinding(rootView, decr, incr, label, numberOfPersonsLabel,
          productIcon);
    }
    // getResourceName gives the full package:type/entry name. Example: if decr is found but incr
    // is not, id still holds R.id.incr and the message ends in id/incr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
