/*
 * Binds the activity_ov_route layout's single RoutePhoneMediator, but unlike the detached-root
 * bindings its inflate adds the layout's views directly into a required parent. bind is then run
 * on that parent, so the binding's root is the parent view itself, typed only as View.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.publictransport.route.RoutePhoneMediator;

public final class ActivityOvRouteBinding implements ViewBinding {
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

  /**
   * There is no overload without a parent, because the layout is always attached on inflation.
   */
  @NonNull
  public static ActivityOvRouteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with the message parent if null is passed, before inflation starts.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent, so the lookup below must search from parent,
    // not from an inflated child.
    inflater.inflate(R.layout.activity_ov_route, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityOvRouteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      RoutePhoneMediator routeMediator = rootView.findViewById(R.id.routeMediator);
      if (routeMediator == null) {
        id = R.id.routeMediator;
        break missingId;
      }
      // No cast is applied here: rootView is kept as a plain View, so any container works as the
      // root.
      return new ActivityOvRouteBinding(rootView, routeMediator);
    }
    // Reports the absent routeMediator by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
