/*
 * Binds the mediator_ov_route_phone layout, a LinearLayout root holding a route map view, a route
 * times view, a third-party sliding panel, a toolbar and a touch wrapper. inflate builds the
 * layout and passes its root to bind; bind can also be used directly on an existing tree. bind
 * fetches each view by ID in order and constructs the binding only when all five are present, so
 * every field is non-null; a missing view raises a NullPointerException naming the first absent
 * ID.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import nl.ns.feature.trainradar.util.TouchableWrapper;

import nl.ns.android.activity.publictransport.map.RouteMapView;
import nl.ns.android.activity.publictransport.route.times.RouteTimesView;
import nl.ns.spaghetti.R;

public final class MediatorOvRoutePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RouteMapView routeMapView;

  @NonNull
  public final RouteTimesView routeTimesView;

  /**
   * A SlidingUpPanelLayout from the com.sothree.slidinguppanel library; the binding keeps the
   * reference and leaves panel state to callers.
   */
  @NonNull
  public final SlidingUpPanelLayout slidingPanel;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TouchableWrapper touchableWrapper;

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
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediatorOvRoutePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediatorOvRoutePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout parameters; attachToRoot false keeps
    // the returned view the layout root.
    View root = inflater.inflate(R.layout.mediator_ov_route_phone, parent, false);
    // Attaching manually needs a non-null parent; a null one with attachToParent true throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediatorOvRoutePhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each step first stores the ID in id, so a break out of the block reports exactly the ID
    // whose lookup returned null.
    missingId: {
      id = R.id.routeMapView;
      RouteMapView routeMapView = ViewBindings.findChildViewById(rootView, id);
      if (routeMapView == null) {
        break missingId;
      }

      id = R.id.routeTimesView;
      RouteTimesView routeTimesView = ViewBindings.findChildViewById(rootView, id);
      if (routeTimesView == null) {
        break missingId;
      }

      id = R.id.slidingPanel;
      SlidingUpPanelLayout slidingPanel = ViewBindings.findChildViewById(rootView, id);
      if (slidingPanel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // touchableWrapper is checked last, so its absence is reported only when the other four
      // views were found.
      id = R.id.touchableWrapper;
      TouchableWrapper touchableWrapper = ViewBindings.findChildViewById(rootView, id);
      if (touchableWrapper == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type fails with ClassCastException.
      return new MediatorOvRoutePhoneBinding((LinearLayout) rootView, routeMapView, routeTimesView,
          slidingPanel, toolbar, touchableWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
