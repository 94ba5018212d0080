/*
 * Binds the two views of the publictransport_vehicle_marker layout, whose root must be a
 * FrameLayout. Both inflate overloads create the layout without attaching it, add it to the parent
 * only on request, and pass the new root to bind.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class PublictransportVehicleMarkerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View delay;

  @NonNull
  public final ImageView icon;

  private PublictransportVehicleMarkerBinding(@NonNull FrameLayout rootView, @NonNull View delay,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.delay = delay;
    this.icon = icon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublictransportVehicleMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the layout gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublictransportVehicleMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false uses parent only for layout params; attaching is done below by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.publictransport_vehicle_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublictransportVehicleMarkerBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing; id then names that view.
    int id;
    missingId: {
      id = R.id.delay;
      View delay = rootView.findViewById(id);
      if (delay == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // The cast runs only after both ids are found; a root of another type throws
      // ClassCastException, and getRoot then returns it as a FrameLayout.
      return new PublictransportVehicleMarkerBinding((FrameLayout) rootView, delay, icon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
