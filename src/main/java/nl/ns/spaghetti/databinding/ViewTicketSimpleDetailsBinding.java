/*
 * Binds the view_ticket_simple_details layout, an icon and a product name, inside a parent
 * supplied by the caller. inflate requires that parent, attaches the inflated content to it, and
 * binds with the parent as the root. bind throws a NullPointerException naming the first missing
 * view.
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

import nl.ns.spaghetti.R;

public final class ViewTicketSimpleDetailsBinding implements ViewBinding {
  /**
   * Holds the container that was passed in rather than an inflated view, so getRoot returns the
   * caller's parent.
   */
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
  public static ViewTicketSimpleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit null check makes a null parent fail with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no flag, the inflated content is attached to parent.
    inflater.inflate(R.layout.view_ticket_simple_details, parent);
    // Binds on parent, so the lookups search everything parent holds, not only the content that
    // was just inflated.
    return bind(parent);
  }

  @NonNull
  public static ViewTicketSimpleDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The icon is checked first, then productName; the first absent view ends the block.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      // Reached only when both views exist; the root is not cast.
      return new ViewTicketSimpleDetailsBinding(rootView, icon, productName);
    }
    // Resolves the id that was missing into a resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
