/*
 * Holds direct references to the five views in the route layout so callers don't have to look them
 * up again. Each inflate overload builds a view tree and passes it to bind. bind finds each
 * required view by id in a fixed order and stops at the first one that is absent. Only bind calls
 * the private constructor, so every instance has all five references set. The root must be a
 * LinearLayout, because bind casts it to one.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import nl.ns.feature.trainradar.util.TouchableWrapper;

import nl.ns.android.activity.R;
import nl.ns.android.activity.publictransport.map.RouteMapView;
import nl.ns.android.activity.publictransport.route.times.RouteTimesView;

/** A view binding class for the layout {@code mediator_ov_route_phone.xml}. */
@SuppressWarnings("unused")
public final class MediatorOvRoutePhoneBinding implements ViewBinding {
  /**
   * The view given to bind; getRoot returns it typed as LinearLayout.
   */
  @NonNull private final LinearLayout rootView;

  public final @NonNull RouteMapView routeMapView;

  public final @NonNull RouteTimesView routeTimesView;

  public final @NonNull SlidingUpPanelLayout slidingPanel;

  public final @NonNull Toolbar toolbar;

  public final @NonNull TouchableWrapper touchableWrapper;

  private MediatorOvRoutePhoneBinding(@NonNull LinearLayout rootView,
      @NonNull RouteMapView routeMapView, @NonNull RouteTimesView routeTimesView,
      @NonNull SlidingUpPanelLayout slidingPanel, @NonNull Toolbar toolbar,
      @NonNull TouchableWrapper touchableWrapper) {
    this.rootView = rootView;
    this.routeMapView = routeMapView;
    this.routeTimesView = routeTimesView;
    this.slidingPanel = slidingPanel;
    this.toolbar = toolbar;
    this.touchableWrapper = touchableWrapper;
  }

  @Override
  public @NonNull LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root gets no layout params from a parent and the
   * caller must add it to a hierarchy itself.
   */
  public static @NonNull MediatorOvRoutePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull MediatorOvRoutePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that inflate returns the layout's own root rather than parent; a non-null
    // parent still supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.mediator_ov_route_phone, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull MediatorOvRoutePhoneBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the view that failed;
    // if routeTimesView is absent, the block exits there and the later three ids are never
    // searched.
    missingId: {
      id = R.id.routeMapView;
      RouteMapView routeMapView = rootView.findViewById(id);
      if (routeMapView == null) {
        break missingId;
      }

      id = R.id.routeTimesView;
      RouteTimesView routeTimesView = rootView.findViewById(id);
      if (routeTimesView == null) {
        break missingId;
      }

      id = R.id.slidingPanel;
      SlidingUpPanelLayout slidingPanel = rootView.findViewById(id);
      if (slidingPanel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.touchableWrapper;
      TouchableWrapper touchableWrapper = rootView.findViewById(id);
      if (touchableWrapper == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new MediatorOvRoutePhoneBinding((LinearLayout) rootView, routeMapView, routeTimesView,
          slidingPanel, toolbar, touchableWrapper);
    }
    // Turns the failing id into its full resource name, in package:id/entry form, so the message
    // names the exact view, e.g. one ending in id/routeTimesView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
