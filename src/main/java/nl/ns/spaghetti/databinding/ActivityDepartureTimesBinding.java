/*
 * Binds the activity_departure_times layout, whose single required child is a
 * DepartureTimesPhoneMediator view. inflate adds the layout into a non-null parent and binds from
 * that parent. bind throws a NullPointerException naming the ID when the mediator cannot be found.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.publictransport.vertrektijden.DepartureTimesPhoneMediator;
import nl.ns.spaghetti.R;

/**
 * A view binding class for the layout R.layout.activity_departure_times.
 */
public final class ActivityDepartureTimesBinding implements ViewBinding {

  /**
   * When created by inflate this is the parent itself, because the layout is added straight into
   * it.
   */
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

  @NonNull
  public static ActivityDepartureTimesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time because the layout can only be inflated into an existing parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.activity_departure_times, parent);
    // Binds from parent, since the layout's views now sit under it.
    return bind(parent);
  }

  @NonNull
  public static ActivityDepartureTimesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mediator;
      DepartureTimesPhoneMediator mediator = ViewBindings.findChildViewById(rootView, id);
      if (mediator == null) {
        break missingId;
      }

      return new ActivityDepartureTimesBinding(rootView, mediator);
    }
    // id can only be R.id.mediator here, as that is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
