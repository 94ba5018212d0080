/*
 * Binds the view_ticket_railrunner_details layout, an icon and a name, into a parent supplied by
 * the caller. inflate rejects a null parent, attaches the inflated content to it, and binds with
 * the parent as the root. bind throws a NullPointerException naming the first of the two views it
 * cannot find.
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

public final class ViewTicketRailrunnerDetailsBinding implements ViewBinding {
  /**
   * Holds the parent container, so getRoot returns the caller's view rather than a newly inflated
   * one.
   */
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
    // Fails fast with the message "parent" before any inflation takes place.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated content to parent, because a non-null root is passed without an attach
    // flag.
    inflater.inflate(R.layout.view_ticket_railrunner_details, parent);
    // The lookups then run across all of parent's children, so a view that parent already holds
    // with id icon or name can be matched.
    return bind(parent);
  }

  @NonNull
  public static ViewTicketRailrunnerDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The icon is checked before the name; a failure at either step skips straight to the throw.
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

      // The root is passed through uncast, so any View works as the root.
      return new ViewTicketRailrunnerDetailsBinding(rootView, icon, name);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
