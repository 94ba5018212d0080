/*
 * Binds the activity_departure_times layout to the DepartureTimesPhoneMediator view it contains.
 * Unlike the other bindings, it offers only an inflate that requires a parent: the layout's views
 * are inflated directly into that parent, and the parent itself becomes the binding's root, typed
 * as a plain View. bind then finds the mediator anywhere under the given root.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.publictransport.vertrektijden.DepartureTimesPhoneMediator;

public final class ActivityDepartureTimesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DepartureTimesPhoneMediator mediator;

  private ActivityDepartureTimesBinding(@NonNull View rootView,
      @NonNull DepartureTimesPhoneMediator mediator) {
    this.rootView = rootView;
    this.mediator = mediator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the binding's root is the parent itself.
   */
  @NonNull
  public static ActivityDepartureTimesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent by name before inflation; otherwise the failure would surface later
    // inside bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate adds the inflated views to parent.
    inflater.inflate(R.layout.activity_departure_times, parent);
    // bind receives parent, not the inflated view, so the mediator is searched for throughout the
    // parent and getRoot returns the parent.
    return bind(parent);
  }

  @NonNull
  public static ActivityDepartureTimesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mediator;
      DepartureTimesPhoneMediator mediator = rootView.findViewById(id);
      if (mediator == null) {
        break missingId;
      }

      // No cast is applied, so any kind of View works as the root here.
      return new ActivityDepartureTimesBinding(rootView, mediator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
