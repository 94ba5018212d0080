/*
 * Gives typed access to the delay view and the icon inside the publictransport_vehicle_marker
 * layout, whose root must be a RelativeLayout. Both inflate overloads create the view tree and
 * pass its root to bind. bind finds the two children by ID and throws, naming the first missing
 * one.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class PublictransportVehicleMarkerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View delay;

  @NonNull
  public final ImageView icon;

  private PublictransportVehicleMarkerBinding(@NonNull RelativeLayout rootView,
      @NonNull View delay, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.delay = delay;
    this.icon = icon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublictransportVehicleMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublictransportVehicleMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so here parent only supplies layout params. attachToParent
    // set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.publictransport_vehicle_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublictransportVehicleMarkerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.delay;
      View delay = ViewBindings.findChildViewById(rootView, id);
      if (delay == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast runs only after both children are found. A root that is not a RelativeLayout
      // therefore fails with ClassCastException here rather than with the missing-ID exception.
      return new PublictransportVehicleMarkerBinding((RelativeLayout) rootView, delay, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
