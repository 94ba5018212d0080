/*
 * Binds the icon and the name text of the railrunner ticket details layout after inflating that
 * layout into a caller-supplied parent. The parent becomes the root, and bind throws naming the
 * first of the two views it cannot find.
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

public final class ViewTicketRailrunnerDetailsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  private ViewTicketRailrunnerDetailsBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTicketRailrunnerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      // Guards against a null parent even though the parameter is annotated, as the layout must go
      // into a container.
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_ticket_railrunner_details, parent);
    // The children were attached to parent by the call above, so parent is searched for them and
    // kept as root.
    return bind(parent);
  }

  @NonNull
  public static ViewTicketRailrunnerDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ViewTicketRailrunnerDetailsBinding(rootView, icon, name);
    }
    // icon is checked before name, so when both are missing the message names icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
