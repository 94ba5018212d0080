/*
 * Binds location_input_view, whose views are inflated straight into a caller-supplied parent, not
 * under a root of their own. The parent therefore becomes the binding root, and icon, label and
 * locationText are looked up below it. Only a parent-taking inflate exists, because the views need
 * a container to live in.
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

public final class LocationInputViewBinding implements ViewBinding {
  /**
   * Typed as plain View, because the root is whatever parent the caller passed to inflate or bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView locationText;

  private LocationInputViewBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull TextView label, @NonNull TextView locationText) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
    this.locationText = locationText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required, unlike in detached inflation: without it the views below would have no
    // container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, since parent is non-null.
    inflater.inflate(R.layout.location_input_view, parent);
    // Binding parent, not the return value, makes parent the root. Its existing children are
    // searched along with the new ones.
    return bind(parent);
  }

  @NonNull
  public static LocationInputViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run icon, label, locationText. If several are missing, the earliest one in
      // that order is reported.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      // No cast is needed, since the root is kept as a plain View.
      return new LocationInputViewBinding(rootView, icon, label, locationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
