/*
 * Binds the icon and the two text views of the single ticket type layout, which is inflated
 * straight into a parent supplied by the caller. That parent itself becomes the root, so getRoot
 * returns the container rather than a view created by this layout.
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

public final class SingleTicketTypeViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView numberOfPersons;

  @NonNull
  public final TextView type;

  private SingleTicketTypeViewBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull TextView numberOfPersons, @NonNull TextView type) {
    this.rootView = rootView;
    this.icon = icon;
    this.numberOfPersons = numberOfPersons;
    this.type = type;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTicketTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check also covers callers that ignore the annotation, because this layout must
    // be inflated into an existing container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate call attaches the inflated children to parent, so bind then runs on parent to
    // find them.
    inflater.inflate(R.layout.single_ticket_type_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SingleTicketTypeViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.numberOfPersons;
      TextView numberOfPersons = ViewBindings.findChildViewById(rootView, id);
      if (numberOfPersons == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // No cast is needed because the root is stored as a plain View, whether it is the parent
      // passed in or any view given to bind.
      return new SingleTicketTypeViewBinding(rootView, icon, numberOfPersons, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
