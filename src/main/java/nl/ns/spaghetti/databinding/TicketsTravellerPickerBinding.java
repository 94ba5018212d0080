/*
 * Binds a picker layout to typed fields: decr and incr buttons, two labels and a product icon.
 * inflate adds the layout's views into the given parent and binds against that parent, which then
 * serves as root. bind finds each child in a fixed order and throws for the first one absent.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.spaghetti.R;

public final class TicketsTravellerPickerBinding implements ViewBinding {
  /**
   * Whatever view bind received; after inflate it is the caller's parent, not a view made from the
   * layout.
   */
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

  @NonNull
  public final ImageView productIcon;

  private TicketsTravellerPickerBinding(@NonNull View rootView, @NonNull MaterialButton decr,
      @NonNull MaterialButton incr, @NonNull TextView label,
      @NonNull TextView numberOfTravellersLabel, @NonNull ImageView productIcon) {
    this.rootView = rootView;
    this.decr = decr;
    this.incr = incr;
    this.label = label;
    this.numberOfTravellersLabel = numberOfTravellersLabel;
    this.productIcon = productIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsTravellerPickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the name parent, since both adding the views and looking them up depend on
    // it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the views join the parent's existing
    // children and bind searches among all of them.
    inflater.inflate(R.layout.tickets_traveller_picker, parent);
    return bind(parent);
  }

  @NonNull
  public static TicketsTravellerPickerBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // If decr is found but incr is not, the block exits with id set to R.id.incr and the error
    // names incr; no binding is created with only some fields set.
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

      id = R.id.productIcon;
      ImageView productIcon = ViewBindings.findChildViewById(rootView, id);
      if (productIcon == null) {
        break missingId;
      }

      return new TicketsTravellerPickerBinding(rootView, decr, incr, label, numberOfTravellersLabel,
          productIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
