/*
 * Binds the activity_ov_route layout, whose required child is a RoutePhoneMediator with ID
 * routeMediator. inflate adds the layout to a non-null parent and binds from that parent. bind
 * throws a NullPointerException with the resource name when the mediator is missing.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.publictransport.route.RoutePhoneMediator;
import nl.ns.spaghetti.R;

/**
 * A view binding class for the layout R.layout.activity_ov_route.
 */
public final class ActivityOvRouteBinding implements ViewBinding {

  /**
   * Set to the parent when built through inflate, because the layout is added into that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RoutePhoneMediator routeMediator;

  private ActivityOvRouteBinding(@NonNull View rootView, @NonNull RoutePhoneMediator routeMediator) {
    this.rootView = rootView;
    this.routeMediator = routeMediator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOvRouteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards at run time, since the annotation alone does not stop a null parent and inflation
    // needs one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.activity_ov_route, parent);
    // Searches parent, which now holds the inflated views.
    return bind(parent);
  }

  @NonNull
  public static ActivityOvRouteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.routeMediator;
      RoutePhoneMediator routeMediator = ViewBindings.findChildViewById(rootView, id);
      if (routeMediator == null) {
        break missingId;
      }

      return new ActivityOvRouteBinding(rootView, routeMediator);
    }
    // Reached only after the routeMediator lookup returned null, so the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
