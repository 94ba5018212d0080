/*
 * Binds a layout whose content is inflated straight into a caller-supplied parent and which holds
 * one TrajectToevoegenView. The root of this binding is the parent itself, so inflate needs a
 * parent and getRoot returns that parent.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.mytrips.itineraries.traject.toevoegen.TrajectToevoegenView;
import nl.ns.spaghetti.R;

public final class ViewTrajectToevoegenPhoneBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TrajectToevoegenView trajectToevoegen;

  private ViewTrajectToevoegenPhoneBinding(@NonNull View rootView,
      @NonNull TrajectToevoegenView trajectToevoegen) {
    this.rootView = rootView;
    this.trajectToevoegen = trajectToevoegen;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrajectToevoegenPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly despite the annotation, since a null parent would leave the inflater
    // nowhere to put the content; the message names the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag the inflater attaches the content to parent, so the
    // child exists under parent before bind searches for it.
    inflater.inflate(R.layout.view_traject_toevoegen_phone, parent);
    // bind is handed parent, not the inflated content, so rootView and getRoot are the caller's
    // own view group.
    return bind(parent);
  }

  @NonNull
  public static ViewTrajectToevoegenPhoneBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.trajectToevoegen;
      TrajectToevoegenView trajectToevoegen = ViewBindings.findChildViewById(rootView, id);
      if (trajectToevoegen == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so no cast is needed and any view containing the id can
      // be bound.
      return new ViewTrajectToevoegenPhoneBinding(rootView, trajectToevoegen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
