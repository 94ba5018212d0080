/*
 * Holds typed references to four child views of the location input layout, which is inflated
 * directly into a caller's parent. inflate adds the layout to that parent and passes the parent to
 * bind, which finds each child by ID and throws on the first one missing; the parent then serves
 * as the binding's root.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class LocationInputViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView action;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextViewExtended label;

  @NonNull
  public final TextViewExtended locationText;

  private LocationInputViewBinding(@NonNull View rootView, @NonNull AppCompatImageView action,
      @NonNull ImageView icon, @NonNull TextViewExtended label,
      @NonNull TextViewExtended locationText) {
    this.rootView = rootView;
    this.action = action;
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
    // id is set before each lookup, so a break leaves it naming the first missing view in the
    // order action, icon, label, locationText; if icon and label are both absent, the message
    // names icon.
    missingId: {
      id = R.id.action;
      AppCompatImageView action = rootView.findViewById(R.id.action);
      if (action == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextViewExtended label = rootView.findViewById(R.id.label);
      if (label == null) {
        break missingId;
      }

      id = R.id.locationText;
      TextViewExtended locationText = rootView.findViewById(R.id.locationText);
      if (locationText == null) {
        break missingId;
      }

      return new LocationInputViewBinding(rootView, action, icon, label, locationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LocationInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Inflating with a non-null parent attaches the views to it, so bind searches the parent's
    // whole subtree.
    inflater.inflate(R.layout.location_input_view, parent);
    return bind(parent);
  }
}
