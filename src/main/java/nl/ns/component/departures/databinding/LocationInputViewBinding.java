/*
 * Holds typed references to the icon, label and location text views of the location input layout.
 * bind finds each child by ID under a root and builds the holder only when all three exist.
 * inflate attaches the layout to a parent and binds against that parent, so the parent becomes the
 * root.
 */
package nl.ns.component.departures.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.component.departures.R;

public final class LocationInputViewBinding implements ViewBinding {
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
  public static LocationInputViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID before searching, so a break leaves id naming the first missing
    // view. For example, if label is absent, the exception names the label ID and locationText is
    // never looked up.
    missingId: {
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

      return new LocationInputViewBinding(rootView, icon, label, locationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LocationInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front because the layout is attached to it and it then serves
    // as the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.location_input_view, parent);
    return bind(parent);
  }
}
