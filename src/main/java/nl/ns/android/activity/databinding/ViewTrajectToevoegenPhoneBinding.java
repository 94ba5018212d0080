/*
 * Inflates the view_traject_toevoegen_phone layout straight into a caller-supplied parent and then
 * binds that parent, so the binding's root is the parent itself rather than a new view. bind needs
 * only the trajectToevoegen view somewhere under it.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mytrips.trajecten.traject.toevoegen.TrajectToevoegenView;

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
    // A null parent fails here with a message naming parent, before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so bind(parent) searches the container, which
    // may also hold other children.
    inflater.inflate(R.layout.view_traject_toevoegen_phone, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTrajectToevoegenPhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.trajectToevoegen;
      TrajectToevoegenView trajectToevoegen = rootView.findViewById(id);
      if (trajectToevoegen == null) {
        break missingId;
      }

      // No cast: the root is stored as a plain View, so any container type works.
      return new ViewTrajectToevoegenPhoneBinding(rootView, trajectToevoegen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
