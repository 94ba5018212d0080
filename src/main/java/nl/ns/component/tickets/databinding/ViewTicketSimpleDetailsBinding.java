/*
 * Binds the simple ticket details layout, an icon image and a product name text, to typed fields.
 * inflate puts the layout's views straight into a caller-supplied parent, so that parent serves as
 * the root. bind then looks up both children beneath it and fails with the name of the first ID it
 * cannot find.
 */
package nl.ns.component.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.component.tickets.R;

public final class ViewTicketSimpleDetailsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView productName;

  private ViewTicketSimpleDetailsBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull TextView productName) {
    this.rootView = rootView;
    this.icon = icon;
    this.productName = productName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTicketSimpleDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so that after a break it still names the view that was
    // missing.
    int id;
    missingId: {
      id = R.ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.ViewIds.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      return new ViewTicketSimpleDetailsBinding(rootView, icon, productName);
    }
    // Reached only through a break. For example, if icon is found but productName is not, id still
    // equals R.ViewIds.productName and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewTicketSimpleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent attaches the layout's views to it, so the lookup below searches the
    // parent rather than a separate root.
    inflater.inflate(R.layout.view_ticket_simple_details, parent);
    return bind(parent);
  }
}
