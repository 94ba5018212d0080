/*
 * Binds the three children of single_ticket_type_view, an ImageView and two TextViews, to typed
 * fields. Here inflate adds the layout's views straight into the given parent and then binds that
 * parent, so the parent itself becomes the root that getRoot returns. bind throws a
 * NullPointerException naming the first child it cannot find.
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
    // The annotation is not checked at run time; this check makes a null parent fail at once with
    // the message "parent", before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so the layout's views become children
    // of parent; its return value, parent itself, is not needed.
    inflater.inflate(R.layout.single_ticket_type_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SingleTicketTypeViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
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

      return new SingleTicketTypeViewBinding(rootView, icon, numberOfPersons, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
